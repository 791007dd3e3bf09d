/*
 * Callback receiving a key and its new value from ViewProviderObserver.
 */
package com.quavador.lyraview.viewprovider;

public interface ViewProviderChangedListener {
    void onChanged(String key, String val);
}
