/*
 * Fills the whole view with one rounded rectangle, forming a single bar of the train page
 * indicator. Its colour comes from a resource, and its corner radius is 8 dp converted to pixels.
 */
package com.quavador.lyra.view.train.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.flight.utils.SizeUtils;

/**
 * 列车指示器-view
 */

public class TrainItemView extends View {
    private static final String TAG = TrainItemView.class.getSimpleName();
    private Paint mPaint;
    private float radius;
    private RectF rectF;

    public TrainItemView(Context context) {
        super(context);
        init();
    }

    public TrainItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are reset on every draw, so the shape follows size changes while reusing the
        // same RectF.
        rectF.left = 0;
        rectF.right = getWidth();
        rectF.top = 0;
        rectF.bottom = getHeight();
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
    }

    private void init() {
        rectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.train_list_item_title_30_transparent));
        radius = SizeUtils.dp2px(getContext(), 8);
    }
}
