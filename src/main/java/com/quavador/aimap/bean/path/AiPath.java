package com.quavador.aimap.bean.path;

import java.util.List;

/**
 * 一条规划路径: 距离(米)、耗时(秒)、策略与路段
 */
public class AiPath {

    private float mDistance;
    private long mDuration;
    private String mStrategy;
    private List<AiPathStep> mSteps;

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public String getStrategy() {
        return mStrategy;
    }

    public void setStrategy(String strategy) {
        mStrategy = strategy;
    }

    public List<AiPathStep> getSteps() {
        return mSteps;
    }

    public void setSteps(List<AiPathStep> steps) {
        mSteps = steps;
    }
}
