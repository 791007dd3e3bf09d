/*
 * Draws a vertical column of rounded-rectangle markers, one per page of a SelRecyclerView, and
 * shows only the marker of the current page. attachToRecyclerView clears old markers and, for two
 * or more pages, waits for the first layout pass to learn its size. It then splits its height into
 * equal rows, each a transparent container around a fixed-height IndicatorView. onPageChanged
 * fades the previous page's container out and the new one in, and isDoAnim decides whether those
 * changes animate or apply at once.
 */
package com.quavador.lyra.view.food.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.widget.anim.util.AnimationUtils;

/**
 * Indicator
 *
 */

public class RecyclerViewPagerIndicator extends LinearLayout{

    private static final String TAG = RecyclerViewPagerIndicator.class.getSimpleName();

    /**
     * Fade length in milliseconds for both showing and hiding a marker.
     */
    private long Duration = 400;
    private int pageCount;

    /**
     * Index of the marker currently shown; reset to 0 on each attach and compared in
     * onPageChanged.
     */
    private int position;

    public RecyclerViewPagerIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewPagerIndicator(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPagerIndicator(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(VERTICAL);
    }

    /**
     * The new page's marker is shown before the old one is hidden.
     */
    private void resetSize(int last, int current){
        setLarge(current);
        setSmall(last);
    }

    /**
     * 显示指示项
     * @param position index
     */
    private void setLarge(int position) {
        // Returns null when the index is out of range, for example before the layout listener has
        // added the markers, so the call only logs and returns.
        View item = getChildAt(position);
        if(item == null){
            AILog.w(TAG, "item is null position=" + position);
            return;
        }
        if (isDoAnim()) {
            AnimatorSet set = new AnimatorSet();
            // The fade always starts from fully transparent, whatever alpha the container has now.
            ValueAnimator alpha = ObjectAnimator.ofFloat(item, "alpha", 0f, 1f);

            set.play(alpha);
            set.setDuration(Duration);
            set.start();
        }else{
            item.setAlpha(1f);
        }
    }

    /**
     * 隐藏指示项
     * @param position index
     */
    public void setSmall(int position) {
        View item = getChildAt(position);
        if(item == null){
            AILog.w(TAG, "item is null position=" + position);
            return;
        }
        if (isDoAnim()) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator alpha = ObjectAnimator.ofFloat(item, "alpha", 1f, 0f);

            set.play(alpha);
            set.setDuration(Duration);
            set.start();
        }else{
            item.setAlpha(0f);
        }
    }


    public void attachToRecyclerView(SelRecyclerView recyclerViewPager) {
        // Clearing first means a null, adapterless or single-page pager leaves no stale markers
        // from an earlier attach.
        removeAllViews();

        if (recyclerViewPager == null || recyclerViewPager.getAdapter() == null){
            return;
        }

        if(recyclerViewPager.getPageCount() < 2){
            return;
        }


        position = 0;
        pageCount = recyclerViewPager.getPageCount();
        // Width and height are not known until layout, so the markers are built in a one-shot
        // global layout listener.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself keeps the markers from being added again on later layout passes.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                for (int i = 0; i < pageCount; i++) {
                    // Each row gets an equal share of this view's height; for example 300 px and 3
                    // pages give 100 px rows, and integer division drops any remainder.
                    int viewHeight = getHeight() / pageCount;
                    int realHeight = getContext().getResources().getDimensionPixelSize(R.dimen.hei_p13);
                    IndicatorView indicatorView = new IndicatorView(getContext());

                    RelativeLayout indicatorContainer = new RelativeLayout(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth(), realHeight);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    indicatorContainer.addView(indicatorView, lp);
                    // Containers start invisible; setLarge and setSmall change the container's
                    // alpha, not the marker's.
                    indicatorContainer.setAlpha(0);

                    LayoutParams layoutParams = new LayoutParams(getWidth(), viewHeight);
                    addView(indicatorContainer, layoutParams);
                    // Shows the first page's container, matching position having been reset to 0.
                    setLarge(0);
                }
            }
        });
    }

    public void onPageChanged(int index){
        AILog.d(TAG, "onPageChanged index=" + index);
        // A repeated index is ignored, so no fade runs when the page has not changed.
        if(position != index){
            resetSize(position, index);
            position = index;
        }
    }

    /**
     * 是否执行动画
     * @return True, 执行；false， 否
     */
    protected boolean isDoAnim() {
        boolean ret = true;
        // Level 1 animates, levels 2 and 3 switch alpha at once, and any other level keeps the
        // default of animating.
        int animLevel = AnimationUtils.getInstance(getContext()).getAnimationLevel();
        switch (animLevel) {
            case 1:
                ret = true;
                break;
            case 2:
            case 3:
                ret = false;
                break;
            default:
                break;
        }
        AILog.d(TAG, "isDoAnim ret=" + ret);
        return ret;
    }

    /**
     * Fills its whole current bounds with a rounded rectangle in the indicator color, with the
     * corner radius from a dimension resource.
     */
    private static class IndicatorView extends View{
        private static final String TAG = IndicatorView.class.getSimpleName();

        private RectF rectF;
        private Paint mPaint;
        private float radius;

        public IndicatorView(Context context) {
            super(context);
            init();
        }

        public IndicatorView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The rectangle is refreshed from the current size on every draw, so the marker
            // follows its layout bounds.
            rectF.left = 0;
            rectF.right = getWidth();
            rectF.top = 0;
            rectF.bottom = getHeight();
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
        }

        private void init(){
            rectF = new RectF();
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setAntiAlias(true);
            mPaint.setColor(getResources().getColor(R.color.food_sr_list_indicator_color));
            radius = getResources().getDimensionPixelSize(R.dimen.constant_3px);
        }
    }

}
