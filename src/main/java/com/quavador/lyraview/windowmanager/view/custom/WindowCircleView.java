/*
 * Draws a bitmap as a filled circle whose diameter is the smaller side of the view. setBitmap
 * installs a clamped BitmapShader on the shared paint, and onDraw scales that shader to fit the
 * circle before painting.
 */
package com.quavador.lyraview.windowmanager.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 悬浮小窗口的圆形图标：位图缩放到控件大小并裁成圆形
 */
public class WindowCircleView extends View {

    /**
     * Anti-aliasing smooths the edge of the drawn circle.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;

    public WindowCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null bitmap also clears the shader, so onDraw's null check keeps it from reading a shader
     * that is absent.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing until a bitmap exists and the view has been laid out with a non-zero size.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // Each axis is scaled on its own, so the bitmap fills a square of side size and non-square
        // images are stretched. For example, a 200×100 view with a 50×50 bitmap gives size 100 and
        // a scale of 2 on both axes.
        mMatrix.setScale(size / mBitmap.getWidth(), size / mBitmap.getHeight());
        mPaint.getShader().setLocalMatrix(mMatrix);
        // The circle sits in the top-left square of the view, centred at size/2 on both axes.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, mPaint);
    }
}
