// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain view standing in for the map: it draws a flat background, the polylines and the marker
 * icons through the projection, hit-tests markers on a tap, turns touches into AMapGestureListener
 * calls, and posts onMapLoaded once when it is created, resumed and attached (whichever comes last).
 */
public class MapView extends View {

    private final AMap aMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector detector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created, resumed, attached, loadPosted, destroyed, scrolled;

    public MapView(Context context) {
        super(context);
        com.amap.api.maps.model.BitmapDescriptor.init(context);
        aMap = new AMap(this);
        // Only a one-finger scroll pans the camera and a double tap zooms in by one level; pinch
        // zoom, rotation and tilt, which AMap's MapView handles, never happen here, even when
        // their UiSettings flags are on.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                AMapGestureListener l = aMap.getGestureListener();
                if (l != null) {
                    l.onDown(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (aMap.getUiSettings().isScrollGesturesEnabled()) {
                    aMap.panBy(dx, dy);
                    scrolled = true;
                }
                AMapGestureListener l = aMap.getGestureListener();
                if (l != null) {
                    l.onScroll(dx, dy);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                AMapGestureListener l = aMap.getGestureListener();
                if (l != null) {
                    l.onFling(vx, vy);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                AMapGestureListener l = aMap.getGestureListener();
                if (l != null) {
                    l.onLongPress(e.getX(), e.getY());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (aMap.getUiSettings().isZoomGesturesEnabled()) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom + 1));
                }
                AMapGestureListener l = aMap.getGestureListener();
                if (l != null) {
                    l.onDoubleTap(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Marker hit = hitTest(e.getX(), e.getY());
                if (hit != null && aMap.getMarkerClickListener() != null) {
                    aMap.getMarkerClickListener().onMarkerClick(hit);
                    return true;
                }
                AMapGestureListener l = aMap.getGestureListener();
                if (l != null) {
                    l.onSingleTap(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public AMap getMap() {
        return aMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        maybeLoad();
    }

    public void onResume() {
        resumed = true;
        maybeLoad();
    }

    public void onPause() {
        resumed = false;
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        aMap.clear(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        maybeLoad();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    private void maybeLoad() {
        if (created && resumed && attached && !loadPosted && !destroyed) {
            loadPosted = true;
            handler.post(() -> {
                if (!destroyed) {
                    loadMap();
                }
            });
        }
    }

    private void loadMap() {
        if (aMap.getMapLoadedListener() != null) {
            aMap.getMapLoadedListener().onMapLoaded();
        }
    }

    /** The visible, clickable marker under (x, y): highest zIndex first, then the last added. */
    Marker hitTest(float x, float y) {
        Projection projection = aMap.getProjection();
        Marker best = null;
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (!m.isVisible() || !m.isClickable() || m.getIcon() == null || m.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(m.getPosition());
            float left = p.x - m.getAnchorU() * m.getIcon().getWidth();
            float top = p.y - m.getAnchorV() * m.getIcon().getHeight();
            if (x >= left && x <= left + m.getIcon().getWidth() && y >= top && y <= top + m.getIcon().getHeight()
                    && (best == null || m.getZIndex() >= best.getZIndex())) {
                best = m;
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!aMap.getUiSettings().anyGestureEnabled()) {
            return false;
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            AMapGestureListener l = aMap.getGestureListener();
            if (l != null) {
                l.onUp(event.getX(), event.getY());
            }
            if (scrolled) {
                scrolled = false;
                aMap.notifyCameraFinish();
            }
            handler.post(() -> {
                if (aMap.getGestureListener() != null) {
                    aMap.getGestureListener().onMapStable();
                }
            });
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a flat colour is painted, a dark one for MAP_TYPE_NIGHT and a light one otherwise,
        // where AMap's MapView renders map tiles; other map types get the light colour too.
        canvas.drawColor(aMap.getMapType() == AMap.MAP_TYPE_NIGHT ? 0xff1b2433 : 0xfff2efe9);
        Projection projection = aMap.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : aMap.getPolylines()) {
            if (!line.isVisible() || line.getPoints().size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < line.getPoints().size(); i++) {
                Point p = projection.toScreenLocation(line.getPoints().get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[]{line.getWidth() * 2, line.getWidth()}, 0) : null);
            canvas.drawPath(path, paint);
        }
        List<Marker> markers = new ArrayList<>(aMap.getMapScreenMarkers());
        Collections.sort(markers, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker m : markers) {
            Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
            if (!m.isVisible() || icon == null || m.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(m.getPosition());
            canvas.drawBitmap(icon, p.x - m.getAnchorU() * icon.getWidth(), p.y - m.getAnchorV() * icon.getHeight(), null);
        }
    }
}
