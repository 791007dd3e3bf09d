/*
 * Result of drawPoiBitmap: the composed icon and its anchor fractions.
 */
package com.quavador.lyra.view.navi.draw;

import android.graphics.Bitmap;

/**
 * poi绘制输出对象
 */
class PoiDrawOutOptions {
    public float anchorX = 0.5f;
    public float anchorY = 1;
    public Bitmap bitmap = null;
}
