/*
 * Turns the neutral drawing requests into AMap SDK calls. Marker and polyline options are copied
 * into AMap option builders, the shapes are added to the shared AMap, and the results are wrapped
 * in AMapMarker or AMapPolyline. Driving route results are drawn through a DrivingRouteOverlay,
 * which also moves the camera onto the route.
 */
package com.quavador.aimapgaode.map;

import android.content.Context;

import com.quavador.aimap.map.IMapDrawer;
import com.quavador.aimap.map.draw.AiMapMarker;
import com.quavador.aimap.map.draw.AiMarkerOptions;
import com.quavador.aimap.map.draw.AiPathOverlay;
import com.quavador.aimap.map.draw.AiPolyline;
import com.quavador.aimap.map.draw.AiPolylineOptions;
import com.quavador.aimapgaode.map.draw.AMapMarker;
import com.quavador.aimapgaode.map.draw.AMapPolyline;
import com.quavador.aimapgaode.map.overlay.DrivingRouteOverlay;
import com.quavador.aimapgaode.utils.LatLngUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;

public class AMapDrawer implements IMapDrawer{

    private AMap aMap;
    private Context mContext;


    public AMapDrawer(Context mContext, AMap aMap) {
        this.aMap = aMap;
        this.mContext = mContext;
    }

    @Override
    public AiMapMarker addMarker(AiMarkerOptions aiMarkerOptions) {
        // Every style field is copied in each case. The position is set only when present, so a
        // null position adds the marker without one.
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(aiMarkerOptions.getIcon()))
                .title(aiMarkerOptions.getTitle())
                .infoWindowEnable(aiMarkerOptions.isInfoWindowEnable())
                .anchor(aiMarkerOptions.getAnchorU(),aiMarkerOptions.getAnchorV())
                .zIndex(aiMarkerOptions.getZindex());
        if (aiMarkerOptions.getPosition() != null) {
            markerOptions.position(new LatLng(aiMarkerOptions.getPosition().getLatitude(), aiMarkerOptions.getPosition().getLongitude()));
        }
        Marker marker = aMap.addMarker(markerOptions);
        return new AMapMarker(marker);
    }

    @Override
    public AiPolyline addPolyline(AiPolylineOptions aiPolylineOptions) {
        // Points are converted through LatLngUtils, and all of them go into a single polyline.
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(aiPolylineOptions.getWidth())
                .color(aiPolylineOptions.getColor())
                .setDottedLine(aiPolylineOptions.isDottedLine())
                .addAll(LatLngUtils.toLatLngs(aiPolylineOptions.getLatLngs()))
                .zIndex(aiPolylineOptions.getzIndex());
        Polyline polyline = aMap.addPolyline(polylineOptions);
        return new AMapPolyline(polyline);
    }

    @Override
    public AiPathOverlay drawPath(AiPolylineOptions aiPolylineOptions) {
        return null;
    }

    @Override
    public AiPathOverlay drawRecommandRouteResult(Object rpResult, int looseIndex, int type) {
        // Any result that is not a DriveRouteResult, including null, skips drawing and returns
        // null.
        DrivingRouteOverlay overlay = null;
        if (rpResult instanceof DriveRouteResult) {
            DriveRouteResult driveRouteResult = (DriveRouteResult) rpResult;
            // looseIndex picks which of the result's paths is drawn, so an index outside
            // getPaths() makes the list lookup throw. The start and target of the whole result
            // become the overlay's endpoints.
            overlay = new DrivingRouteOverlay(
                    mContext, aMap, (DrivePath) driveRouteResult.getPaths().get(looseIndex),
                    driveRouteResult.getStartPos(),
                    driveRouteResult.getTargetPos(), null);
            // Only type values 0 and 1 set the end marker type; any other value leaves the
            // overlay's own setting.
            if (type == 0) {
                overlay.setEndMarkerType(0);
            } else if (type == 1) {
                overlay.setEndMarkerType(1);
            }
            overlay.setNodeIconVisibility(false);
            overlay.setIsColorfulline(true);// 是否用颜色展示交通
            // The overlay is cleared, then drawn, then the camera is fitted to its extent, so
            // zoomToSpan works from the elements just added.
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
        }
        return overlay;
    }
}
