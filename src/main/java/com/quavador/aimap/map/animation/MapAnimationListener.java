/*
 * Callback pair announcing when a map animation starts and when it ends.
 */
package com.quavador.aimap.map.animation;

public interface MapAnimationListener {
    /**
     * 动画完成
     */
    public void onAnimationEnd();

    /**
     * 动画开始
     */
    public void onAnimationStart();
}
