/*
 * Base for dialog views that carry a map as their background. The constructor builds the map only
 * when offline navigation is off and the animation level allows effects. It then runs a fixed
 * order: create and resume the map, let the subclass apply settings and fill in listeners, then
 * register listeners. Logging defaults replace any listener left null. onDestroyView undoes this
 * in reverse and clears mMapView, and getBackGroundView rebuilds it on the next request.
 */
package com.quavador.lyra.view.navi.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavador.aimap.AiMapView;
import com.quavador.aimap.map.IMapEventManager;
import com.quavador.aimapgaode.AMapView;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.navi.utils.NaviMultiChannelVal;

/**
 * 地图基类
 *
 */
public abstract class AbsNaviBaseMapView extends AbsNaviBaseView {

    private static final String TAG = AbsNaviBaseMapView.class.getSimpleName();
    /**
     * Stays null when the map is skipped or after onDestroyView. Every use in this hierarchy
     * checks for null first.
     */
    protected AiMapView mMapView = null;
    /**
     * Set by subclasses in initMapListener. registerMapListener fills any that are still null with
     * logging defaults, and onDestroyView unregisters and nulls both.
     */
    protected IMapEventManager.OnMapLoadedListener onMapLoadedListener;
    protected IMapEventManager.MapEventLister onMapEventListener;

    public AbsNaviBaseMapView(Context context) {
        super(context);

        initMap();
    }

    /**
     * Retries initMap when no map exists, so a destroyed view gets a fresh map and fresh listeners
     * through initMapListener. In offline or low-config mode it still returns null.
     */
    @Override
    public View getBackGroundView() {
        if (mMapView == null) {
            initMap();
        }
        return mMapView;
    }

    private void initMap() {
        boolean isUseOfflineNavi = NaviMultiChannelVal.isUseOfflineNavi();

        // Animation levels 2 and 3 make isDoAnim false, which counts as low config. Offline
        // navigation is checked first when choosing the log message.
        boolean isLowConfig = false;
        if (!isDoAnim()) {
            isLowConfig = true;
        }

        if (!isUseOfflineNavi && !isLowConfig) {
            initMapView();
            initMapSetting();
            initMapListener();
            registerMapListener();
        } else {
            if (isUseOfflineNavi) {
                AILog.d(TAG, "initMap offline no map display!");
            } else if (isLowConfig) {
                AILog.d(TAG, "initMap isLowConfig no map display!");
            }
        }
    }

    protected abstract void initMapSetting();

    protected abstract void initMapListener();

    protected abstract void recycleMapView();

    /**
     * The null guard keeps a single map across repeated calls. onCreate with an empty Bundle comes
     * before onResume, and onDestroyView mirrors this with onPause and onDestroy.
     */
    protected final void initMapView() {
        if (mMapView == null) {
            AILog.d(TAG, "initMapView");
            mMapView = new AMapView(mContext);
            mMapView.onCreate(new Bundle());

            AILog.d(TAG, "initMapView onCreate");
            mMapView.onResume();
        }
    }

    protected void registerMapListener() {
        if (onMapEventListener == null) {
            onMapEventListener = new IMapEventManager.MapEventLister() {
                @Override
                public void onClick() {
                    AILog.d(TAG, "onClick");
                }

                @Override
                public void onScroll() {
                    AILog.d(TAG, "onScroll");
                }

                @Override
                public void onFling() {
                    AILog.d(TAG, "onFling");
                }

                @Override
                public void onMapStable() {
                    AILog.d(TAG, "onMapStable");
                }

                @Override
                public void onDown(float v, float v1) {
                    AILog.d(TAG, "onDown");
                }

                @Override
                public void onUp(float v, float v1) {
                    AILog.d(TAG, "onUp");
                }

                @Override
                public void onLongPress(float v, float v1) {
                    AILog.d(TAG, "onLongPress");
                }

                @Override
                public void onTouchMoveOver() {
                    AILog.d(TAG, "onTouchMoveOver");
                }

                @Override
                public void onDoubleTap(float v, float v1) {
                    AILog.d(TAG, "onDoubleTap");
                }
            };
        }

        if (onMapLoadedListener == null) {
            onMapLoadedListener = new IMapEventManager.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    AILog.d(TAG, "onMapLoaded");
                }
            };
        }

        // Listeners are attached only when a map exists. The same instances must stay in the
        // fields so onDestroyView can unregister them.
        if (mMapView != null) {
            mMapView.getAiMap().getMapEventManager().registerOnMapLoadedListener(onMapLoadedListener);
            mMapView.getAiMap().getMapEventManager().registerMapEventLister(onMapEventListener);
        }
    }

    protected void setMapCenter(int x, int y) {
        if (mMapView != null) {
            mMapView.getAiMap().getMapDisplayManager().setMapCenter(x, y);
        }
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        // Unregisters before nulling the fields, because unregistering needs the same instances.
        // recycleMapView runs while the map is still alive. Nulling mMapView lets
        // getBackGroundView build a new map.
        if (mMapView != null) {
            mMapView.getAiMap().getMapEventManager().unregisterOnMapLoadedListener(onMapLoadedListener);
            mMapView.getAiMap().getMapEventManager().unregisterMapEventLister(onMapEventListener);

            onMapEventListener = null;
            onMapLoadedListener = null;

            recycleMapView();

            mMapView.onPause();
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
