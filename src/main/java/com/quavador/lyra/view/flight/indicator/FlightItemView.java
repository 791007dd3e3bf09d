/*
 * A single indicator bar: a view that fills its whole bounds with a rounded rectangle in a
 * semi-transparent colour resource, with 8 dp corners converted to pixels. FlightIndicator creates
 * one per page and shows or hides it by animating its alpha.
 */
package com.quavador.lyra.view.flight.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.flight.utils.SizeUtils;

public class FlightItemView extends View {
    private static final String TAG = FlightItemView.class.getSimpleName();
    private Paint mPaint;
    private RectF rectF;
    private float radius;

    public FlightItemView(Context context) {
        super(context);
        init();
    }

    public FlightItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is reset from the current size on every draw, so it follows layout changes
        // without allocating a new RectF.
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
        mPaint.setColor(getResources().getColor(R.color.flight_list_item_title_30_transparent));
        // Corner radius in pixels, computed once from 8 dp for this device's density.
        radius = SizeUtils.dp2px(getContext(), 8.0F);
    }
}
