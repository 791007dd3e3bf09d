/*
 * Forwards getContext to the LyraContext passed in at construction, which must be non-null by the
 * time getContext is called.
 */
package com.quavador.ubs.content;

import android.content.Context;

public class LyraContextWrapper extends LyraContext {

    private LyraContext base;

    public LyraContextWrapper(LyraContext lyraContext) {
        this.base = lyraContext;
    }

    @Override
    public Context getContext() {
        return base.getContext();
    }
}
