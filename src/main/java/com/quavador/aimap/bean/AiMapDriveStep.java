package com.quavador.aimap.bean;

/**
 * Holds the same data as AiDriveStep, but has no toString.
 */
public class AiMapDriveStep {

    public AiMapDriveStep(String road, float distance) {
        this.road = road;
        this.distance = distance;
    }

    public String road;
    public float distance;

}
