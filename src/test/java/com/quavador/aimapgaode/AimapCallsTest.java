/*
 * Drives the map layer through AiMap under Robolectric and checks each result on the AMap object
 * underneath: settings, camera moves, markers, lines, gestures, route planning, aimless
 * navigation, offline download and utilities. Each test builds a fresh activity and view in setUp,
 * calls show when screen positions matter, and runs posted work with idle before asserting,
 * because the callbacks under test are delivered through the main looper.
 */
package com.quavador.aimapgaode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.route.DriveRouteResult;
import com.quavador.aimap.AiMap;
import com.quavador.aimap.bean.AiCameraPosition;
import com.quavador.aimap.bean.AiDrawBounds;
import com.quavador.aimap.bean.AiDrawLine;
import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.bean.AiLocationBean;
import com.quavador.aimap.bean.AiRpRecommendInfo;
import com.quavador.aimap.map.IMapDrawManager;
import com.quavador.aimap.map.IMapEventManager;
import com.quavador.aimap.map.draw.AiPathOverlay;
import com.quavador.aimap.model.INaviModel;
import com.quavador.aimap.model.IRoutePlanModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each call family of the map layer, through AmapController and the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AimapCallsTest {

    private Activity activity;
    private AMapView mapView;
    private AiMap aiMap;
    private AMap aMap;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so the view gets a live
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new AMapView(activity);
        // onCreate and onResume come before getAiMap; the first test expects no load callback
        // until show attaches the view.
        mapView.onCreate(new Bundle());
        mapView.onResume();
        aiMap = mapView.getAiMap();
        // The first child is a MapView, and its AMap is what the assertions read directly, below
        // the AiMap wrappers.
        aMap = ((MapView) mapView.getChildAt(0)).getMap();
    }

    private void show() {
        // An exact 800 by 600 layout gives the projection a known viewport, so screen checks can
        // use numbers such as the centre at 400, 300.
        activity.setContentView(mapView, new FrameLayout.LayoutParams(800, 600));
        mapView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 800, 600);
    }

    private static void idle() {
        // Runs every task due on the main looper without advancing the clock; tap uses idleFor
        // when time must pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapLoadedOnceAfterAttach_settingsReachTheMap() {
        // A one-element array lets the lambda count calls.
        final int[] loaded = {0};
        aiMap.getMapEventManager().registerOnMapLoadedListener(() -> loaded[0]++);
        idle();
        assertEquals("not attached yet", 0, loaded[0]);
        show();
        idle();
        // A second onResume after attach must not raise the count above one.
        mapView.onResume();
        idle();
        assertEquals(1, loaded[0]);

        // Type 7 is expected to reach AMap as MAP_TYPE_NIGHT.
        aiMap.getIMapSettings().setMapType(7);
        aiMap.getIMapSettings().setTrafficEnabled(true);
        aiMap.getIUISettings().setZoomControlsEnabled(false);
        assertEquals(AMap.MAP_TYPE_NIGHT, aMap.getMapType());
        assertTrue(aiMap.getIMapSettings().isTrafficEnabled());
        assertFalse(aMap.getUiSettings().isZoomControlsEnabled());
    }

    @Test
    public void cameraCalls_reportChangeFinish() {
        show();
        idle();
        final List<AiCameraPosition> finished = new ArrayList<>();
        aiMap.getMapEventManager().registerCameraChangeListener(new IMapEventManager.OnCameraChangeListener() {
            @Override
            public void onCameraChange(AiCameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(AiCameraPosition position) {
                finished.add(position);
            }
        });
        aiMap.getMapDisplayManager().setMapCenter(400, 400);
        aiMap.getMapDisplayManager().moveCenter(31.2304, 121.4737);
        aiMap.getMapDisplayManager().zoomBy(16);
        idle();
        // The three camera calls are expected to yield two finish callbacks, the second carrying
        // the zoom of 16 and the latitude from moveCenter.
        assertEquals(2, finished.size());
        assertEquals(16f, finished.get(1).zoom, 0f);
        assertEquals(31.2304, finished.get(1).target.latitude, 1e-9);
        // The screen point given to setMapCenter is expected to resolve to the target set by
        // moveCenter, within 1e-4 degrees.
        AiLatLng atCentre = aiMap.getMapDisplayManager().screenPostionToLatlng(400, 400);
        assertEquals(31.2304, atCentre.latitude, 1e-4);
        assertEquals(121.4737, atCentre.longitude, 1e-4);
    }

    @Test
    public void markersDrawnFittedTappedAndRestyled() {
        show();
        Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        List<AiDrawMarker> markers = new ArrayList<>();
        List<AiLatLng> bounds = new ArrayList<>();
        double[][] pois = {{39.90, 116.38}, {39.95, 116.45}, {39.98, 116.30}};
        for (double[] p : pois) {
            AiDrawMarker m = new AiDrawMarker();
            m.setPosition(new AiLatLng(p[0], p[1]));
            m.setIcon(icon);
            markers.add(m);
            bounds.add(m.getPosition());
        }
        final List<AiDrawMarker> clicked = new ArrayList<>();
        aiMap.getMapDrawManager().registerOnMarkClickListener(new IMapDrawManager.OnMarkClickListener() {
            @Override
            public boolean onMarkClick(AiDrawMarker marker) {
                clicked.add(marker);
                return false;
            }
        });
        // Paddings of 100, 100, 50 and 50 on the 800 by 600 view leave the box from x 100 to 700
        // and y 50 to 550, which the loop below checks every marker against.
        aiMap.getMapDrawManager().drawMarkerLst(markers, false, new AiDrawBounds(bounds, 100, 100, 50, 50));
        idle();
        List<Marker> onMap = aMap.getMapScreenMarkers();
        assertEquals(3, onMap.size());
        for (Marker m : onMap) {
            Point p = aMap.getProjection().toScreenLocation(m.getPosition());
            assertTrue(p.toString(), p.x >= 100 && p.x <= 700 && p.y >= 50 && p.y <= 550);
        }

        Point second = aMap.getProjection().toScreenLocation(onMap.get(1).getPosition());
        // Taps 20 pixels above the second marker's projected position; the listener must receive
        // that marker, whose tag is expected to be "1", its index in the list.
        tap(second.x, second.y - 20);
        assertEquals(1, clicked.size());
        assertEquals("1", clicked.get(0).getTag());

        AiDrawMarker selected = clicked.get(0);
        selected.setIcon(icon);
        selected.setZIndex(2);
        // The zIndex is read from the Marker fetched earlier, so modifMarker must change the
        // existing marker rather than replace it.
        aiMap.getMapDrawManager().modifMarker(Arrays.asList(selected));
        assertEquals(2f, onMap.get(1).getZIndex(), 0f);

        aiMap.getMapDrawManager().removeMarkers();
        assertTrue(aMap.getMapScreenMarkers().isEmpty());
        // References taken before removeMarkers must report isRemoved; an empty list on the map is
        // not enough.
        assertTrue(onMap.get(0).isRemoved());
    }

    private void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP 50 ms apart at one point form a tap; idleFor then advances the clock 500 ms
        // so that any click delivered after a delay runs before the assertion.
        mapView.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void trafficLinesDrawnAndFitted() {
        show();
        AiDrawLine line = new AiDrawLine();
        line.lstOfLatLng = Arrays.asList(new AiLatLng(39.90, 116.30), new AiLatLng(39.92, 116.35), new AiLatLng(39.93, 116.40));
        // The ARGB colour must reach the polyline unchanged.
        line.lineColor = 0xff00ff00;
        line.lineWidth = 12;
        aiMap.getMapDrawManager().drawLine(Arrays.asList(line), new AiDrawBounds(line.lstOfLatLng, 40));
        List<Polyline> lines = aMap.getPolylines();
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        assertEquals(0xff00ff00, lines.get(0).getColor());
        Point end = aMap.getProjection().toScreenLocation(new LatLng(39.93, 116.40));
        // A single padding of 40 applies on all sides, so the easternmost point lands at x = 800 -
        // 40 = 760, within one pixel.
        assertEquals(760, end.x, 1);
    }

    @Test
    public void gesturesReachTheMapEventListener() {
        show();
        final List<String> events = new ArrayList<>();
        aiMap.getMapEventManager().registerMapEventLister(new IMapEventManager.MapEventLister() {
            public void onDown(float x, float y) { events.add("down"); }
            public void onTouchMoveOver() { events.add("moveOver"); }
            // onScroll may fire for each move, so only the first is recorded to keep the expected
            // list fixed.
            public void onScroll() { if (!events.contains("scroll")) events.add("scroll"); }
            public void onUp(float x, float y) { events.add("up"); }
            public void onMapStable() { events.add("stable"); }
            public void onLongPress(float x, float y) { events.add("long"); }
            public void onFling() { events.add("fling"); }
            public void onClick() { events.add("click"); }
            public void onDoubleTap(float x, float y) { events.add("double"); }
        });
        LatLng before = aMap.getCameraPosition().target;
        long t = SystemClock.uptimeMillis();
        View v = mapView.getChildAt(0);
        // Press at the centre, drag 100 pixels left, stay at that position until 1990 ms and lift
        // at 2000 ms; the listener must see down, scroll, up, stable and moveOver in that order,
        // with no click, fling or long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1990, MotionEvent.ACTION_MOVE, 300, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 300, 300, 0));
        idle();
        assertEquals(Arrays.asList("down", "scroll", "up", "stable", "moveOver"), events);
        // The camera target moves opposite to the finger, so a leftward drag raises the longitude.
        assertTrue("dragging left moves the map east", aMap.getCameraPosition().target.longitude > before.longitude);
    }

    @Test
    public void routePlanRecommendedRoadAndDrawnRoute() {
        show();
        final IRoutePlanModel model = aiMap.createRoutePlanModel();
        final List<Object> results = new ArrayList<>();
        model.setRoutePlanListener((obj, resultCode, originPos) -> results.add(obj));
        // Uses the same start and end as mapUtilsAndBuilder; three paths are expected, with the
        // first being the fastest at about 13600, within 300.
        model.searchRoute(new AiLatLng(39.942295, 116.335891), new AiLatLng(39.995576, 116.481288), 10);
        idle();
        DriveRouteResult result = (DriveRouteResult) results.get(0);
        assertEquals(3, result.getPaths().size());
        int fast = model.getFastPathIndex();
        assertEquals(0, fast);
        assertEquals(13600, result.getPaths().get(0).getDistance(), 300);

        // The recommendation's time must equal the chosen path's duration.
        AiRpRecommendInfo info = aiMap.getMapUtils().handleDrivePath(result, fast);
        assertEquals(result.getPaths().get(0).getDuration(), info.time);

        AiPathOverlay overlay = aiMap.getMapDrawer().drawRecommandRouteResult(result, fast, 0);
        assertNotNull(overlay);
        // Drawing the route adds two markers and one polyline per step of the chosen path, and
        // removeFromMap must take all the polylines off again.
        assertEquals("start and home end", 2, aMap.getMapScreenMarkers().size());
        assertNotNull(aMap.getMapScreenMarkers().get(1).getIcon());
        assertEquals("one line per step's traffic", result.getPaths().get(0).getSteps().size(), aMap.getPolylines().size());
        Point start = aMap.getProjection().toScreenLocation(new LatLng(39.942295, 116.335891));
        assertTrue(start.x >= 50 && start.y <= 550);
        overlay.removeFromMap();
        assertTrue(aMap.getPolylines().isEmpty());
    }

    @Test
    public void naviEngineCruiseFixesBecomeLocationBeans() {
        // There is no show here, because the navigation model works without the view being laid
        // out.
        INaviModel navi = aiMap.createNaviModel();
        final List<AiLocationBean> fixes = new ArrayList<>();
        final int[] started = {0};
        // Every fix pushed into AMapNavi is expected to reach this listener as an AiLocationBean.
        navi.setNaviListener(fixes::add);
        navi.setAimlessListener(new INaviModel.NaviAimlessListener() {
            public void onAimLessStart() { started[0]++; }
            public void onAimLessEvent() { }
        });
        navi.startAimlessMode();
        idle();
        assertEquals(1, started[0]);
        assertTrue(navi.isAimLessNaviStarted());
        // The 12f in the pushed fix comes back from getSpeed, and a fix must not fire
        // onAimLessStart a second time.
        AMapNavi.getInstance(activity).pushLocation(new AMapNaviLocation(new NaviLatLng(31.23, 121.47), 1234L, 5f, 12f, 90f));
        idle();
        AiLocationBean last = fixes.get(fixes.size() - 1);
        assertEquals(31.23, last.getLatitude(), 1e-9);
        assertEquals(12f, last.getSpeed(), 0f);
        assertEquals(1, started[0]);
        navi.pauseAimlessMode();
    }

    @Test
    public void offlineDownloadByCityCode() {
        // Completion is reported by a toast, so the assertion reads the latest toast text.
        aiMap.createMapOfflineManager().downloadByCityCode("021");
        idle();
        assertEquals("已为你下载好当前城市的地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapUtilsAndBuilder() {
        show();
        // The distance between the same two points as in the route test is expected near 13600,
        // within 300.
        assertEquals(13600, aiMap.getMapUtils().distance(39.942295, 116.335891, 39.995576, 116.481288), 300);
        // The assertions fix which point makes checkLatlngInvalid return true: the first pair does
        // and the second does not.
        assertTrue(aiMap.getMapUtils().checkLatlngInvalid(39.9, 116.4));
        assertFalse(aiMap.getMapUtils().checkLatlngInvalid(1.3, 103.8));
        // The centre of the 800 by 600 view must convert to the camera target.
        AiLatLng centre = aiMap.getMapUtils().fromScreenLocation(400, 300);
        assertEquals(aMap.getCameraPosition().target.latitude, centre.latitude, 1e-4);
    }
}
