/*
 * Turns the callbacks of one AMap instance into IMapEventManager listener calls, each fanned out
 * to every listener in its list in registration order. The events are map loaded, camera change,
 * camera change finished, and gestures. The constructor installs every map callback, so listeners
 * can be registered at any time afterwards. The gesture callbacks also drive a small touch state
 * machine. It fires onTouchMoveOver once, at the first stable report after a scroll made while a
 * finger was down.
 */
package com.quavador.aimapgaode.map;

import android.content.Context;
import android.os.Handler;

import com.quavador.aimap.bean.AiCameraPosition;
import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.IMapEventManager;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapEventManager implements IMapEventManager {

    public static final String TAG = MapEventManager.class.getSimpleName();

    private Context mContext;

    private AMap aMap;
    private Handler mHandler;

    private static MapEventManager mInstance = null;

    /**
     * These are three independent listener lists. Duplicates are kept, and each register method
     * returns ArrayList.add's result, which is always true.
     */
    private List<MapEventLister> mMapEventListers = new ArrayList<MapEventLister>();
    private List<OnCameraChangeListener> mOnCameraChangeListers = new ArrayList<OnCameraChangeListener>();
    private List<OnMapLoadedListener> mOnMapLoadedListeners = new ArrayList<OnMapLoadedListener>();

    public MapEventManager(Context context, AMap aMap) {
        this.mContext = context;
        this.aMap = aMap;
        // Only listeners already in the list when the map reports loading are called. Nothing is
        // stored for replay, so a listener registered after that point never receives onMapLoaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                for (IMapEventManager.OnMapLoadedListener onMapLoadedListener : mOnMapLoadedListeners) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
        //初始化Map状态监听
        initEvent();
    }

    @Override
    public boolean registerOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) {
        return mOnMapLoadedListeners.add(onMapLoadedListener);
    }

    @Override
    public boolean unregisterMapEventLister(MapEventLister mapEventLister) {
        // Each unregister method removes only the first occurrence, and returns false for a
        // listener that was never registered.
        return mMapEventListers.contains(mapEventLister) ? mMapEventListers.remove(mapEventLister) : false;
    }

    @Override
    public boolean unregisterCameraChangeListener(OnCameraChangeListener cameraChangeListener) {
        return mOnCameraChangeListers.contains(cameraChangeListener) ? mOnCameraChangeListers.remove(cameraChangeListener) : false;
    }

    @Override
    public boolean unregisterOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) {
        return mOnMapLoadedListeners.contains(onMapLoadedListener) ? mOnMapLoadedListeners.remove(onMapLoadedListener) : false;
    }

    @Override
    public boolean registerMapEventLister(MapEventLister mapEventLister) {
        return mMapEventListers.add(mapEventLister);
    }

    @Override
    public boolean registerCameraChangeListener(OnCameraChangeListener cameraChangeListener) {
        return mOnCameraChangeListers.add(cameraChangeListener);
    }

    /**
     * mMapTouching is true between onDown and onUp. mMapTouchMoving marks a scroll seen while
     * touching. mMapTouchStableCnt counts stable reports since the last down or scroll.
     */
    private boolean mMapTouching = false, mMapTouchMoving = false;
    private int mMapTouchStableCnt = 0;

    private void initEvent() {
        //地图移动状态迭代
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                AILog.v(TAG, "map onCameraChange " + position);
                for (OnCameraChangeListener lister : mOnCameraChangeListers) {
                    // A separate AiCameraPosition is built for each listener, so listeners never
                    // share one object. Arguments go in the order bearing, target, tilt, zoom.
                    lister.onCameraChange(new AiCameraPosition(position.bearing, new AiLatLng(position.target.latitude, position.target.longitude), position.tilt, position.zoom));
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                for (OnCameraChangeListener lister : mOnCameraChangeListers) {
                    lister.onCameraChangeFinish(new AiCameraPosition(position.bearing, new AiLatLng(position.target.latitude, position.target.longitude), position.tilt, position.zoom));
                }
            }
        });

        // 地图拖拽监听
        aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            // The drag callbacks only log; nothing is forwarded to listeners.
            public void onMarkerDragStart(Marker marker) {
                AILog.v(TAG, "map onMarkerDragStart ");
            }

            public void onMarkerDrag(Marker marker) {
                AILog.v(TAG, "map onMarkerDrag ");
            }

            public void onMarkerDragEnd(Marker marker) {
                AILog.v(TAG, "map onMarkerDragEnd ");
            }
        });

        AMapGestureListener aMapGestureListener = new AMapGestureListener() {
            @Override
            public void onDoubleTap(float x, float y) {
                AILog.v(TAG, "MapView gesture onDoubleTap");

                for (MapEventLister lister : mMapEventListers) {
                    lister.onDoubleTap(x, y);
                }
            }

            @Override
            public void onSingleTap(float x, float y) {
                AILog.v(TAG, "MapView onSingleTap");
                // Tap coordinates are dropped because onClick takes none, and onFling below
                // likewise forwards no values.
                for (MapEventLister lister : mMapEventListers) {
                    lister.onClick();
                }
            }

            @Override
            public void onFling(float x, float y) {
                AILog.v(TAG, "MapView onFling");
                for (MapEventLister lister : mMapEventListers) {
                    lister.onFling();
                }
            }

            @Override
            public void onScroll(float x, float y) {
                AILog.v(TAG, "MapView onScroll: ");
                if (mMapTouching) { //触摸中不断刷新, 以重置Check静止的时间
                    mMapTouchMoving = true;
                }
                // Any scroll, touching or not, resets the stable count, so counting starts again
                // from zero after the last scroll.
                mMapTouchStableCnt = 0;
                for (MapEventLister lister : mMapEventListers) {
                    lister.onScroll();
                }
            }

            @Override
            public void onLongPress(float x, float y) {
                AILog.v(TAG, "MapView onLongPress");
                for (MapEventLister lister : mMapEventListers) {
                    lister.onLongPress(x, y);
                }
            }

            @Override
            public void onDown(float x, float y) {
                AILog.v(TAG, "MapView onDown");
                // A new touch starts with a zero count. mMapTouchMoving is left as it is until a
                // scroll during the touch sets it.
                mMapTouchStableCnt = 0;
                mMapTouching = true;
                for (MapEventLister lister : mMapEventListers) {
                    lister.onDown(x, y);
                }
            }

            @Override
            public void onUp(float x, float y) {
                AILog.v(TAG, "MapView onUp");
                mMapTouching = false;
                for (MapEventLister lister : mMapEventListers) {
                    lister.onUp(x, y);
                }
            }

            @Override
            public void onMapStable() {
                AILog.v(TAG, "MapView onMapStable");
                // Every listener receives onMapStable on every stable report, before any
                // onTouchMoveOver.
                for (MapEventLister lister : mMapEventListers) {
                    lister.onMapStable();
                }
                // Example sequence: onDown, onScroll, onScroll, onUp, then onMapStable. The
                // scrolls set moving and hold the count at 0. The stable report raises the count
                // to 1, fires onTouchMoveOver and clears moving. Later stable reports then fire
                // nothing until another scroll during a touch. mMapTouching is not checked here,
                // so onTouchMoveOver can fire before onUp if the map settles while the finger is
                // still down.
                if(mMapTouchMoving) {
                    mMapTouchStableCnt++;
                    if (mMapTouchStableCnt == 1) {
                        for (MapEventLister lister : mMapEventListers) {
                            lister.onTouchMoveOver();
                        }
                        mMapTouchMoving = false;
                    }
                }
            }
        };


        aMap.setAMapGestureListener(aMapGestureListener);

    }
}
