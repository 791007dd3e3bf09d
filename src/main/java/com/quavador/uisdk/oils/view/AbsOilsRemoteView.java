package com.quavador.uisdk.oils.view;

import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;

/**
 * Implemented by the host app to display oil prices.
 */
public abstract class AbsOilsRemoteView {

    /**
     * show oil result
     *
     * @param bean
     */
    public abstract void showOilsPrice(OilBean bean);

}
