/*
 * Supplies LyraContext with the application context of whatever context it is built from, so an
 * activity passed in is not kept alive.
 */
package com.quavador.lyraview.context;

import android.content.Context;

import com.quavador.ubs.content.LyraContext;

/**
 * 视图进程的LyraContext，持有应用上下文
 */
public class LyraContextImpl extends LyraContext {

    private Context mContext;

    public LyraContextImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
