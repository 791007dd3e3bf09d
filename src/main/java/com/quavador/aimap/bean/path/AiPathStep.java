package com.quavador.aimap.bean.path;

import com.quavador.aimap.bean.AiLatLng;

import java.util.List;

/**
 * One step of a route. Its polyline and its traffic segments are stored as given, without copying.
 */
public class AiPathStep {

    /**
     * 两个点之间的距离，单位：米
     */
    private float mDistance;

    /**
     * 此分componen的路线坐标点串
     */
    private List<AiLatLng> mPolyLine;

    /**
     * 路线的标签，比如：中关村南大街
     */
    private String mRoad;

    /**
     * 每个路段的拥堵程度，数组，可能有多个值
     */
    private List<AiTMC> mTMCs;

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public List<AiLatLng> getPolyLine() {
        return mPolyLine;
    }

    public void setPolyLine(List<AiLatLng> polyLine) {
        mPolyLine = polyLine;
    }

    public String getRoad() {
        return mRoad;
    }

    public void setRoad(String road) {
        mRoad = road;
    }


    public List<AiTMC> getTMCs() {
        return mTMCs;
    }

    /**
     * The list may hold several segments, each with its own congestion status for part of this
     * step.
     */
    public void setTMCs(List<AiTMC> TMCs) {
        mTMCs = TMCs;
    }
}
