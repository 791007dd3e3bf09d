/*
 * Expands a group of an expandable list and then fades in the child rows that are on screen, while
 * collapsing stays immediate. The fade is queued with post so that it runs after the list has laid
 * out the new rows, and only rows that have views at that point are animated. The nested abstract
 * adapter routes the standard child count and child view calls to getRealChildrenCount and
 * getRealChildView, so subclasses implement those two instead.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 带展开动画的ExpandableListView：展开时子项淡入
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Length of each child's fade-in, in milliseconds.
     */
    private static final long ANIMATION_DURATION = 300;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The group is expanded at once, and the fade is posted to run on a later pass of the view's
     * message queue, when the child rows have been added to the list.
     */
    public boolean expandGroupWithAnimation(final int groupPos) {
        boolean expanded = expandGroup(groupPos);
        post(new Runnable() {
            @Override
            public void run() {
                // With no adapter set the count is zero and nothing is animated.
                int count = getExpandableListAdapter() == null ? 0 : getExpandableListAdapter().getChildrenCount(groupPos);
                for (int i = 0; i < count; i++) {
                    // A child's flat position counts every visible group and child row from the
                    // top of the list, while getChildAt counts only attached views. The difference
                    // converts one into the other: with the first visible position 3 and flat
                    // position 5, the view is at index 2.
                    int flat = getFlatListPosition(getPackedPositionForChild(groupPos, i));
                    View child = getChildAt(flat - getFirstVisiblePosition());
                    // Children scrolled off screen have no attached view, so getChildAt gives null
                    // for them and they are skipped.
                    if (child != null) {
                        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                        fadeIn.setDuration(ANIMATION_DURATION);
                        child.startAnimation(fadeIn);
                    }
                }
            }
        });
        // Returns the result of expandGroup, whatever happens to the posted fade.
        return expanded;
    }

    /**
     * No animation here; this only forwards to collapseGroup.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }

    /**
     * 子项数量与子项视图由子类的 getRealChildrenCount / getRealChildView 提供
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * The list asks this method for child counts, so the subclass's getRealChildrenCount is
         * the single source of the number.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        /**
         * Passes every argument through unchanged, including convertView for reuse.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }
}
