/*
 * Components are initialised with a LyraContext and any number of values, and may reject those
 * values with IllegalArgumentException.
 */
package com.quavador.ubs.block;

import com.quavador.ubs.content.LyraContext;

/**
 * 组件
 */

public interface IBlock {

    void init(LyraContext context, Object... value) throws IllegalArgumentException;

}
