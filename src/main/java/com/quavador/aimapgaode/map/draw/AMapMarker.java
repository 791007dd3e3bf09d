/*
 * Adapts an AMap SDK Marker to the AiMapMarker interface. Each call is forwarded to the wrapped
 * marker, converting AiLatLng coordinates to and from the SDK LatLng. setAnimation handles only a
 * TranslateMapAnimation: it turns it into an SDK TranslateAnimation, copies the duration,
 * interpolator and listener, and installs it on the marker. startAnimation is the separate call
 * that plays whatever animation the marker currently holds.
 */
package com.quavador.aimapgaode.map.draw;

import android.view.animation.LinearInterpolator;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.animation.MapAnimation;
import com.quavador.aimap.map.animation.TranslateMapAnimation;
import com.quavador.aimap.map.draw.AiMapMarker;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class AMapMarker implements AiMapMarker {
    private static final String TAG = AMapMarker.class.getSimpleName();
    /**
     * The wrapped SDK marker that every method delegates to; it is set once in the constructor and
     * never reassigned.
     */
    private Marker marker;


    public AMapMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void destroy() {
        marker.destroy();
    }

    @Override
    public String getId() {
        return marker.getId();
    }

    @Override
    public AiLatLng getPosition() {
        // Returns (0.0, 0.0) instead of null when the marker or its position is missing, so
        // callers always get an object back. It reads marker.getPosition() up to three times, once
        // per use.
        if (marker != null) {
            if (marker.getPosition() != null) {
                return new AiLatLng(marker.getPosition().latitude, marker.getPosition().longitude);
            }
        }
        return new AiLatLng(0.0, 0.0);
    }

    @Override
    public boolean isRemoved() {
        return marker.isRemoved();
    }

    @Override
    public void remove() {
        marker.remove();
    }

    @Override
    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void setClickable(boolean clickable) {
        marker.setClickable(clickable);

    }

    @Override
    public void setPosition(AiLatLng aiLatLng) {
        // Converts to the SDK LatLng; aiLatLng must not be null, since its getters are called
        // directly.
        marker.setPosition(new LatLng(aiLatLng.getLatitude(), aiLatLng.getLongitude()));
    }

    @Override
    public void setToTop() {
        marker.setToTop();
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        marker.setPositionByPixels(x, y);
    }

    @Override
    public void setRotateAngle(float rotate) {
        marker.setRotateAngle(rotate);
    }

    @Override
    public float getRotateAngle() {
        return marker.getRotateAngle();
    }

    @Override
    public void setZIndex(float zIndex) {
        marker.setZIndex(zIndex);
    }

    @Override
    public float getZIndex() {
        return marker.getZIndex();
    }

    @Override
    public void setAnimation(MapAnimation animation) {
        // Stays null for any animation other than TranslateMapAnimation. That skips the whole
        // block below and leaves the marker's current animation untouched.
        Animation anim = null;
        if (animation instanceof TranslateMapAnimation) {//只有移动
            TranslateMapAnimation mapAnimation= (TranslateMapAnimation) animation;
            anim = new TranslateAnimation(new LatLng(mapAnimation.getTarget().getLatitude(),mapAnimation.getTarget().getLongitude()));
        }
        if (anim!= null) {
            anim.setDuration(animation.getDuration());

            // When no interpolator is given, LinearInterpolator makes the move run at constant
            // speed.
            if (animation.getInterpolator() != null) {
                anim.setInterpolator(animation.getInterpolator());
            }else {
                anim.setInterpolator(new LinearInterpolator());
            }
            if (animation.getAnimationListener() != null) {
                // Bridges the SDK callbacks to the caller's listener. The listener is fetched from
                // the MapAnimation at each callback rather than captured here.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart() {
                        animation.getAnimationListener().onAnimationStart();
                    }

                    @Override
                    public void onAnimationEnd() {
                        animation.getAnimationListener().onAnimationEnd();
                    }
                });
            }
            marker.setAnimation(anim);
            AILog.v(TAG,"setAnimation: ");

        }
    }

    @Override
    public boolean startAnimation() {
        return marker.startAnimation();
    }

}
