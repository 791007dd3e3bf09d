/*
 * Decides whether a window view may be shown or dismissed by comparing it with the current top
 * view and the stable views held in the ViewStateManager singleton. It also maps dialog type
 * strings to the numeric priorities of the nested Priority table. Explicit priorities on
 * WindowViewInfo are compared only when both sides have one above zero. Otherwise both types are
 * mapped through getPriorityByType, whose values fall into the half-open intervals that Priority
 * defines.
 */
package com.quavador.ui.control.viewmanager.internal;

import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.internal.service.WindowServiceProtocol;
import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

/**
 * 默认优先级策略<p/>
 */
public class DefaultPriorityStrategy implements IPriorityStrategy {

    private static final String TAG = DefaultPriorityStrategy.class.getSimpleName();

    /**
     * Returns true when the view may be shown, which is how ViewStateManager uses the result; the
     * local flag starts true and is cleared only on denial. An empty dialog type is denied. A
     * missing top view, or a top view with an empty type, lets any typed view through.
     */
    @Override
    public boolean requestShowAuth(WindowViewInfo windowViewInfo) {
        boolean refuse = true;
        String toShowType = windowViewInfo.getDialogType();
        int toShowPriority = windowViewInfo.getPriority();
        if (TextUtils.isEmpty(toShowType)) {
            refuse = false;
            AILog.i(TAG, "requestShowAuth dialogType is empty refuse!");
        } else {
            WindowViewInfo topViewInfo = ViewStateManager.getInstance().getTopViewInfo();
            if (topViewInfo == null) {
                AILog.i(TAG, "requestShowAuth topViewInfo is null accept!");
            } else {
                String mTopViewType = topViewInfo.getDialogType();
                int mTopViewPriority = topViewInfo.getPriority();
                if (TextUtils.isEmpty(mTopViewType)) {
                    AILog.i(TAG, "requestShowAuth mTopViewType is empty accept!");
                } else {
                    AILog.d(TAG, "requestShowAuth mTopViewType=" + mTopViewType + ",toShowType=" + toShowType);
                    // An interactive view can be approved early, skipping the priority comparison.
                    // With the wakeup re-dialog setting on, this happens over any top view except
                    // PHONE. With it off, it happens only over DIALOG_DELAY or DIALOG_FULL. In
                    // every other case it falls through to the priority checks below.
                    if (TextUtils.equals(DialogType.INTERACTIVE.getType(), toShowType)) {
                        if (WindowServiceProtocol.Config.isWakeupReDialog()) {
                            if (!TextUtils.equals(DialogType.PHONE.getType(), mTopViewType)) {
                                AILog.d(TAG, "requestShowAuth awake again!");
                                return refuse;
                            }
                        } else {
                            if (TextUtils.equals(DialogType.DIALOG_DELAY.getType(), mTopViewType)
                                    || TextUtils.equals(DialogType.DIALOG_FULL.getType(), mTopViewType)) {
                                AILog.d(TAG, "requestShowAuth awake again!");
                                return refuse;
                            }
                        }
                    }

                    // Explicit priorities are compared only when both are above zero. A lower
                    // incoming value is denied and an equal one is allowed: incoming 900 over top
                    // 1000 gives -100 and is refused, while incoming 1000 over 1000 is accepted.
                    if (!(toShowPriority <= 0 || mTopViewPriority <= 0)) {
                        AILog.d(TAG, "requestShowAuth mTopViewPriority=" + mTopViewPriority + ",toShowPriority=" + toShowPriority);
                        if (toShowPriority - mTopViewPriority < 0) {
                            refuse = false;
                        }
                    } else {
                        // If either side has a zero or negative priority, both explicit values are
                        // ignored and the two types are mapped instead; an unknown type maps to 0.
                        int curPriority = getPriorityByType(mTopViewType);
                        int targetPriority = getPriorityByType(toShowType);

                        AILog.d(TAG, "requestShowAuth curPriority=" + curPriority + ",targetPriority=" + targetPriority);

                        // A view whose type maps into the stable interval is always allowed. Other
                        // views are denied only when strictly lower: TIPS (800) over NAVI (2000)
                        // is refused, while WEATHER (2000) over INTERACTIVE (1000) is accepted.
                        if (!Priority.isStableInterval(targetPriority)) {
                            if (targetPriority < curPriority) {
                                refuse = false;
                            }
                        } else {
                            // 低优先级的页面第一次显示
                        }
                    }
                }
            }
        }
        return refuse;
    }

    /**
     * Returns true when the view may be dismissed. Its priority falls back to the type mapping
     * when it is not above zero: a WINDOW with priority 0 becomes 800, which is outside the stable
     * interval, so it is checked against the top view.
     */
    @Override
    public boolean requestDismissAuth(WindowViewInfo windowViewInfo) {
        boolean dismiss = false;
        String toHideType = windowViewInfo.getDialogType();
        int toHidePriority = windowViewInfo.getPriority();
        if (toHidePriority <= 0) {
            toHidePriority = getPriorityByType(toHideType);
        }
        String pkgName = windowViewInfo.getPkgName();
        WindowViewInfo topViewInfo = ViewStateManager.getInstance().getTopViewInfo();

        // A stable view may be dismissed only if a stable view of the same dialog type is
        // recorded, whatever is on top.
        if (Priority.isStableInterval(toHidePriority)) {
            boolean hasShowStableView = ViewStateManager.getInstance().containsStableView(windowViewInfo);
            if (hasShowStableView) {
                dismiss = true;
            }
            AILog.d(TAG, "requestDismissAuth mTopView isStableInterval hasShowStableView=" + hasShowStableView);
        } else {
            // With no top view, a non-stable dismiss is refused.
            if (topViewInfo == null) {
                AILog.d(TAG, "requestDismissAuth mTopView is null refuse!");
            } else {
                String mTopViewType = topViewInfo.getDialogType();
                String mTopViewPkgName = topViewInfo.getPkgName();
                AILog.d(TAG, "requestDismissAuth mTopViewType=" + mTopViewType + ",toShowType=" + toHideType);
                // A matching type alone is enough here; the package is not compared.
                if (TextUtils.equals(mTopViewType, toHideType)) {
                    dismiss = true;
                } else {
                    // A WINDOW view from the same package as the top view may also be dismissed
                    // when the top has a different type, unless that top is a PHONE view.
                    if (TextUtils.equals(mTopViewPkgName, pkgName)
                            && TextUtils.equals(toHideType, DialogType.WINDOW.getType())
                            && !TextUtils.equals(mTopViewType, DialogType.PHONE.getType())) {
                        dismiss = true;
                    }
                }
            }
        }
        return dismiss;
    }

    /**
     * Allows closing windows unless the current top view has type PHONE_DIALOG or PHONE; with no
     * top view it returns true.
     */
    @Override
    public boolean dismissWindow(String pkgName) {
        boolean dismiss = true;
        WindowViewInfo topViewInfo = ViewStateManager.getInstance().getTopViewInfo();
        if (topViewInfo != null) {
            if (TextUtils.equals(topViewInfo.getDialogType(), DialogType.PHONE_DIALOG.getType())
                    || TextUtils.equals(topViewInfo.getDialogType(), DialogType.PHONE.getType())) {
                AILog.d(TAG, "dismissWindow refuse top is" + topViewInfo.toString());
                dismiss = false;
            }
        }
        return dismiss;
    }

    /**
     * Maps a dialog type string to its priority constant by exact, case-sensitive comparison. A
     * null or unknown type keeps the starting value 0, which equals TYPE_DEFAULT and lies below
     * every interval. Several types share a value, so a caller cannot recover the type from the
     * number.
     */
    @Override
    public int getPriorityByType(String type) {
        int priority = 0;
        if (TextUtils.equals(type, DialogType.DIALOG.getType())
                || TextUtils.equals(type, DialogType.DIALOG_FULL.getType())
                || TextUtils.equals(type, DialogType.DIALOG_DELAY.getType())) {
            priority = Priority.TYPE_DIALOG_DEFAULT;

        } else if (TextUtils.equals(type, DialogType.INTERACTIVE.getType())) {
            priority = Priority.TYPE_DIALOG_INTERACTIVE;

        } else if (TextUtils.equals(type, DialogType.TIPS.getType())) {
            priority = Priority.TYPE_TIPS_BANNER;

        } else if (TextUtils.equals(type, DialogType.NAVI_NOTIFICATION.getType())
                || TextUtils.equals(type, DialogType.NAVI_TIPS.getType())
                || TextUtils.equals(type, DialogType.NAVI_TIPS_FULL.getType())
                || TextUtils.equals(type, DialogType.STABLE_PRE_LOAD.getType())) {
            // Navigation notices, navigation tips and stable preload all land in the stable
            // interval [500, 800), so they are kept in the stable map rather than as the top view.
            priority = Priority.TYPE_STABLE;

        } else if (TextUtils.equals(type, DialogType.WINDOW.getType())) {
            priority = Priority.TYPE_DIALOG_WINDOW;

        } else if (TextUtils.equals(type, DialogType.PHONE.getType())) {
            priority = Priority.TYPE_DIALOG_PHONE;

        } else if (TextUtils.equals(type, DialogType.PHONE_BLOCK.getType())) {
            priority = Priority.TYPE_STABLE_PHONE_BLOCK;

        } else if (TextUtils.equals(type, DialogType.STATIC_ACTIVITY.getType())) {
            priority = Priority.TYPE_STATIC_ACTIVITY;

        } else if (TextUtils.equals(type, DialogType.NAVI.getType())) {
            priority = Priority.TYPE_DIALOG_NAVI;

        } else if (TextUtils.equals(type, DialogType.WEATHER.getType())) {
            priority = Priority.TYPE_DIALOG_WEATHER;

        } else if (TextUtils.equals(type, DialogType.STOCK.getType())) {
            priority = Priority.TYPE_DIALOG_STOCK;

        } else if (TextUtils.equals(type, DialogType.BANNER.getType())) {
            priority = Priority.TYPE_TIPS_NOTIFICATION;

        } else if (TextUtils.equals(type, DialogType.NEWS.getType())) {
            priority = Priority.TYPE_STABLE_NEWS;

        } else if (TextUtils.equals(type, DialogType.PHONE_DIALOG.getType())
                || TextUtils.equals(type, DialogType.PHONE_DIALOG_MESSAGE.getType())) {
            priority = Priority.TYPE_DIALOG_PHONE_DIALOG;

        } else if (TextUtils.equals(type, DialogType.WECHAT.getType())) {
            // WECHAT shares the notification value 800 with BANNER.
            priority = Priority.TYPE_TIPS_NOTIFICATION;
        }
        return priority;
    }

    /**
     * 优先级区间
     */
    public final static class Priority {
        /**
         * getPriorityByType returns this value for unmapped types. It sits below the stable
         * interval, so such views are treated as non-stable and compare lowest against any mapped
         * top type.
         */
        public static final int TYPE_DEFAULT = 0;

        /**
         * 稳定型页面 eg:切歌
         */
        public static final int TYPE_STABLE = 500;

        /**
         * 稳定型阻塞状态命令返回 eg:拒绝来电
         */
        public static final int TYPE_STABLE_PHONE_BLOCK = 500;

        /**
         * 稳定型页面 eg:信息尾句
         */
        public static final int TYPE_STABLE_NEWS = 500;

        /**
         * 模糊型tip eg:channel_id为其他发来的消息如打开应用app后收到的tips
         */
        public static final int TYPE_TIPS_BANNER = 800;

        /**
         * 模糊型通知类Tips eg:短信，微信通知，语音通知
         */
        public static final int TYPE_TIPS_NOTIFICATION = 800;

        /**
         * 弹窗型页面 eg:停车券等window
         */
        public static final int TYPE_DIALOG_WINDOW = 800;

        /**
         * 静态型页面 eg:布局导航页面
         */
        public static final int TYPE_STATIC_ACTIVITY = 900;

        /**
         * 交互型页面 包含唤醒
         */
        public static final int TYPE_DIALOG_INTERACTIVE = 1000;

        /**
         * 导航查询页面
         */
        public static final int TYPE_DIALOG_NAVI = 2000;

        /**
         * 查询型页面 eg:天气，股票，微信，办机卡，电话簿查询
         */
        public static final int TYPE_DIALOG_STOCK = TYPE_DIALOG_NAVI;
        /**
         * These aliases all equal 2000, so weather, stock, WeChat and phone dialog views tie with
         * navigation and, in the type comparison, do not deny one another.
         */
        public static final int TYPE_DIALOG_WEATHER = TYPE_DIALOG_NAVI;
        public static final int TYPE_DIALOG_WECHAT = TYPE_DIALOG_NAVI;
        public static final int TYPE_DIALOG_PHONE_DIALOG = TYPE_DIALOG_NAVI;

        /**
         * 默认弹窗优先级
         */
        public static final int TYPE_DIALOG_DEFAULT = TYPE_DIALOG_NAVI;

        /**
         * 电话接听界面
         */
        public static final int TYPE_DIALOG_PHONE = 3000;

        /**
         * The stable interval is [500, 800). Because the tips interval starts at 800, the two
         * never overlap, and a value of exactly 800 counts as tips.
         */
        public static boolean isStableInterval(int priority) {
            return priority >= TYPE_STABLE && priority < TYPE_TIPS_BANNER;
        }

        /**
         * The interval is [800, 1000), which also covers TYPE_DIALOG_WINDOW (800) and
         * TYPE_STATIC_ACTIVITY (900).
         */
        public static boolean isTipsInterval(int priority) {
            return priority >= TYPE_TIPS_BANNER && priority < TYPE_DIALOG_INTERACTIVE;
        }

        /**
         * The interval is [1000, 2000), which includes the interactive value 1000 but not
         * navigation at 2000.
         */
        public static boolean isWindowInterval(int priority) {
            return priority >= TYPE_DIALOG_INTERACTIVE && priority < TYPE_DIALOG_NAVI;
        }

        /**
         * The interval is [2000, 3000), which holds the navigation, query and default dialog
         * values but excludes the phone value 3000.
         */
        public static boolean isDialogInterval(int priority) {
            return priority >= TYPE_DIALOG_NAVI && priority < TYPE_DIALOG_PHONE;
        }

        /**
         * This is an exact match only, so any value above 3000 falls in no interval.
         */
        public static boolean isPhoneInterval(int priority) {
            return priority == TYPE_DIALOG_PHONE;
        }

    }

}
