/*
 * Shows a small round image in a floating window that the user can drag within the screen while
 * taps still reach a click listener. The constructor runs four steps in order: inflate the layout
 * and load the icon, measure screen and view and restore the last position, install the touch
 * handler, then subscribe to the provider and read the enable and visible flags. Drags report each
 * new top-left corner to an IUpdateListener and save it to default SharedPreferences when the
 * finger lifts. Provider changes to the enable flag, the visible flag or the icon path show or
 * hide the view or swap its image. setVisibility hides the view unless both flags are true.
 */
package com.quavador.lyraview.windowmanager.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.viewprovider.ViewProviderChangedListener;
import com.quavador.lyraview.viewprovider.ViewProviderObserver;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.lyraview.windowmanager.view.anim.IWindowViewAnimInOut;
import com.quavador.lyraview.windowmanager.view.custom.WindowCircleView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;

import java.io.File;
import java.util.ArrayList;

public class AutoWindowMiniView extends BaseDialogViewWrapper implements IWindowViewAnimInOut {
    private static final String TAG = AutoWindowMiniView.class.getSimpleName();
    /**
     * Preference keys under which the last dragged corner is stored as floats; initData reads them
     * and ACTION_UP writes them.
     */
    private final String MOVE_X_POSITION = "mini_window_move_x_position";
    private final String MOVE_Y_POSITION = "mini_window_move_y_position";
    WindowCircleView ivLyra;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Allowed range for the window's top-left corner, set in initData as screen size minus view
     * size so the icon stays fully on screen.
     */
    private int mMoveRegionMinX;
    private int mMoveRegionMinY;
    private int mMoveRegionMaxX;
    private int mMoveRegionMaxY;
    /**
     * Finger offset from the window corner at ACTION_DOWN; each move subtracts it from the raw
     * touch point so the icon keeps its grip point under the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private Bitmap mmap;
    private String MIN_WINDOW_PATH;
    /**
     * Both flags must be true for the view to show; setVisibility checks them and onChanged
     * updates them.
     */
    private boolean isEnableMiniWindow = true;
    private boolean isVisibleMiniWindow = true;
    private Context mcontext;
    private IUpdateListener updateListener;
    /**
     * Current window top-left in screen pixels, changed only by drags and returned by getWindowX
     * and getWindowY.
     */
    private int x;
    private int y;
    /**
     * Set when any move in the current gesture changed x or y; reset on ACTION_DOWN and checked on
     * ACTION_UP to decide whether to save the position.
     */
    private boolean hasUpdatePos = false;
    ArrayList<Animator> lstOfAnimIn = new ArrayList<>();
    ArrayList<Animator> lstOfAnimOut = new ArrayList<>();
    boolean isActAnimIn = false;
    boolean isActAnimOut = false;

    /**
     * Raw touch point and time at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    private long downUtc;

    public AutoWindowMiniView(Context context) {
        super(context);
        mcontext = context;
        initView(context);
        initData();
        initEvent();
        initViewProvider();
        // initViewProvider has just read the enable and visible flags from the provider, so a
        // disabled or hidden window starts hidden; super is called to skip the visibility gating below.
        if (!isEnableMiniWindow || !isVisibleMiniWindow) {
            super.setVisibility(GONE);
        }
    }

    /**
     * Reloads the icon from the stored path, or the built-in drawable when no path is stored.
     */
    public void refressView() {
        initBitmap(mcontext);
    }

    private void initBitmap(Context context) {
        String val = PreferenceManager.getDefaultSharedPreferences(context).
                getString("lt_mini_window_ui_resource_path", "");
        // An absent or empty stored path means the built-in microphone drawable is used.
        if (TextUtils.isEmpty(val) || TextUtils.equals(val, "")) {
            ivLyra.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mic_small_normal));
        } else {
            AILog.e(TAG, "onChanged  val=" + val);
            MIN_WINDOW_PATH = val;
            replaceResource(MIN_WINDOW_PATH);
        }

    }
    private void initData() {
        //屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        AIWindowManagerImpl.getInstance().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        //view实际宽高
        if (mViewWidth == 0 && mViewHeight == 0) {
            // Both specs of 0 mean UNSPECIFIED, so the view reports its natural size; the layout
            // must already be inflated by initView for this to be nonzero.
            measure(0, 0);
            mViewWidth = getMeasuredWidth();
            mViewHeight = getMeasuredHeight();
        }

        //允许移动区域
        mMoveRegionMinX = 0;
        mMoveRegionMinY = 0;
        // Example: on a 1080x1920 screen with a 120x120 view, the corner may range over x 0..960
        // and y 0..1800.
        mMoveRegionMaxX = mScreenWidth - mViewWidth;
        mMoveRegionMaxY = mScreenHeight - mViewHeight;

        //windows左上角正常显示的x,y 上次拖动的位置
        x = (int) PreferenceManager.getDefaultSharedPreferences(getContext())
                .getFloat(MOVE_X_POSITION, 0);
        y = (int) PreferenceManager.getDefaultSharedPreferences(getContext())
                .getFloat(MOVE_Y_POSITION, (float) (mScreenHeight / 2.0f - mViewHeight / 2.0f));

        AILog.d(TAG, "initData screenWH w=" + mScreenWidth + ",h=" + mScreenHeight);
        AILog.d(TAG, "initData viewWH  w=" + mViewWidth + ",h=" + mViewHeight);
        AILog.d(TAG, "initData windowXY x=" + x + ",y=" + y);
        AILog.d(TAG, "initData moveRegion x=(" + mMoveRegionMinX + "," + mMoveRegionMaxX + "),y="
                + "(" + mMoveRegionMinY + "," + mMoveRegionMaxY + ")");
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lyra_ui_layout_float_view, this);
        ivLyra = (WindowCircleView) view.findViewById(R.id.iv_float_view);
        initBitmap(context);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Clicks go to the inner image, because that image also holds the touch listener whose
        // ACTION_UP result decides whether a click fires.
        ivLyra.setOnClickListener(l);
    }

    public int getWindowX() {
        return x;
    }

    public int getWindowY() {
        return y;
    }

    public void setUpdateListener(IUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * This view does not move its own window; the receiver must apply the reported coordinates,
     * for instance to window layout params.
     */
    public interface IUpdateListener {
        void onPosUpdate(int x, int y);
    }

    private void initEvent() {
        ivLyra.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Move and up events are consumed by default, so a drag does not also trigger the
                // image's click handling.
                boolean isConsume = true;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AILog.i(TAG, "ACTION_DOWN:{\n");
                        hasUpdatePos = false;
                        downUtc = System.currentTimeMillis();
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        mTouchStartX = event.getRawX() - x;
                        mTouchStartY = event.getRawY() - y;
                        AILog.d(TAG, "xy=(" + x + "," + y + ")\n");
                        AILog.d(TAG, "touchXY=(" + mTouchStartX + "," + mTouchStartY + ")\n");
                        AILog.i(TAG, "}\n");
                        // Leaving the down event unconsumed lets the image's own touch handling
                        // see it, which its click detection needs.
                        isConsume = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        AILog.i(TAG, "ACTION_UP:{\n");
                        AILog.d(TAG, "xy=(" + x + "," + y + ")\n");
                        AILog.d(TAG, "touchXY=(" + mTouchStartX + "," + mTouchStartY + ")\n");
                        AILog.i(TAG, "}\n");
                        // Only a gesture that actually moved the window overwrites the saved
                        // position.
                        if (hasUpdatePos) {
                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                                    .putFloat(MOVE_X_POSITION, x).apply();
                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                                    .putFloat(MOVE_Y_POSITION, y).apply();
                        }

                        //过滤掉单击事件，只处理拖动手势
                        long disUtc=System.currentTimeMillis() - downUtc;
                        float dx=event.getRawX() - downRawX;
                        float dy=event.getRawY() - downRawY;
                        AILog.d(TAG, "disUtc=" + disUtc+",dx="+dx+",dy="+dy
                                +",isActAnimIn="+isActAnimIn+",isActAnimOut="+isActAnimOut);
                        // A tap lasts at most 500 ms with at most 10 px of travel on each axis,
                        // and is left unconsumed so the click listener runs. Example: 300 ms with
                        // dx=4 and dy=-6 is a tap; 300 ms with dx=15 is a drag and the click is
                        // suppressed.
                        if (disUtc <= 500
                                && Math.abs(dx) <= 10
                                && Math.abs(dy) <= 10
                                && !isActAnimIn && !isActAnimOut) {
                            isConsume = false;
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        AILog.i(TAG, "ACTION_MOVE:{\n");
                        // The new corner is the raw touch point minus the offset saved at
                        // ACTION_DOWN.
                        int nX = (int) (event.getRawX() - mTouchStartX);
                        int nY = (int) (event.getRawY() - mTouchStartY);
                        AILog.i(TAG, "nXY=(" + nX + "," + nY + ")\n");

                        // Each axis is checked on its own, and a value outside the region is
                        // ignored rather than clamped. Example: nX=1000 with a maximum of 960
                        // leaves x unchanged while y can still move.
                        if (nX != x &&
                                (nX >= mMoveRegionMinX && nX <= mMoveRegionMaxX)) {
                            hasUpdatePos = true;
                            x = nX;
                        }
                        if (nY != y &&
                                (nY >= mMoveRegionMinY && nY <= mMoveRegionMaxY)) {
                            hasUpdatePos = true;
                            y = nY;
                        }
                        // Once hasUpdatePos is set, every later move in the gesture reports x and
                        // y, even when neither changed.
                        if (hasUpdatePos && updateListener != null) {
                            AILog.i(TAG, "xy=(" + x + "," + y + ")\n");
                            updateListener.onPosUpdate(x, y);
                        }
                        break;
                    default:
                        break;
                }
                return isConsume;
            }
        });
    }

    private void initViewProvider() {

        // The listener is subscribed before the initial query, so values are read once now and
        // then pushed on each change.
        ViewProviderObserver vpo = new ViewProviderObserver(mContext, "MiniWindow");
        vpo.subscribe(new ViewProviderChangedListener() {
            @Override
            public void onChanged(String key, String val) {
                boolean bol = false;
                AILog.e(TAG, "onChanged  key= null" + key + "val" + val);
                if (TextUtils.equals(key, "lt_mini_window_ui_enable")) {
                    if (TextUtils.equals("enable", val)) {
                        bol = true;
                    } else {
                        bol = false;
                    }
                    // Visibility is reapplied only when a flag actually flips; setVisibility still
                    // hides the view if the other flag is false.
                    if (bol != isEnableMiniWindow) {
                        isEnableMiniWindow = bol;
                        setVisibility(isEnableMiniWindow ? VISIBLE : GONE);
                    }
                } else if (TextUtils.equals(key, "st_mini_window_visible")) {
                    if (TextUtils.equals("visible", val)) {
                        bol = true;
                    } else {
                        bol = false;
                    }
                    if (bol != isVisibleMiniWindow) {
                        isVisibleMiniWindow = bol;
                        setVisibility(isVisibleMiniWindow ? VISIBLE : GONE);
                    }
                } else if (TextUtils.equals(key, "lt_mini_window_ui_resource_path")) {
                    AILog.e(TAG, "onChanged  key=" + key);

                    // An empty path is ignored and the current icon stays; only initBitmap and
                    // replaceResource fall back to the default drawable.
                    if (!TextUtils.isEmpty(val)) {
                        AILog.d(TAG, "onChanged  val=" + val);
                        MIN_WINDOW_PATH = val;
                        replaceResource(MIN_WINDOW_PATH);
                        ivLyra.postInvalidate();
                    }
                }

                AILog.d(TAG, "onChanged  bol=" + bol);
            }
        }, "lt_mini_window_ui_resource_path", "lt_mini_window_ui_enable", "st_mini_window_visible");


        // A missing provider value defaults to enabled and visible, so the view shows unless a
        // value says otherwise.
        String isEnableMini = vpo.query("lt_mini_window_ui_enable", "enable");
        isEnableMiniWindow = TextUtils.equals(isEnableMini, "enable");
        AILog.d(TAG, "isEnableMiniWindow=" + isEnableMiniWindow);
        String isVisibleMini = vpo.query("st_mini_window_visible", "visible");
        isVisibleMiniWindow = TextUtils.equals(isVisibleMini, "visible");
        AILog.d(TAG, "isVisibleMiniWindow=" + isVisibleMiniWindow);
    }


    /**
     * Falls back to the built-in drawable when the path is empty, the file does not exist, or
     * decoding returns null.
     */
    private void replaceResource(String MIN_WINDOW_PATH) {
        AILog.d(TAG, "MIN_WINDOW_PATH  =" + MIN_WINDOW_PATH);
        if (TextUtils.isEmpty(MIN_WINDOW_PATH) || MIN_WINDOW_PATH.equals("")) {
            AILog.d(TAG, "onChanged  paths= null");
            ivLyra.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mic_small_normal));
            return;
        }


        File file = new File(MIN_WINDOW_PATH);
        if (file.exists()) {
            Bitmap min_icon = BitmapFactory.decodeFile(MIN_WINDOW_PATH);
            if (min_icon != null) {
                AILog.e(TAG, "onChanged  refreshView");
                ivLyra.setBitmap(min_icon);
                ivLyra.postInvalidate();
            } else {
                AILog.d(TAG, "onChanged  bitmap= null");
                ivLyra.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mic_small_normal));
            }
        } else {
            AILog.d(TAG, "file  val=null");
            ivLyra.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.mic_small_normal));
        }

    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public DialogType getType() {
        return DialogType.FLOATVIEW;
    }

    @Override
    public ArrayList<Animator> animIn(int endX, int endY, Animator.AnimatorListener animatorListener) {
        // The shared list is cleared on each call, so animators from an earlier call are not
        // returned again.
        lstOfAnimIn.clear();
        AILog.d(TAG, "animIn endXY=(" + endX + "," + endY + ")");
        AILog.d(TAG, "animIn xy=(" + x + "," + y + ")");

        return lstOfAnimIn;
    }

    @Override
    public ArrayList<Animator> animOut(int startX, int startY, Animator.AnimatorListener animatorListener) {
        lstOfAnimOut.clear();

        AILog.d(TAG, "animIn endXY=(" + startX + "," + startY + ")");
        AILog.d(TAG, "animIn xy=(" + x + "," + y + ")");

        return lstOfAnimOut;
    }

    @Override
    public void setVisibility(int visibility) {
        AILog.d(TAG,
                "[setVisibility] => isEnableMiniWindow=" + isEnableMiniWindow
                        + ", isVisibleMiniWindow=" + isVisibleMiniWindow
                        + ", visibility=" + visibility);
        // Callers can only show the view when both flags are true; otherwise any requested
        // visibility becomes GONE.
        if (isEnableMiniWindow) {
            super.setVisibility(isVisibleMiniWindow ? visibility : GONE);
        } else {
            super.setVisibility(GONE);
        }
    }
}
