package com.quavador.aimap;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Each overload mirrors one AiMapView constructor, so a builder can create views from code or from
 * layout inflation.
 */
public interface IAIMapViewBuilder {
    /**
     * 通过Context创建MapView
     *
     * @param context
     * @return
     */
    AiMapView newMapView(Context context);

    /**
     * 通过context和AttributeSet创建MapView
     *
     * @param context
     * @return
     */
    AiMapView newMapView(Context context, AttributeSet attrs);

    /**
     * 通过context、AttributeSet和defStyleAttr创建MapView
     *
     * @param context
     * @return
     */
    AiMapView newMapView(Context context, AttributeSet attrs, int defStyleAttr);

}
