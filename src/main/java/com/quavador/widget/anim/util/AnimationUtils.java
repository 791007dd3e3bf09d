/*
 * Builds frame animations whose frame count is cut down by a level read once from the
 * config.properties key ro_animation_frame through ConfigUtil. getInstance creates one shared
 * instance on first call, keeping that first Context and level for later calls.
 * getAnimationDrawable then keeps every level-th resource ID and stretches each kept frame's
 * duration by the same factor, so the animation runs about as long with fewer images.
 */
package com.quavador.widget.anim.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;

/**
 * 定义动画效果帧数
 * 可以通过config.properties中的ro_animation_frame属性设置动画帧数倍率。
 */
public class AnimationUtils {
    private static final String TAG = "AnimationUtils";
    /**
     * Created on the first getInstance call only; later Context arguments are ignored.
     */
    private static AnimationUtils mInstance = null;
    /** 帧数倍率，1,2,3 */
    private int level = 1;

    private Context mContext = null;

    public AnimationUtils(Context ctx){
        // The String overload of readProp returns the trimmed property text, or "1" when the key
        // is absent, and Integer.valueOf parses it.
        level = Integer.valueOf(ConfigUtil.readProp(ctx, ConfigUtil.RO_ANIMATION_FRAME, "1"));
        Log.d(TAG, "AnimationUtils: level"+level);
        mContext = ctx;
    }

    public static AnimationUtils getInstance(Context context){
        if(mInstance == null){
            mInstance = new AnimationUtils(context);
        }

        return mInstance;
    }

    /**
     *
     * @param drawalbes 定义动画效果资源ID
     * @param interval 定义动画效果帧间隔
     */
    public AnimationDrawable getAnimationDrawable(int[] drawalbes, int interval){
        AnimationDrawable animationDrawable = new AnimationDrawable();
        final int animCount = drawalbes.length;
        // Example: 10 IDs, interval 40, level 2 keep indices 0,2,4,6,8 as five 80 ms frames, 400
        // ms in total like the full 10 × 40. Level 3 keeps 0,3,6,9 at 120 ms each.
        int realInterval = interval * level;
        for (int i=0; i<animCount; i+=level){
            animationDrawable.addFrame(mContext.getResources().getDrawable(drawalbes[i]), realInterval);
        }
        return animationDrawable;
    }

    /**
     * 获取动画效果设置等级
     */
    public int getAnimationLevel(){return level;}

    /**
     * Named values for level: HIGHT keeps every frame, MIDDLE every second, LOW every third.
     */
    public static class AnimationLevel{
        public static final int HIGHT = 1;
        public static final int MIDDLE = 2;
        public static final int LOW = 3;
    }

}
