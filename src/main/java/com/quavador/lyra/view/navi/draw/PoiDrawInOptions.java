package com.quavador.lyra.view.navi.draw;

/**
 * poi绘制输入对象
 */
class PoiDrawInOptions {
    /***
     * poi图标
     */
    public int poiBitmapId;

    /**
     * poi类型 图标
     */
    public int poiTypeBitmapId;

    /**
     * poi索引
     */
    public int poiIndex;
}
