/*
 * Settings for a marker animation: the type is fixed in the constructor, while duration,
 * interpolator and listener are set later and start as 0, null and null.
 */
package com.quavador.aimap.map.animation;

import android.view.animation.Interpolator;

/**
 * 地图标注动画的基类: 类型、时长(毫秒)、插值器与监听
 */
public class MapAnimation {

    /**
     * TRANSLATE is the only animation type defined.
     */
    public enum AnimationType {
        TRANSLATE
    }

    private final AnimationType type;
    private long duration;
    private Interpolator interpolator;
    private MapAnimationListener animationListener;

    public MapAnimation(AnimationType type) {
        this.type = type;
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public MapAnimationListener getAnimationListener() {
        return animationListener;
    }

    public void setAnimationListener(MapAnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
