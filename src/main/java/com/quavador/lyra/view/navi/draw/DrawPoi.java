package com.quavador.lyra.view.navi.draw;

import com.quavador.uiintegrate.uicontract.navi.bean.Poi;

/**
 * poi绘制对象
 */
public class DrawPoi {
    /**
     * 数据
     */
    public Poi poi;
    /**
     * 在列表中的索引
     */
    public int index;
}
