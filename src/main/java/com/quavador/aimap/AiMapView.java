package com.quavador.aimap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base map view. Subclasses must assign aiMap, because no constructor here sets it.
 */
public abstract class AiMapView extends RelativeLayout implements IAIMapView {

    protected AiMap aiMap;

    public AiMapView(Context context) {
        super(context);
    }

    public AiMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AiMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns null until a subclass has assigned aiMap.
     */
    @Override
    public AiMap getAiMap() {
        return aiMap;
    }


}
