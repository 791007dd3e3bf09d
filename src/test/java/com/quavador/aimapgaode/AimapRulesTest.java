package com.quavador.aimapgaode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.quavador.aimap.AiMap;
import com.quavador.aimap.bean.AiDrawBounds;
import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.IMapEventManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the map calls rest on: recommended road, merge of steps, camera fit, marker hit-test. */
@RunWith(RobolectricTestRunner.class)
public class AimapRulesTest {

    private AMapView mapView;
    private AiMap aiMap;
    private AMap aMap;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new AMapView(activity);
        mapView.onCreate(new Bundle());
        mapView.onResume();
        activity.setContentView(mapView, new FrameLayout.LayoutParams(800, 600));
        mapView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 800, 600);
        aiMap = mapView.getAiMap();
        aMap = ((MapView) mapView.getChildAt(0)).getMap();
    }

    private static DrivePath path(long duration, Object... roadAndDistance) {
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 0; i < roadAndDistance.length; i += 2) {
            steps.add(new DriveStep((String) roadAndDistance[i], ((Number) roadAndDistance[i + 1]).floatValue(), null, null));
        }
        return new DrivePath("", duration, steps);
    }

    private String recommend(int fast, DrivePath... paths) {
        LatLonPoint p = new LatLonPoint(39.9, 116.4);
        return aiMap.getMapUtils().handleDrivePath(new DriveRouteResult(p, p, Arrays.asList(paths)), fast).recommendRoad;
    }

    @Test
    public void recommendedRoad_longestRoadOfTheFastestPathThatNoOtherPathUses() {
        DrivePath fastest = path(600, "京承高速", 5000, "北四环西路", 3000, "中关村大街", 2000);
        // shared with the second path only (not the last one checked): still not unique
        assertEquals("北四环西路", recommend(0, fastest,
                path(900, "京承高速", 4000, "学院路", 2000), path(900, "成府路", 6000)));
        // every road shared: the longest one
        assertEquals("京承高速", recommend(1, path(900, "京承高速", 1, "北四环西路", 1, "中关村大街", 1), fastest));
    }

    @Test
    public void stepsOnOneRoadMerge_trimmedAndAcrossANamelessStep() {
        // 京藏高速 100 + 40 (no name) + 60 = 200 beats 五环 180; unmerged, 五环 would be the longest
        assertEquals("京藏高速", recommend(0, path(600, " 京藏高速 ", 100, null, 40, "京藏高速", 60, "五环", 180)).trim());
        assertEquals("五环", recommend(0, path(600, "京藏高速", 100, "五环", 180, "京藏高速", 100)));
    }

    @Test
    public void cameraFit_tightAxisTouchesThePaddingAndCentreFollowsPointToCenter() {
        aiMap.getMapDisplayManager().setMapCenter(400, 450);
        List<AiLatLng> wide = Arrays.asList(new AiLatLng(39.90, 116.20), new AiLatLng(39.92, 116.60));
        aiMap.getMapDrawManager().drawLine(new ArrayList<>(), new AiDrawBounds(wide, 100, 60, 20, 40));
        Point west = aMap.getProjection().toScreenLocation(new LatLng(39.90, 116.20));
        Point east = aMap.getProjection().toScreenLocation(new LatLng(39.92, 116.60));
        assertEquals(100, west.x, 1);
        assertEquals(740, east.x, 1);
        assertEquals("vertically centred in the padded rectangle", 20 + 540 / 2, (west.y + east.y) / 2, 3);
        assertEquals(0f, aMap.getCameraPosition().bearing, 0f);

        aiMap.getMapDisplayManager().screenContainLatlngs(Arrays.asList(new AiLatLng(31.23, 121.47)));
        assertEquals("a single point: maximum zoom", 20f, aMap.getCameraPosition().zoom, 0f);
        CameraPosition before = aMap.getCameraPosition();
        aiMap.getMapDrawManager().drawMarkerLst(new ArrayList<>(), false, new AiDrawBounds(new ArrayList<>(), 50));
        assertEquals("empty bounds leave the camera", before, aMap.getCameraPosition());
    }

    @Test
    public void markerHitTest_highestZIndexThenLastAdded_invisibleSkipped_elseMapClick() {
        Bitmap icon = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        List<AiDrawMarker> markers = new ArrayList<>();
        for (float z : new float[]{2, 1, 1}) {
            AiDrawMarker m = new AiDrawMarker();
            m.setPosition(new AiLatLng(39.9087, 116.3975 + markers.size() * 0.00002));
            m.setIcon(icon);
            m.setZIndex(z);
            markers.add(m);
        }
        final List<String> hits = new ArrayList<>();
        aiMap.getMapDrawManager().registerOnMarkClickListener(marker -> hits.add(marker.getTag()));
        aiMap.getMapEventManager().registerMapEventLister(new IMapEventManager.MapEventLister() {
            public void onDown(float x, float y) { }
            public void onTouchMoveOver() { }
            public void onScroll() { }
            public void onUp(float x, float y) { }
            public void onMapStable() { }
            public void onLongPress(float x, float y) { }
            public void onFling() { }
            public void onClick() { hits.add("map"); }
            public void onDoubleTap(float x, float y) { }
        });
        aiMap.getMapDrawManager().drawMarkerLst(markers, true);
        Point p = aMap.getProjection().toScreenLocation(aMap.getMapScreenMarkers().get(2).getPosition());
        tap(p.x, p.y - 10);
        aMap.getMapScreenMarkers().get(0).setVisible(false);
        tap(p.x, p.y - 10);
        tap(p.x, p.y + 30);
        assertEquals(Arrays.asList("0", "2", "map"), hits);
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        View v = mapView.getChildAt(0);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
