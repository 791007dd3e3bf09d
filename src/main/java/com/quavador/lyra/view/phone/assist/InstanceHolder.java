/*
 * Process-wide single slot for one View.OnClickListener: the last setOnClickListener call wins,
 * getOnClickListener returns null until one is set, and the field is neither synchronized nor
 * volatile.
 */
package com.quavador.lyra.view.phone.assist;

import android.view.View;

/**
 * Holds the one click listener that every phone view hands its tagged buttons to.
 */
public class InstanceHolder {

    private static final InstanceHolder INSTANCE = new InstanceHolder();

    private View.OnClickListener onClickListener;

    private InstanceHolder() {
    }

    public static InstanceHolder getInstance() {
        return INSTANCE;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
