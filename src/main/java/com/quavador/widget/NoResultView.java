/*
 * Centered text view that shows the no-result message at 28sp in the text_main50 colour, with an
 * empty icon above it.
 */
package com.quavador.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.quavador.airesource.R;

public class NoResultView extends AppCompatTextView {

    public NoResultView(Context context) {
        // The constructors chain down to the three-argument one, so init runs exactly once
        // whichever constructor is used.
        this(context, null);
    }

    public NoResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        setTextColor(getResources().getColor(R.color.text_main50));
        setText(R.string.text_no_result);
        // The drawable goes in the top slot, which places the icon above the text.
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_empty, 0, 0);
    }
}
