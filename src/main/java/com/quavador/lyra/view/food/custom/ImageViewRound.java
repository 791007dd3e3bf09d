/*
 * ImageView that clips its drawing to a circle or a rounded rectangle, with the path rebuilt on
 * every draw from the current size and settings.
 */
package com.quavador.lyra.view.food.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角/圆形图片: type 0 圆形, type 1 圆角矩形(半径 roundRadius).
 */
public class ImageViewRound extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mType = 0;
    private int mRoundRadius = 0;

    public ImageViewRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Any type other than 1 draws the circle, not only 0.
        if (mType == 1) {
            mPath.addRoundRect(mRect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        } else {
            // The circle fits the shorter side and is centred: a 200 by 100 view gets radius 50 at
            // (100, 50).
            mPath.addCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2, Path.Direction.CW);
        }
        // save and restore limit the clip to the image content that super draws.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
