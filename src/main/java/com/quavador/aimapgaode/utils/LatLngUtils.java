/*
 * Converts between the app's AiLatLng and AMap's LatLng, one point or a whole list at a time,
 * copying only latitude and longitude into new objects.
 */
package com.quavador.aimapgaode.utils;

import com.quavador.aimap.bean.AiLatLng;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LatLngUtils{
    public static LatLng toLatLng(AiLatLng aiLatLng){
        return new LatLng(aiLatLng.getLatitude(),aiLatLng.getLongitude());
    }

    public static List<LatLng> toLatLngs(List<AiLatLng> list){
        // A null list stays null rather than becoming empty; otherwise the result keeps the
        // input's order and size.
        List<LatLng> latLngs = null;
        if(list!=null){
            latLngs = new ArrayList<LatLng>(list.size());
            for (AiLatLng aiLatLng : list) {
                latLngs.add(new LatLng(aiLatLng.getLatitude(), aiLatLng.getLongitude()));
            }
        }
        return latLngs;
    }

    public static AiLatLng toAiLatLng(LatLng latLng){
        return new AiLatLng(latLng.latitude,latLng.longitude);
    }

    public static List<AiLatLng> toAiLatLngs(List<LatLng> list){
        // Same null handling and ordering as toLatLngs.
        List<AiLatLng> latLngs = null;
        if(list!=null){
            latLngs = new ArrayList<AiLatLng>(list.size());
            for (LatLng aiLatLng : list) {
                latLngs.add(new AiLatLng(aiLatLng.latitude, aiLatLng.longitude));
            }
        }

        return latLngs;
    }
}
