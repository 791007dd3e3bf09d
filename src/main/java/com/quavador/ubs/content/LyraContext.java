/*
 * Abstract holder whose single method supplies an Android Context, leaving its source to
 * subclasses.
 */
package com.quavador.ubs.content;

import android.content.Context;

/**
 * Context
 */

public abstract class LyraContext {

    public abstract Context getContext();
}
