package com.quavador.aimap.bean;

import java.util.List;

/**
 * Public fields with no defaults: lstOfLatLng starts null, and the color and width start at 0.
 */
public class AiDrawLine {

    public List<AiLatLng> lstOfLatLng;
    public int lineColor;
    public int lineWidth;
}
