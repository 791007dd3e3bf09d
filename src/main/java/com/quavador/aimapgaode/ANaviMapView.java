/*
 * Wraps an AMapNaviView, the AMap navigation view, inside AiMapView so navigation screens use the
 * same AiMap abstraction as the plain map. The constructors build the navi view and its option set
 * through createMapView. onCreate then forwards creation, builds an AmapController with navigation
 * UI settings, attaches a listener that only logs view events, and applies the stored options
 * again. The other lifecycle methods log the view's map and forward the call. onDestroy releases
 * the view, the cached map and the controller.
 */
package com.quavador.aimapgaode;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.quavador.aimap.AiMap;
import com.quavador.aimap.AiMapOptions;
import com.quavador.aimap.AiMapView;
import com.quavador.aimapgaode.map.ANaviMapUISettings;
import com.quavador.aimapwidget.R;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;

public class ANaviMapView extends AiMapView {

    public static final String TAG = ANaviMapView.class.getSimpleName();
    private AMapNaviView mapView;
    private AMapNaviViewOptions mMapOptions;
    private Context mContext;

    /**
     * Holds the AMap taken from the navi view; it is filled in onCreate and cleared in onDestroy.
     */
    private AMap aMap;

    //Constructor

    public ANaviMapView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ANaviMapView(Context context, AiMapOptions options) {
        super(context);
        mContext = context;
        initView();
    }

    public ANaviMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ANaviMapView(Context context,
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
        mapView.onCreate(savedInstances);
        aMap = mapView.getMap();
        aMap = mapView.getMap();

        // The controller is only built when the navi view yields a map. Its navigation UI settings
        // are given the navi view itself rather than the AMap.
        if (aMap != null) {
            aiMap = new AmapController(mContext, aMap);
            aiMap.setINaviMapUISettings(new ANaviMapUISettings(mapView));
        }

        // Every callback only logs. onNaviBackClick returns false.
        mapView.setAMapNaviViewListener(new AMapNaviViewListener() {
            @Override
            public void onNaviSetting() {
                AILog.d(TAG, "onNaviSetting");
            }

            @Override
            public void onNaviCancel() {
                AILog.d(TAG, " onNaviCancel ");
            }

            @Override
            public boolean onNaviBackClick() {
                AILog.d(TAG, " onNaviBackClick ");
                return false;
            }

            @Override
            public void onNaviMapMode(int i) {
                AILog.d(TAG, " onNaviMapMode,mode= " + i);
            }

            @Override
            public void onNaviTurnClick() {
                AILog.d(TAG, " onNaviTurnClick ");
            }

            @Override
            public void onNextRoadClick() {
                AILog.d(TAG, " onNextRoadClick ");
            }

            @Override
            public void onScanViewButtonClick() {
                AILog.d(TAG, " onScanViewButtonClick ");
            }

            @Override
            public void onLockMap(boolean b) {
                AILog.d(TAG, " onLockMap ,lock=  " + b);
            }

            @Override
            public void onNaviViewLoaded() {
                AILog.d(TAG, " onNaviViewLoaded ");
            }
        });

        // The options kept from createMapView are applied again here, after the listener is
        // attached.
        mapView.setViewOptions(mMapOptions);
        AILog.d(TAG, "onCreate: " + mapView.getMap());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AILog.d(TAG, " onSaveInstanceState" + mapView.getMap());
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        AILog.d(TAG, " onResume" + mapView.getMap());
        mapView.onResume();
    }

    @Override
    public void onPause() {
        AILog.d(TAG, " onPause" + mapView.getMap());
        mapView.onPause();
    }

    /**
     * Only logs; the navi view gets no low-memory call from here.
     */
    @Override
    public void onLowMemory() {
        AILog.d(TAG, " onLowMemory" + mapView.getMap());
    }

    /**
     * The navi view is destroyed before the children are removed. The controller reference is
     * dropped without a call to its onDestroy.
     */
    @Override
    public void onDestroy() {
        AILog.d(TAG, " onDestroy" + mapView.getMap());
        mapView.onDestroy();
        removeAllViews();
        mapView = null;
        aMap = null;
        aiMap = null;
    }

    //Methods

    public void setAiMap(AiMap aiMap){
        this.aiMap = aiMap;
    }

    @Override
    public AiMap getAiMap(){
        return aiMap;
    }


    /**
     * Builds the navi view with options that hide most built-in navigation UI: layout, lanes,
     * compass, settings menu, cross views and the traffic bar. It keeps the traffic layer and
     * camera bubbles. It also turns off automatic route drawing and automatic recalculation on
     * jams or yaw.
     */
    private View createMapView(Context context) {
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setAutoChangeZoom(false);
        options.setAutoDrawRoute(false); //关闭自动画路线
        options.setLayoutVisible(false);
        options.setLaneInfoShow(false);
        options.setCompassEnabled(false);
        options.setSettingMenuEnabled(false);
        options.setCrossDisplayShow(false);
        options.setTrafficBarEnabled(false);
        options.setTrafficLayerEnabled(true);
        options.setCameraBubbleShow(true);
        //不更新摄像头信息
        options.setCameraInfoUpdateEnabled(false);
        //不显示实景路口放大图
        options.setRealCrossDisplayShow(false);
        options.setReCalculateRouteForTrafficJam(false);//关闭拥堵的自动算路
        options.setReCalculateRouteForYaw(false); //关闭偏航的自动算路
        options.setTilt(0);
        // Logs the lock delay and zoom as they stand before setLockMapDelayed below changes the
        // delay.
        AILog.e(TAG, String.format("AMapNaviViewOptions: lockMapDelayed=%s ,zoom =%s ", options.getLockMapDelayed(), options.getZoom()));
        options.setTrafficInfoUpdateEnabled(false);  //不更新路线详细评估信息
        options.setScreenAlwaysBright(true);
        options.setTrafficInfoUpdateEnabled(false);  //不更新路线详细评估信息
        // This later true replaces the false set at the top of the method, so the view is built
        // with auto zoom on.
        options.setAutoChangeZoom(true);
        options.setAutoLockCar(true);
        // The car and four-corner markers both decode the same drawable from mContext. mContext
        // must therefore be set before initView runs, as every constructor does.
        options.setCarBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ailitenavi_location_nothing)); //您的小车的图标
        options.setFourCornersBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ailitenavi_location_nothing)); //四个角的图标
        options.setSensorEnable(false);   //是否使用传感器
        // A value of 15000 ms is a 15 second lock delay.
        options.setLockMapDelayed(15000L);  //锁车延迟时间（毫秒）
        // Places the car point at x 0.5 and y 0.666…, that is 2/3, given as fractions of the view.
        options.setPointToCenter(0.5, 0.6666666666666666);
        mapView = new AMapNaviView(context, options);
        // The options are kept so that onCreate can apply them again.
        mMapOptions = options;

        mapView.setNaviMode(0);
        AILog.d(TAG, " createMapView" + mapView.getMap());

        return mapView;
    }
}
