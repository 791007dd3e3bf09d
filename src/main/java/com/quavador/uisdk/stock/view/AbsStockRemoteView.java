/*
 * Single hook the app implements to render one parsed stock result.
 */
package com.quavador.uisdk.stock.view;

import com.quavador.uiintegrate.uicontract.stock.bean.StockBean;

public abstract class  AbsStockRemoteView {

    public abstract void showStock(StockBean bean);
}
