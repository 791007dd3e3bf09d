package com.quavador.aimap.bean.path;

import com.quavador.aimap.bean.AiLatLng;

import java.util.List;

/**
 * A segment of a step with one traffic status. Every field starts at null or 0 until set.
 */
public class AiTMC {


    /**
     * Length of this segment; AiPathStep uses meters for its own distance.
     */
    private float mDistance;
    /**
     * 此分路段中坐标点串
     */
    private List<AiLatLng> mPolyLine;

    /**
     * 此路段拥堵状态描述
     */
    private String mStatus;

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

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
