/*
 * Applies map display settings to an AMap instance, mostly by passing each value straight through.
 * setMapType is the one with logic: it remembers the requested type and, for two app-defined
 * values, either loads a style file copied from the assets into the cache directory or switches to
 * the SDK night map. Location-dot and traffic styles are built from the neutral style objects
 * before being handed to the map.
 */
package com.quavador.aimapgaode.map;

import android.content.Context;

import com.quavador.aimap.map.IMapSettings;
import com.quavador.aimap.map.style.AiLocationStyle;
import com.quavador.aimap.map.style.AiTrafficStyle;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.MyTrafficStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AMapSettings implements IMapSettings{
    private AMap aMap;
    private Context mContext;

    public AMapSettings(AMap aMap, Context mContext) {
        super();
        this.aMap = aMap;
        this.mContext = mContext;
    }

    @Override
    public void setMapType(int mapType) {
        // The value is stored as given, so getMapType returns 6 or 7 rather than the SDK type
        // actually applied.
        this.maptype = mapType;
        // A value of 6 uses the custom style from the bundled asset, and 7 uses the SDK night map
        // with custom styling off. Any other value turns custom styling off and is passed to AMap
        // unchanged, so it must be one of AMap's own map type constants.
        if (mapType == 6 || mapType == 7) {
            if (mapType == 6) {
                // The style path is set before custom styling is enabled, so the map already has
                // the file when it switches.
                setCustomMapStylePath(getAssetsCacheFile(mContext, CUSTOM_MAP_STYLE_FILE_NAME));
                setMapCustomEnable(true);
            } else {
                // 纯夜间模式
                setMapCustomEnable(false);
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
            }

        } else {
            setMapCustomEnable(false);
            aMap.setMapType(mapType);
        }
    }

    @Override
    public int getMapType() {
        return maptype;
    }

    @Override
    public void setMapCustomEnable(boolean isCustomEnable) {
        aMap.setMapCustomEnable(isCustomEnable);
    }

    @Override
    public void showMapText(boolean isShowText) {
        aMap.showMapText(isShowText);
    }

    @Override
    public void setCustomMapStylePath(String path) {
        aMap.setCustomMapStylePath(path);
    }

    @Override
    public void setMapTextZIndex(int mapTextZIndex) {
        aMap.setMapTextZIndex(mapTextZIndex);
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        aMap.setMaxZoomLevel(maxZoomLevel);
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        aMap.setMinZoomLevel(minZoomLevel);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        aMap.setMyLocationEnabled(enabled);
    }

    @Override
    public void setTrafficEnabled(boolean trafficEnabled) {
        aMap.setTrafficEnabled(trafficEnabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return aMap.isTrafficEnabled();
    }

    @Override
    public void showBuildings(boolean isShow) {
        aMap.showBuildings(isShow);
    }

    @Override
    public void showIndoorMap(boolean isShow) {
        aMap.showIndoorMap(isShow);
    }

    @Override
    public void setMyLocationStyle(AiLocationStyle locationStyle) {
        // The icon is loaded from the resource id the style holds; the remaining fields are copied
        // one to one.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(locationStyle.isShowMyLocation());
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(locationStyle.getIconId()));
        myLocationStyle.interval(locationStyle.getInterval());
        myLocationStyle.strokeColor(locationStyle.getStrokeColor());
        myLocationStyle.strokeWidth(locationStyle.getStrokeWidth());
        myLocationStyle.radiusFillColor(locationStyle.getRadiusFillColor());
        myLocationStyle.myLocationType(locationStyle.getLocationType());

        try {
            aMap.setMyLocationStyle(myLocationStyle);
        } catch (Exception e) {
        }

    }

    @Override
    public void setMyTrafficStyle(AiTrafficStyle style) {
        // The width ratio is fixed at 0.8 for every call; only the four congestion colours come
        // from the argument.
        MyTrafficStyle trafficStyle = new MyTrafficStyle();
        // 路况光带的宽度比例
        trafficStyle.setRatio(0.8f);
        trafficStyle.setSeriousCongestedColor(style.getSeriousCongestedColor());
        trafficStyle.setCongestedColor(style.getCongestedColor());
        trafficStyle.setSlowColor(style.getSlowColor());
        trafficStyle.setSmoothColor(style.getSmoothColor());
        aMap.setMyTrafficStyle(trafficStyle);
    }

    private final String CUSTOM_MAP_STYLE_FILE_NAME = "gaode_mapview_custom_style_20171206.data";

    /**
     * Returns the path of a copy of the named asset in the cache directory. The asset is copied
     * only when no file exists there yet, so later calls reuse the first copy. The path is
     * returned even when the copy throws an IOException.
     */
    private String getAssetsCacheFile(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            if (!cacheFile.exists()) {
                try (InputStream is = context.getAssets().open(fileName);
                     FileOutputStream fos = new FileOutputStream(cacheFile)) {
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk of
                    // up to 1024 bytes is written exactly as read.
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }
    /**
     * Last value passed to setMapType; it stays 0 until the first call.
     */
    private int maptype;
}
