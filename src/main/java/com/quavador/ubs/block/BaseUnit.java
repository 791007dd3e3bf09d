/*
 * Abstract base whose only behaviour is the inherited forwarding of getContext to the wrapped
 * LyraContext.
 */
package com.quavador.ubs.block;

import com.quavador.ubs.content.LyraContext;
import com.quavador.ubs.content.LyraContextWrapper;

public abstract class BaseUnit extends LyraContextWrapper {

    public BaseUnit(LyraContext lyraContext) {
        super(lyraContext);
    }

}
