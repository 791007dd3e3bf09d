/*
 * Wraps a LyraContext in a BaseUnit subclass and adds no behavior of its own.
 */
package com.quavador.lyraview.windowmanager;

import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;

public class AIWindowManagerUnit extends BaseUnit {

    public AIWindowManagerUnit(LyraContext mContext) {
        super(mContext);
    }
}
