package com.quavador.aimap.map.draw;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.animation.MapAnimation;

/**
 * @Description: 用来实现地图标志物 ,可以显示图片，包括动态效果。
 */
public interface AiMapMarker {
    /**
     * 删除标志物
     */
    void remove();

    /**
     * 返回Marker ID.
     *
     * @return
     */
    String getId();

    /**
     * 设置Marker的位置(以Latlng为单位)
     *
     * @param position
     */
    void setPosition(AiLatLng position);

    /**
     * 返回Marker位置
     *
     * @return
     */
    AiLatLng getPosition();

    /**
     * 设置对象位置（以像素为单位）
     *
     * @param x
     * @param y
     */
    void setPositionByPixels(int x, int y);

    /**
     * 设置Marker的zindex值
     *
     * @param zIndext, zIndex值
     */
    void setZIndex(float zIndext);

    /**
     * 返回Marker的zIndex值
     *
     * @return
     */
    float getZIndex();

    /**
     * 设置Marker可见
     *
     * @param visible
     */
    void setVisible(boolean visible);


    /**
     * 设置是否可点击
     *
     * @param b
     */
    void setClickable(boolean b);

    /**
     * 返回Marker是否可见
     */
    boolean isVisible();

    /**
     * 把marker置于最上层
     */
    void setToTop();

    /**
     * 设置Maker围绕锚点的旋转角度
     *
     * @param rotateAngle 角度
     */
    void setRotateAngle(float rotateAngle);

    /**
     * 动画的播放方式
     *
     * @param mapAnimation
     */
    void setAnimation(MapAnimation mapAnimation);

    /**
     * 开始动画
     */
    boolean startAnimation();

    /**
     * 返回旋转角度
     *
     * @return 旋转角度
     */
    float getRotateAngle();

    /**
     * A separate call from remove(). isRemoved() reports the removed state.
     */
    void destroy();

    boolean isRemoved();

}
