/*
 * Adapts an AMap instance to the AiMap abstraction. The constructor fills the inherited helper
 * fields: utils, UI and map settings, and the display, event and draw managers and drawer. Each is
 * built over the same AMap and context, so all are ready once the controller exists. Navigation,
 * route planning, geocoding and offline models are created on first request and then reused. The
 * navigation model comes from AMapNaviModel.getInstance.
 */
package com.quavador.aimapgaode;

import android.content.Context;

import com.quavador.aimap.AiMap;
import com.quavador.aimap.map.IMapOfflineManager;
import com.quavador.aimap.model.IGeocodeModel;
import com.quavador.aimap.model.ILocationModel;
import com.quavador.aimap.model.INaviModel;
import com.quavador.aimap.model.IRoutePlanModel;
import com.quavador.aimapgaode.map.AMapDrawer;
import com.quavador.aimapgaode.map.AMapSettings;
import com.quavador.aimapgaode.map.AMapUISettings;
import com.quavador.aimapgaode.map.MapDisplayManager;
import com.quavador.aimapgaode.map.MapDrawManager;
import com.quavador.aimapgaode.map.MapEventManager;
import com.quavador.aimapgaode.map.MapOfflineManager;
import com.quavador.aimapgaode.model.AMapGeocodeModel;
import com.quavador.aimapgaode.model.AMapNaviModel;
import com.quavador.aimapgaode.model.AMapRoutePlanModel;
import com.quavador.aimapgaode.model.AiAMapUtils;
import com.amap.api.maps.AMap;

public class AmapController extends AiMap {

    private AMap aMap;
    private Context mContext;

    public AmapController(Context context, AMap aMap) {
        this.mContext = context;
        this.aMap = aMap;
        super.mMapUtils = new AiAMapUtils(aMap);
        // aMap must be non-null here, since getUiSettings is called on it. AMapView and
        // ANaviMapView only build the controller after checking for this.
        super.mIUISettings = new AMapUISettings(aMap.getUiSettings());
        super.mIMapSettings = new AMapSettings(aMap, mContext);
        super.mMapDisplayManager = new MapDisplayManager(mContext, aMap);
        super.mMapEventManager = new MapEventManager(mContext, aMap);
        super.mMapDrawManager = new MapDrawManager(mContext, aMap);
        super.mMapDrawer = new AMapDrawer(mContext,aMap);
    }

    @Override
    public INaviModel createNaviModel() {
        // Repeated calls return the model cached on the first call.
        if (mNaviModel == null) {
            mNaviModel = AMapNaviModel.getInstance(mContext);
        }
        return mNaviModel;
    }

    @Override
    public IRoutePlanModel createRoutePlanModel() {
        if (mRoutePlanModel == null) {
            mRoutePlanModel = new AMapRoutePlanModel(mContext);
        }
        return mRoutePlanModel;
    }

    @Override
    public IGeocodeModel createGeocodeModel() {
        if (mGeocodeModel == null) {
            mGeocodeModel = new AMapGeocodeModel(mContext);
        }
        return mGeocodeModel;
    }


    @Override
    public IMapOfflineManager createMapOfflineManager() {
        if (mMapOfflineManager == null){
            mMapOfflineManager = new MapOfflineManager(mContext);
        }
        return mMapOfflineManager;
    }

    @Override
    public ILocationModel createLocationModel() {
        if (mLocationModel == null){
        }
        return mLocationModel;
    }

    /**
     * Drops the helpers built in the constructor, the context and the AMap. Models created on
     * request are left in place, and none of the helpers gets a destroy call.
     */
    @Override
    public void onDestroy() {
        this.mMapUtils = null;
        this.mIUISettings = null;
        this.mIMapSettings = null;
        this.mMapDisplayManager = null;
        this.mMapEventManager = null;
        this.mMapDrawManager = null;
        this.mMapDrawer = null;
        this.mContext = null;
        this.aMap = null;
    }

}
