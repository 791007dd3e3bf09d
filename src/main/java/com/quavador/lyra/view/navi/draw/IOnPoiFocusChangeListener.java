/*
 * Callback from onMarkClick that receives the focused marker's position in the marker list.
 */
package com.quavador.lyra.view.navi.draw;

public interface IOnPoiFocusChangeListener {
    public void onPoiFocusChange(int poiIndex);
}
