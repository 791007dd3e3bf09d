// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: overlay lists, the camera (applied at once, then onCameraChange and
 * onCameraChangeFinish posted on the main looper) and the listeners. Style settings are only stored.
 */
public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10f, 0f, 0f);
    private float minZoom = 3f, maxZoom = 20f;
    private Point pointToCenter;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerDragListener markerDragListener;
    private OnMarkerClickListener markerClickListener;
    private AMapGestureListener gestureListener;

    /** Built by the stand-in MapView; the view gives the screen size for the camera maths. */
    public AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        redraw();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Does nothing here. The real AMap switches to the custom map style given by
     * setCustomMapStylePath, which is also ignored.
     */
    public void setMapCustomEnable(boolean enable) {
    }

    public void showMapText(boolean show) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMapTextZIndex(int zIndex) {
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    /**
     * Ignored: no location layer is drawn, whereas the real AMap shows the my-location marker when
     * this is enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Ignored, unlike the real AMap, which shows or hides 3D buildings and indoor maps on the
     * rendered map.
     */
    public void showBuildings(boolean show) {
    }

    public void showIndoorMap(boolean show) {
    }

    /**
     * The location and traffic styles are dropped here; the real AMap applies them to its layers.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyTrafficStyle(MyTrafficStyle style) {
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        redraw();
        return marker;
    }

    /** One marker: centred on it at zoom 18; several: the camera fits them (50 px padding). */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            Marker m = addMarker(o);
            added.add(m);
            b.include(m.getPosition());
        }
        if (moveToCenter && added.size() == 1) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(added.get(0).getPosition(), 18f));
        } else if (moveToCenter && added.size() > 1) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /**
     * keepMyLocation is ignored because there is no location marker; all markers and polylines are
     * removed.
     */
    public void clear(boolean keepMyLocation) {
        for (Marker m : markers) {
            m.markRemoved();
        }
        markers.clear();
        polylines.clear();
        redraw();
    }

    /** The markers on the map, in the order added. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every marker, whatever the camera shows; the real AMap returns only markers
        // inside the visible area.
        return new ArrayList<>(markers);
    }

    /** Test hook: the polylines on the map, in the order added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Stand-in internal: called by Marker.remove / Polyline.remove. */
    public void removeOverlay(Object overlay) {
        if (markers.remove(overlay)) {
            ((Marker) overlay).markRemoved();
        }
        polylines.remove(overlay);
        redraw();
    }

    /** Stand-in internal: redraws the owning view. */
    public void redraw() {
        view.invalidate();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    public Projection getProjection() {
        float[] anchor = anchor();
        return new Projection(camera, anchor[0], anchor[1]);
    }

    public void moveCamera(CameraUpdate update) {
        if (apply(update)) {
            notifyCamera(0, null);
        }
    }

    /**
     * No animation: the camera jumps and the listener is posted at once, whereas the real AMap
     * animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // The camera changes at once and only the listener and callback wait durationMs. onCancel
        // is never called here, though the real AMap calls it when an animation is interrupted.
        if (apply(update)) {
            notifyCamera(durationMs, callback);
        }
    }

    private void notifyCamera(long delay, CancelableCallback callback) {
        final CameraPosition pos = camera;
        handler.postDelayed(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(pos);
                cameraChangeListener.onCameraChangeFinish(pos);
            }
            if (callback != null) {
                callback.onFinish();
            }
        }, delay);
    }

    /** Applies an update to the camera; false when it had nothing to apply (empty bounds). */
    private boolean apply(CameraUpdate u) {
        if (u.bounds != null) {
            if (u.bounds.southwest == null) {
                return false;
            }
            camera = fitBounds(u);
        } else {
            float zoom = Float.isNaN(u.zoom) ? camera.zoom : Math.max(minZoom, Math.min(maxZoom, u.zoom));
            camera = new CameraPosition(u.target == null ? camera.target : u.target, zoom, camera.tilt, camera.bearing);
        }
        redraw();
        return true;
    }

    /** The camera that shows the bounds inside the padded rectangle, bearing and tilt 0. */
    private CameraPosition fitBounds(CameraUpdate u) {
        int[] size = size();
        double wa = Math.max(1, size[0] - u.left - u.right);
        double ha = Math.max(1, size[1] - u.top - u.bottom);
        double x1 = Projection.mercatorX(u.bounds.southwest.longitude), x2 = Projection.mercatorX(u.bounds.northeast.longitude);
        double y1 = Projection.mercatorY(u.bounds.northeast.latitude), y2 = Projection.mercatorY(u.bounds.southwest.latitude);
        double dx = x2 - x1, dy = y2 - y1;
        double zoom = maxZoom;
        if (dx > 0) {
            zoom = Math.min(zoom, Math.log(wa / (256d * dx)) / Math.log(2));
        }
        if (dy > 0) {
            zoom = Math.min(zoom, Math.log(ha / (256d * dy)) / Math.log(2));
        }
        float fitted = (float) Math.max(minZoom, Math.min(maxZoom, zoom));
        double scale = Projection.worldSize(fitted);
        float[] anchor = anchor();
        double centreX = u.left + wa / 2, centreY = u.top + ha / 2;
        LatLng target = Projection.fromMercator((x1 + x2) / 2 - (centreX - anchor[0]) / scale,
                (y1 + y2) / 2 - (centreY - anchor[1]) / scale);
        return new CameraPosition(target, fitted, 0f, 0f);
    }

    /** Pans the camera by screen pixels (scroll gesture). */
    void panBy(float dx, float dy) {
        Projection p = getProjection();
        float[] anchor = anchor();
        LatLng target = p.fromScreenLocation(new Point(Math.round(anchor[0] + dx), Math.round(anchor[1] + dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        redraw();
        if (cameraChangeListener != null) {
            final CameraPosition pos = camera;
            handler.post(() -> cameraChangeListener.onCameraChange(pos));
        }
    }

    void notifyCameraFinish() {
        if (cameraChangeListener != null) {
            final CameraPosition pos = camera;
            handler.post(() -> cameraChangeListener.onCameraChangeFinish(pos));
        }
    }

    private float[] anchor() {
        if (pointToCenter != null) {
            return new float[]{pointToCenter.x, pointToCenter.y};
        }
        int[] size = size();
        return new float[]{size[0] / 2f, size[1] / 2f};
    }

    /** The view size, or the display size while the view is not laid out. */
    int[] size() {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    // ---- listeners

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    OnMapLoadedListener getMapLoadedListener() {
        return mapLoadedListener;
    }

    OnMarkerClickListener getMarkerClickListener() {
        return markerClickListener;
    }

    AMapGestureListener getGestureListener() {
        return gestureListener;
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
