/*
 * Abstract unit that combines BaseUnit's context delegation with IAccessor and leaves
 * setAccessHandler to subclasses.
 */
package com.quavador.ubs.block;

import com.quavador.ubs.accessor.IAccessor;
import com.quavador.ubs.content.LyraContext;

/**
 * 提供特定访问能力的单元
 */

public abstract class AccessUnit extends BaseUnit implements IAccessor {

    public AccessUnit(LyraContext lyraContext) {
        super(lyraContext);
    }
}
