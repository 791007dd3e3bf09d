/*
 * Base for the navigation dialog views. Its constructor captures an inflater and the screen size
 * once, then calls the subclass's onCreateView, which therefore runs before subclass field
 * initialisers. isDoAnim maps the animation level to whether effects are on. Detaching marks the
 * dialog as not showing and drops the inflater.
 */
package com.quavador.lyra.view.navi.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.widget.anim.util.AnimationUtils;

/**
 * 视图基类
 *
 */
public abstract class AbsNaviBaseView extends BaseDialogView implements INaviBaseView {
    private String TAG = AbsNaviBaseView.class.getSimpleName();
    protected String TAG_LC = "view_life_cycle";
    protected LayoutInflater mInflater;
    /**
     * Read once in the constructor and never refreshed afterwards.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    public AbsNaviBaseView(Context context) {
        super(context);
        AILog.d(TAG, "constructor");
        mInflater = LayoutInflater.from(mContext);
        mScreenWidth = NaviResUtils.getScreenWidth();
        mScreenHeight = NaviResUtils.getScreenHeight();

        onCreateView();
        AILog.d(TAG, "constructor onCreateView");
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    protected boolean isDoAnim() {
        boolean ret = true;

        // Level 1 and any unlisted level, such as 0 or 4, give true. Only levels 2 and 3 give
        // false.
        int animLevel = AnimationUtils.getInstance(mContext).getAnimationLevel();
        switch (animLevel) {
            case 1: {
                ret = true;
                break;
            }
            case 2:
            case 3: {
                ret = false;
                break;
            }
            default:
                break;
        }

        AILog.d(TAG, "isDoAnim ret=" + ret);
        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        AILog.d(TAG_LC, "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        AILog.d(TAG_LC, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // After detach, mInflater is null, so any inflating must happen before that point.
        this.setIsShowing(false);

        mInflater = null;
    }
}
