/*
 * Bundles a route, as an AiPath, with its start and end positions and two display flags, node
 * icons and colorful line. The path and endpoints are fixed at construction and only readable
 * afterwards.
 */
package com.quavador.aimap.map.draw;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.bean.path.AiPath;

/**
 * 路线绘制的配置类
 */
public class AiPathOverlayOptions {

    private AiPath aiPath;
    /**
     * Both display flags default to true. Only code in this package can change them, because their
     * setters are package-private.
     */
    private boolean isColorFulline = true;
    private AiLatLng startPos;
    private AiLatLng endPos;
    private boolean isNodeIconVisible = true;

    public AiPathOverlayOptions(AiPath path, AiLatLng start, AiLatLng end) {
        aiPath = path;
        startPos = start;
        endPos = end;
    }

    /**
     * 控制结点是否显示
     *
     * @param isShow
     */
    void setNodeIconVisibility(boolean isShow) {
        isNodeIconVisible = isShow;
    }

    /**
     * 控制路线是否画彩色
     *
     * @param isFullline
     */
    void setIsColorfulline(boolean isFullline) {
        isColorFulline = isFullline;
    }

    public AiPath getAiPath() {
        return aiPath;
    }

    public AiLatLng getStartPos() {
        return startPos;
    }

    public AiLatLng getEndPos() {
        return endPos;
    }

}
