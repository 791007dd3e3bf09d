package com.quavador.aimap;

/**
 * A map view exposes its AiMap and must receive the host's lifecycle calls.
 */
public interface IAIMapView extends IViewLifecycle {

    AiMap getAiMap();

}
