/*
 * Holds the route lines that drawRcList passes to the map's drawLine.
 */
package com.quavador.lyra.view.navi.draw;

import com.quavador.aimap.bean.AiDrawLine;

import java.util.List;

public class DrawTraffic {

    public List<AiDrawLine> lstOfTrafficLine;
}
