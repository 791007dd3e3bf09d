/*
 * Declares receive and dispatch calls with the same signature, each taking a Context, name and
 * params string and returning the implementer's chosen type T.
 */
package com.quavador.ubs.outputer;

import android.content.Context;

/**
 * 节点交互点
 */

public interface ICommunicatedNode<T> {
    T onReceive(Context context, String name, String params);
    T onDispatch(Context context, String name, String params);
}
