package com.quavador.aimap.bean;

/**
 * Public fields that start null and 0 until the caller fills them.
 */
public class AiRpRecommendInfo {

    public String recommendRoad;
    public long time;
}
