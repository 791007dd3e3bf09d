package com.quavador.aimap.bean;

/**
 * One step of a driving path: a road name and its length in meters.
 */
public class AiDriveStep {
    /**
     * 在path中每一步路线中的路线名
     */
    public String road;
    /**
     * 在path中每一步所搜到的路线的距离.单位：米
     */
    public float distance;


    public AiDriveStep(String road, float distance) {
        this.distance = distance;
        this.road = road;
    }

    @Override
    public String toString() {
        // Prints the distance as a float, for example "road=A,distance=120.5".
        return String.format("road=%s,distance=%s", road, distance);
    }
}
