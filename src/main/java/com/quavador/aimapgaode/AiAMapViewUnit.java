/*
 * Acts as a factory for AMap-backed views. Each newMapView overload builds a fresh AMapView with
 * the matching constructor, passing the context, attribute set and style through unchanged. The
 * LyraContext only goes to the BaseUnit superclass.
 */
package com.quavador.aimapgaode;

import android.content.Context;
import android.util.AttributeSet;

import com.quavador.aimap.AiMapView;
import com.quavador.aimap.IAIMapViewBuilder;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;

public class AiAMapViewUnit extends BaseUnit implements IAIMapViewBuilder {
    
    public AiAMapViewUnit(LyraContext mLyraContext) {
        super(mLyraContext);
    }

    @Override
    public AiMapView newMapView(Context context) {
        return new AMapView(context);
    }

    @Override
    public AiMapView newMapView(Context context, AttributeSet attributeSet) {
        return new AMapView(context, attributeSet);
    }

    @Override
    public AiMapView newMapView(Context context, AttributeSet attributeSet, int i) {
        return new AMapView(context, attributeSet, i);
    }
}
