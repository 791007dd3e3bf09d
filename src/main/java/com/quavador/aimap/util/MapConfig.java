/*
 * Holds shared map constants; only the default zoom level, 14, is defined.
 */
package com.quavador.aimap.util;

public class MapConfig {

	public static final float DEFAULT_MAP_ZOOM = 14;

}
