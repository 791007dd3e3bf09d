/*
 * Tracks which view is on top and which stable-interval views are showing, updating that state
 * from show and dismiss events once ViewPriorityManager approves them. DefaultPriorityStrategy
 * reads this same singleton through getTopViewInfo and containsStableView, so each approval sees
 * the state left by earlier events. Non-stable views replace or clear the single top slot. Stable
 * views are kept alongside it in a map keyed by dialog type.
 */
package com.quavador.ui.control.viewmanager.internal;

import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态管理器<p/>
 */

public class ViewStateManager {

    private static final String TAG = ViewStateManager.class.getSimpleName();

    /**
     * This starts as a freshly constructed WindowViewInfo rather than null. It becomes null after
     * a non-stable dismiss, after process death or after uninit, so callers of getTopViewInfo must
     * handle both cases.
     */
    private WindowViewInfo mTopViewInfo = new WindowViewInfo();

    /**
     * 稳定区间的View Map
     */
    private Map<String, WindowViewInfo> mStableViewMap = new HashMap<>();

    private ViewStateManager() {
    }

    public WindowViewInfo getTopViewInfo() {
        return mTopViewInfo;
    }

    public static ViewStateManager getInstance() {
        return ViewStateManagerHolder.instance;
    }

    /**
     * Returns true only when the event was approved and applied. An empty dialog type, or a state
     * other than show or dismiss, returns false and changes nothing.
     */
    public boolean onViewStateChanged(WindowViewInfo windowViewInfo) {
        boolean result = false;
        String dialogType = windowViewInfo.getDialogType();
        String state = windowViewInfo.getState();
        // A stored priority of exactly 0 is replaced by the type mapping; for example, a TIPS view
        // with priority 0 is treated as 800. This value decides between the stable map and the top
        // slot.
        int priority = windowViewInfo.getPriority() == 0 ? ViewPriorityManager.getInstance().getPriorityByType(dialogType) : windowViewInfo.getPriority();
        if (!TextUtils.isEmpty(dialogType)) {
            if ("show".equals(state)) {
                boolean isAuth = ViewPriorityManager.getInstance().requestShowAuth(windowViewInfo);
                if (isAuth) {
                    if (DefaultPriorityStrategy.Priority.isStableInterval(priority)) {
                        // The map holds one entry per dialog type, so a later stable view of the
                        // same type replaces the earlier one.
                        mStableViewMap.put(windowViewInfo.getDialogType(), windowViewInfo);
                    } else {
                        mTopViewInfo = windowViewInfo;
                        // This writes the resolved priority into the caller's own object, which is
                        // now the top view, so later explicit comparisons see a non-zero value for
                        // mapped types.
                        mTopViewInfo.setPriority(priority);
                        AILog.d(TAG, "onViewStateChanged top view info=" + mTopViewInfo);
                    }
                    result = true;
                }
            } else if ("dismiss".equals(state)) {
                boolean isAuth = ViewPriorityManager.getInstance().requestDismissAuth(windowViewInfo);
                if (isAuth) {
                    if (DefaultPriorityStrategy.Priority.isStableInterval(priority)) {
                        mStableViewMap.remove(windowViewInfo.getDialogType());
                    } else {
                        // Any approved non-stable dismiss empties the top slot, and no earlier
                        // view is restored.
                        mTopViewInfo = null;
                        AILog.d(TAG, "onViewStateChanged top view info=" + mTopViewInfo);
                    }
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Clears the top view and returns true when that view belongs to the given package. Returns
     * false if another package owns the top, and true when there is no top view. Stable map
     * entries are left untouched.
     */
    public boolean onViewStateInvalid(String pkgName) {
        boolean result = true;
        if (mTopViewInfo != null) {
            if (TextUtils.equals(mTopViewInfo.getPkgName(), pkgName)) {
                AILog.d(TAG, "process " + pkgName + " is dead reset status");
                mTopViewInfo = null;
                AILog.d(TAG, "onViewStateInvalid top view info=" + mTopViewInfo);
            } else {
                result = false;
            }
        }
        return result;
    }

    public boolean containsStableView(WindowViewInfo windowViewInfo) {
        if (windowViewInfo == null || TextUtils.isEmpty(windowViewInfo.getDialogType())) {
            AILog.d(TAG, "containsStableView windowViewInfo is null false");
            return false;
        }
        return mStableViewMap.containsKey(windowViewInfo.getDialogType());
    }

    /**
     * Only the top view is cleared; the stable map keeps its entries.
     */
    public void uninit() {
        mTopViewInfo = null;
    }

    private static final class ViewStateManagerHolder {
        public static ViewStateManager instance = new ViewStateManager();
    }

}
