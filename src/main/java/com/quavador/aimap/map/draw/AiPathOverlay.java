/*
 * Handle to a drawn path: fit the view to it, or remove it.
 */
package com.quavador.aimap.map.draw;

public interface AiPathOverlay {

    void zoomToSpan();

    void removeFromMap();
}
