/*
 * Wraps an AMap MapView inside the generic AiMapView so callers can drive an AMap-backed map
 * through the AiMap abstraction. Each constructor creates and adds the MapView at once. The AiMap
 * controller is only built in onCreate, from the AMap the MapView returns. The host forwards its
 * lifecycle calls here. onDestroy tears down the view and the controller, clears the context and
 * removes the child views.
 */
package com.quavador.aimapgaode;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.quavador.aimap.AiMap;
import com.quavador.aimap.AiMapOptions;
import com.quavador.aimap.AiMapView;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

public class AMapView extends AiMapView {

    public static final String TAG = AMapView.class.getSimpleName();
    private MapView mapView;
    private Context mContext;

    //Constructor

    public AMapView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AMapView(Context context, AiMapOptions options) {
        super(context);
        mContext = context;
        initView();
    }

    public AMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public AMapView(Context context,
                    AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    //Initialization

    private void initView() {
        addView(createMapView(mContext));
    }


    //Lifecycle

    @Override
    public void onCreate(Bundle savedInstances) {
        // The MapView gets onCreate before getMap is read, and the controller is built from the
        // AMap it returns. If getMap gives null, no controller is created.
        mapView.onCreate(savedInstances);
        AMap aMap = mapView.getMap();
        if (aMap != null) {
            aiMap = new AmapController(mContext, aMap);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AILog.d(TAG, " onSaveInstanceState");
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        AILog.d(TAG, " onResume");
        mapView.onResume();
    }

    @Override
    public void onPause() {
        AILog.d(TAG, " onPause");
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        AILog.d(TAG, " onLowMemory");
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        AILog.d(TAG, " onDestroy");
        // The null checks mean a second onDestroy skips work already done. The view is destroyed
        // before the controller, and the children are removed last.
        if (null != mapView) {
            mapView.onDestroy();
            mapView = null;
        }
        if (aiMap != null) {
            aiMap.onDestroy();
            aiMap = null;
        }
        mContext = null;
        removeAllViews();
    }

    //Methods

    public void setAiMap(AiMap aiMap){
        this.aiMap = aiMap;
    }

    @Override
    public AiMap getAiMap(){
        return aiMap;
    }


    private View createMapView(Context context) {
        AILog.d(TAG, " createMapView");
        mapView = new MapView(context);
        return mapView;
    }


}
