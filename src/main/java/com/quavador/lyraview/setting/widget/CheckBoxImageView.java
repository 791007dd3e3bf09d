/*
 * Checkable image that toggles itself on click. setChecked refreshes the drawable state, so a
 * selector keyed on state_checked switches the image, and then tells the listener. Checked state
 * starts false and is not saved across recreation.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * 开关图片：点击切换选中状态（drawable 按 state_checked 区分开/关），状态变化时回调监听
 */
public class CheckBoxImageView extends ImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean isChecked = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    public CheckBoxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed in the constructor, so a later setOnClickListener call replaces it and the
        // view stops toggling on click.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxImageView cbImageView, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value returns early, so the listener fires only on a real change,
        // whether from a click or from code.
        if (isChecked == checked) {
            return;
        }
        isChecked = checked;
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot, which mergeDrawableStates fills with state_checked while
        // checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
