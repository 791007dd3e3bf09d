/*
 * Draws one driving route from a route search onto an AMap. The constructor only stores its
 * inputs, and the setters choose the end icon, the step node icons and the traffic colouring.
 * addToMap then creates the markers and polylines and records each one in mMarkers and mPolylines.
 * removeFromMap removes and forgets everything recorded, while zoomToSpan only moves the camera. A
 * setter takes effect only on the next addToMap call.
 */
package com.quavador.aimapgaode.map.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quavador.aimap.map.draw.AiPathOverlay;
import com.quavador.aimapwidget.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: 起点、终点(默认/家/公司)、途经点与各路段节点标注, 以及路线(按路况分段着色或单色);
 * 画上的标注和线都记在列表里, removeFromMap 全部移除.
 */
public class DrivingRouteOverlay implements AiPathOverlay {

    /** 终点图标: 0 = 家, 1 = 公司, 其他 = 默认终点 */
    public static final int END_TYPE_HOME = 0;
    public static final int END_TYPE_COMPANY = 1;

    private static final float ROUTE_WIDTH = 18f;
    private static final int COLOR_DEFAULT = 0xff537edc;
    private static final int COLOR_SMOOTH = 0xff00a209;
    private static final int COLOR_SLOW = 0xffff7508;
    private static final int COLOR_CONGESTED = 0xffea0312;
    private static final int COLOR_SERIOUS = 0xff92000a;

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStart;
    private final LatLonPoint mEnd;
    private final List<LatLonPoint> mThroughPoints;
    /**
     * -1 matches neither type constant, so the default end icon is used until setEndMarkerType is
     * called.
     */
    private int mEndMarkerType = -1;
    private boolean mNodeIconVisible = true;
    private boolean mColorfulLine = true;

    /**
     * These lists hold everything this overlay has put on the map. removeFromMap relies on them to
     * clean up, so every marker and line must be created through addMarker or addLine.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mContext = context;
        mAMap = aMap;
        mDrivePath = path;
        mStart = start;
        mEnd = end;
        mThroughPoints = throughPoints;
    }

    public void setEndMarkerType(int type) {
        mEndMarkerType = type;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        mColorfulLine = colorful;
    }

    /**
     * Nothing is checked or cleared here, so calling this twice without removeFromMap in between
     * draws a second copy of every marker and line.
     */
    public void addToMap() {
        addMarker(mStart, R.drawable.ic_mapview_gaode_start);
        int endIcon = mEndMarkerType == END_TYPE_HOME ? R.drawable.ic_mapview_gaode_home
                : mEndMarkerType == END_TYPE_COMPANY ? R.drawable.ic_mapview_gaode_company : R.drawable.ic_mapview_gaode_end;
        addMarker(mEnd, endIcon);
        if (mThroughPoints != null) {
            for (LatLonPoint p : mThroughPoints) {
                addMarker(p, R.drawable.ic_mapview_gaode_through);
            }
        }
        // The count is saved first so the check below can tell whether this call drew any traffic
        // segment, even if an earlier call left lines in the list.
        int lineCountBefore = mPolylines.size();
        for (DriveStep step : mDrivePath.getSteps()) {
            if (mNodeIconVisible && step.getPolyline() != null && !step.getPolyline().isEmpty()) {
                addMarker(step.getPolyline().get(0), R.drawable.ic_mapview_gaode_car);
            }
            // Each traffic segment becomes its own polyline, coloured by its status. Segments with
            // fewer than two points are dropped in addLine.
            if (mColorfulLine && step.getTMCs() != null) {
                for (TMC tmc : step.getTMCs()) {
                    addLine(tmc.getPolyline(), colorOf(tmc.getStatus()));
                }
            }
        }
        // One line over the whole path, in the default colour, is drawn when colouring is off. It
        // is also drawn when colouring is on but no segment was drawn, for example when every step
        // has null TMCs.
        if (!mColorfulLine || mPolylines.size() == lineCountBefore) {
            addLine(mDrivePath.getPolyline(), COLOR_DEFAULT);
        }
    }

    @Override
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        // Clearing after removal makes a second removeFromMap a no-op and lets addToMap start
        // fresh.
        mMarkers.clear();
        mPolylines.clear();
    }

    /** 镜头缩放到起点、终点、途经点和整条路线都在屏幕内(留 50 像素边距) */
    @Override
    public void zoomToSpan() {
        // The bounds grow to include the start, the end, the through points and every point of the
        // whole path polyline; the traffic segments are not added separately.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(toLatLng(mStart));
        b.include(toLatLng(mEnd));
        if (mThroughPoints != null) {
            for (LatLonPoint p : mThroughPoints) {
                b.include(toLatLng(p));
            }
        }
        for (LatLonPoint p : mDrivePath.getPolyline()) {
            b.include(toLatLng(p));
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }

    /**
     * Maps the Chinese traffic status text of a segment to one of four colours; any other text
     * gets COLOR_DEFAULT. equals is called on the literal, so a null status also gets the default.
     */
    private static int colorOf(String status) {
        if ("畅通".equals(status)) {
            return COLOR_SMOOTH;
        } else if ("缓行".equals(status)) {
            return COLOR_SLOW;
        } else if ("拥堵".equals(status)) {
            return COLOR_CONGESTED;
        } else if ("严重拥堵".equals(status)) {
            return COLOR_SERIOUS;
        }
        return COLOR_DEFAULT;
    }

    private void addMarker(LatLonPoint point, int iconId) {
        if (point == null) {
            return;
        }
        // The icon bitmap is decoded from resources again on every call, once per marker.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(mContext.getResources(), iconId));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).icon(icon)));
    }

    private void addLine(List<LatLonPoint> points, int color) {
        // A polyline needs at least two points, so a null, empty or single-point list draws
        // nothing and adds nothing to mPolylines.
        if (points == null || points.size() < 2) {
            return;
        }
        PolylineOptions options = new PolylineOptions().width(ROUTE_WIDTH).color(color);
        for (LatLonPoint p : points) {
            options.add(toLatLng(p));
        }
        mPolylines.add(mAMap.addPolyline(options));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        // Null in gives null out.
        return p == null ? null : new LatLng(p.getLatitude(), p.getLongitude());
    }
}
