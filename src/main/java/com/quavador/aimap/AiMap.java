package com.quavador.aimap;

import com.quavador.aimap.map.IMapDisplayManager;
import com.quavador.aimap.map.IMapDrawManager;
import com.quavador.aimap.map.IMapDrawer;
import com.quavador.aimap.map.IMapEventManager;
import com.quavador.aimap.map.IMapOfflineManager;
import com.quavador.aimap.map.IMapSettings;
import com.quavador.aimap.map.INaviMapUISettings;
import com.quavador.aimap.map.IUISettings;
import com.quavador.aimap.model.IGeocodeModel;
import com.quavador.aimap.model.ILocationModel;
import com.quavador.aimap.model.IMapUtils;
import com.quavador.aimap.model.INaviModel;
import com.quavador.aimap.model.IRoutePlanModel;

/**
 * 属性是各种Model类
 */
public abstract class AiMap {

    /**
     * Every model and manager field stays null until a subclass or caller assigns it, so each
     * getter can return null. The abstract create methods do not fill these fields by themselves.
     */
    protected ILocationModel mLocationModel;
    protected IGeocodeModel mGeocodeModel;
    protected INaviModel mNaviModel;
    protected IRoutePlanModel mRoutePlanModel;
    protected IMapDrawManager mMapDrawManager;
    protected IMapDisplayManager mMapDisplayManager;
    protected IMapEventManager mMapEventManager;
    protected IMapOfflineManager mMapOfflineManager;
    protected IMapSettings mIMapSettings;
    protected IUISettings mIUISettings;
    /**
     * Unlike the other settings fields this one is private, so subclasses reach it only through
     * the getter and setter.
     */
    private INaviMapUISettings mINaviMapUISettings;



    protected IMapUtils mMapUtils;
    protected IMapDrawer mMapDrawer;

    /**
     * Returns whatever was last set, possibly null.
     */
    public IMapDrawer getMapDrawer() {
        return mMapDrawer;
    }

    public void setMapDrawer(IMapDrawer mapDrawer) {
        mMapDrawer = mapDrawer;
    }

    public IMapUtils getMapUtils() {
        return mMapUtils;
    }

    public IMapDisplayManager getMapDisplayManager() {
        return mMapDisplayManager;
    }

    public IMapEventManager getMapEventManager() {
        return mMapEventManager;
    }

    public IMapOfflineManager getMapOfflineManager() {
        return mMapOfflineManager;
    }

    public IMapDrawManager getMapDrawManager() {
        return mMapDrawManager;
    }

    public void setMapUtils(IMapUtils mapUtils) {
        mMapUtils = mapUtils;
    }

    public void setNaviModel(INaviModel naviModel) {
        mNaviModel = naviModel;
    }

    public void setRoutePlanModel(IRoutePlanModel routePlanModel) {
        mRoutePlanModel = routePlanModel;
    }

    public void setLocationModel(ILocationModel locationModel) {
        mLocationModel = locationModel;
    }

    public void setGeocodeModel(IGeocodeModel geocodeModel) {
        mGeocodeModel = geocodeModel;
    }

    public void setMapDisplayManager(IMapDisplayManager mapDisplayManager) {
        mMapDisplayManager = mapDisplayManager;
    }

    public void setMapEventManager(IMapEventManager mapEventManager) {
        mMapEventManager = mapEventManager;
    }

    public void setMapOfflineManager(IMapOfflineManager mapOfflineManager) {
        mMapOfflineManager = mapOfflineManager;
    }

    public void setMapDrawManager(IMapDrawManager mapDrawManager) {
        mMapDrawManager = mapDrawManager;
    }

    /**
     * Factory hooks for subclasses. Nothing in this class calls them or stores their results;
     * whoever calls one must pass the result to the matching setter if the getter should see it.
     */
    public abstract ILocationModel createLocationModel();

    public abstract IGeocodeModel createGeocodeModel();

    public abstract INaviModel createNaviModel();

    public abstract IRoutePlanModel createRoutePlanModel();

    public abstract IMapOfflineManager createMapOfflineManager();

    /**
     * Subclasses release what they created here. The fields in this class are not cleared.
     */
    public abstract void onDestroy();

    public IMapSettings getIMapSettings() {
        return mIMapSettings;
    }

    public void setIMapSettings(IMapSettings IMapSettings) {
        mIMapSettings = IMapSettings;
    }

    public IUISettings getIUISettings() {
        return mIUISettings;
    }

    public void setIUISettings(IUISettings IUISettings) {
        mIUISettings = IUISettings;
    }

    public INaviMapUISettings getINaviMapUISettings() {
        return mINaviMapUISettings;
    }

    public void setINaviMapUISettings(INaviMapUISettings INaviMapUISettings) {
        mINaviMapUISettings = INaviMapUISettings;
    }
}
