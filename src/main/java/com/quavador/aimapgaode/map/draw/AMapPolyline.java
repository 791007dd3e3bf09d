/*
 * Adapts an AMap SDK Polyline to the AiPolyline interface, forwarding each call to the wrapped
 * polyline and converting AiLatLng points to SDK LatLng.
 */
package com.quavador.aimapgaode.map.draw;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.draw.AiPolyline;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class AMapPolyline implements AiPolyline {

    private Polyline mPolyline;

    public AMapPolyline(Polyline polyline) {
        this.mPolyline = polyline;
    }

    @Override
    public String getId() {
        return mPolyline.getId();
    }

    @Override
    public float getZIndex() {
        return mPolyline.getZIndex();
    }

    @Override
    public boolean isVisible() {
        return mPolyline.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        mPolyline.setVisible(visible);
    }

    @Override
    public void remove() {
        mPolyline.remove();
    }

    @Override
    public void setPoints(List<AiLatLng> points) {
        // A null list is ignored and the current points stay as they are; an empty list is passed
        // on as an empty list.
        if (points != null) {
            // Sized to the input so the copy needs no resizing, and the order of the points is
            // kept.
            List<LatLng> latLngs = new ArrayList<>(points.size());
            for (AiLatLng point : points) {
                latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            this.mPolyline.setPoints(latLngs);
        }
    }

    @Override
    public void setDottedLine(boolean dottedLine) {
        mPolyline.setDottedLine(dottedLine);
    }
}
