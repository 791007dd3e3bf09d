/*
 * Ring-shaped progress view that draws a dark-grey full circle, then a green arc clockwise from 12
 * o'clock covering progress/max of the circle.
 */
package com.quavador.lyra.view.phone.callbar.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：按 progress/max 画一段圆环（通话栏倒计时用）
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Clickable, so the view consumes touches on it instead of letting them fall through to
        // views behind.
        setClickable(true);
    }

    public synchronized void setMax(int max) {
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        // Clamped to [0, max], then redrawn through postInvalidate, which may be called off the UI
        // thread; e.g. with max 100, setProgress(130) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a twelfth of the shorter side, at least 2px, and the oval is inset by half the
        // stroke so the whole ring stays inside the bounds; e.g. 120x120 gives a 10px stroke on
        // oval 5..115.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.GREEN);
        // Sweep is 360*progress/max in float, so 25 of 100 draws 90°; a max of 0 or less draws no
        // arc instead of dividing by zero.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
    }
}
