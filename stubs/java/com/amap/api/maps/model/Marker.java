// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

/** A marker on one AMap; identity equality, as the callers look markers up with indexOf. */
public final class Marker {

    private static int sCount;

    private final AMap owner;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU, anchorV;
    private float zIndex;
    private float rotateAngle;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean removed;
    private Animation animation;

    public Marker(AMap owner, MarkerOptions options) {
        this.owner = owner;
        this.id = "Marker" + (++sCount);
        // The options' title and infoWindowEnable are not copied, so this marker has no title or
        // info window, unlike AMap's Marker, which keeps the title and shows it in an info window.
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.zIndex = options.zIndex;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.redraw();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        owner.redraw();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        owner.redraw();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.redraw();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        owner.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Called by AMap when the marker leaves its list. */
    public void markRemoved() {
        removed = true;
    }

    public void setToTop() {
        float top = zIndex;
        for (Marker m : owner.getMapScreenMarkers()) {
            top = Math.max(top, m.zIndex);
        }
        setZIndex(top + 1);
    }

    public void setPositionByPixels(int x, int y) {
        setPosition(owner.getProjection().fromScreenLocation(new Point(x, y)));
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        owner.redraw();
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs a TranslateAnimation: start posted now, the marker jumps to the target after the duration. */
    public boolean startAnimation() {
        // Any other kind of animation is not run and gives false, unlike AMap, which also runs
        // alpha, scale, rotate and set animations on a marker.
        if (!(animation instanceof TranslateAnimation)) {
            return false;
        }
        final TranslateAnimation anim = (TranslateAnimation) animation;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (anim.getAnimationListener() != null) {
                anim.getAnimationListener().onAnimationStart();
            }
        });
        handler.postDelayed(() -> {
            setPosition(anim.getTarget());
            if (anim.getAnimationListener() != null) {
                anim.getAnimationListener().onAnimationEnd();
            }
        }, anim.getDuration());
        return true;
    }
}
