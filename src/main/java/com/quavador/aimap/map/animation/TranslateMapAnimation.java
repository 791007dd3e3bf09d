/*
 * Map animation of type TRANSLATE that carries one target coordinate, set in the constructor and
 * replaceable through setTarget.
 */
package com.quavador.aimap.map.animation;

import com.quavador.aimap.bean.AiLatLng;

public class TranslateMapAnimation extends MapAnimation {

    private AiLatLng target;

    public TranslateMapAnimation(AiLatLng latLng) {
        super(AnimationType.TRANSLATE);
        target = latLng;
    }

    public AiLatLng getTarget() {
        return target;
    }

    public void setTarget(AiLatLng target) {
        this.target = target;
    }


}
