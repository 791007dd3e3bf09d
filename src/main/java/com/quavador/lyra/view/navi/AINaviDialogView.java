/*
 * Hosts one navigation sub-view at a time (traffic, search with no result, search result list)
 * inside a single dialog container, and caches each sub-view by its class so that showing it again
 * reuses the same instance. Each show method clears the container, fetches or creates the cached
 * child, pushes data into it, and hands it to show(). show() attaches the child and records it as
 * mBlockView, then either asks ViewManager to display the container or only refreshes the window.
 * mBlockView decides getType and where Back and Home key-ups go. Detaching the container destroys
 * every cached child and empties the cache.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AINaviDialogView extends AbsNaviBaseView {

    private static final String TAG = AINaviDialogView.class.getSimpleName();

    /**
     * The child most recently passed to show(). getType and the key handlers read it. It is null
     * before the first show and after onDestroyView.
     */
    private BaseDialogView mBlockView;

    /**
     * Keyed by the concrete view class, so each sub-view type has at most one instance. Entries
     * stay here after removeAllViews and are only dropped in onDestroyView, after each one has
     * been destroyed.
     */
    Map<Class, AbsNaviBaseView> viewHashMap = new HashMap<>();// 添加的view集合

    public AINaviDialogView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
        init();
    }

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * 解除初始化
     */
    public void unInit() {
    }

    public void showTrafficView(RoadCondition bean) {
        // Clears the previous child first so the container always holds exactly one child; the
        // removed view stays cached in viewHashMap.
        removeAllViews();
        AITrafficView mViewV;
        if (viewHashMap.containsKey(AITrafficView.class)) {
            mViewV = (AITrafficView) viewHashMap.get(AITrafficView.class);
        } else {
            mViewV = new AITrafficView(mContext);
            viewHashMap.put(AITrafficView.class, mViewV);
        }
        // Data is set before show() so the first layout already has the traffic content.
        mViewV.updateDate(bean);
        show(mViewV);

        // 压缩对话框
        ViewManager.getInstance().getWindowAppearanceManager().packDialogBlockView(false);
    }

    public void showNoResultView() {
        removeAllViews();
        AINaviSearchNoResultView mSearchNoResultView;
        if (viewHashMap.containsKey(AINaviSearchNoResultView.class)) {
            mSearchNoResultView = (AINaviSearchNoResultView) viewHashMap.get(AINaviSearchNoResultView.class);
        } else {
            mSearchNoResultView = new AINaviSearchNoResultView(mContext);
            viewHashMap.put(AINaviSearchNoResultView.class, mSearchNoResultView);
        }
        show(mSearchNoResultView);
    }

    /**
     * @param searchIntent
     * @param lstOfPoi
     */
    public void showSearchResult(int searchIntent, List<Poi> lstOfPoi) {
        removeAllViews();
        AISearchResultRecycleView mSearchView;
        if (viewHashMap.containsKey(AISearchResultRecycleView.class)) {
            mSearchView = (AISearchResultRecycleView) viewHashMap.get(AISearchResultRecycleView.class);
        } else {
            mSearchView = new AISearchResultRecycleView(mContext);
            viewHashMap.put(AISearchResultRecycleView.class, mSearchView);
        }
        // Data is pushed before the window appearance changes and before show(), so the list is
        // filled by the time it is attached.
        mSearchView.updateData(searchIntent, lstOfPoi);


        // 收起自定义对话框
        ViewManager.getInstance().getWindowAppearanceManager().collapseDialogView();
        // 去掉导航内置对话框模糊效果
        ViewManager.getInstance().getWindowAppearanceManager().unPackDialogBlockView();
        show(mSearchView);
        // Marks the end of showing the POI list, for timing against a matching start log
        // elsewhere.
        AILog.d("Perfor", "NAVI.POI.SHOW.END");
    }


    /**
     * 处理列表数据更新服务
     *
     * @param index
     * @param lstOfData
     */
    public void onListDataUpdate(int index, List<Poi> lstOfData) {
        // Forwards the update only if a search view was created and its own showing flag, set in
        // show(), is true; otherwise the update is dropped and only logged.
        if (viewHashMap.containsKey(AISearchResultRecycleView.class)) {
            AISearchResultRecycleView mAISearchResultRecycleView = (AISearchResultRecycleView) viewHashMap.get(AISearchResultRecycleView.class);
            if (mAISearchResultRecycleView.isShowing()){
                mAISearchResultRecycleView.onListUpdate(index,lstOfData);
            }else{
                AILog.d(TAG,"AISearchResultRecycleView is not show!");
            }
        }else{
            AILog.d(TAG,"AISearchResultRecycleView is not contain!");
        }
    }

    private void show(AbsNaviBaseView view) {
        mBlockView = view;
        view.setIsShowing(true);
        // The child fills the container in both directions.
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The background view follows the current child; a child without one clears the previous
        // child's background.
        if (view.getBackGroundView() != null) {
            mBackGroundView = view.getBackGroundView();
        } else {
            mBackGroundView = null;
        }
        // The first show registers the container with ViewManager and keeps its result as the
        // showing flag; later shows only refresh the window, because the container is already
        // displayed.
        if (!isShowing()) {
            setIsShowing(ViewManager.getInstance().showView(this));
        } else {
            ViewManager.getInstance().refreshWindow();
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public DialogType getType() {
        // The dialog type follows the current child, e.g. a search list reports its own type; with
        // no child it falls back to DIALOG.
        return mBlockView != null ? mBlockView.getType() : DialogType.DIALOG;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching runs the full teardown, so a later show builds fresh child instances.
        onDestroyView();
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG_LC, "onDestroyView");
        AILog.d(TAG, "onDestroyView");
        mBackGroundView = null;
        removeAllViews();
        // Every cached child is destroyed, including ones no longer attached because a later show
        // replaced them.
        for (Map.Entry<Class, AbsNaviBaseView> entry : viewHashMap.entrySet()) {
            AbsNaviBaseView view = entry.getValue();
            view.onDestroyView();
        }
        viewHashMap.clear();
        setIsShowing(false);
        mBlockView = null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);
        // Only an ACTION_UP with repeat count 0 goes to onKeyUp, whose result then consumes or
        // releases the event; down events and repeats take the default dispatch.
        return event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0 ? onKeyUp(event.getKeyCode(), event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean isHandler = false;
        // Only Back and Home are handled; any other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            isHandler = onBackKeyUp(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            isHandler = onHomeKeyUp(keyCode, event);
        }
        AILog.d(TAG, "onKeyUp: " + isHandler);
        return isHandler;
    }

    /**
     * 处理 Home 键的信号事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    private boolean onHomeKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onHomeKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + mBlockView);
        boolean isHandler = false;
        // Only the guide-tips child handles Home itself. With any other child, or none, Home ends
        // the speech interaction and reports the key as handled.
        if (mBlockView instanceof AINaviGuideTipsView) {
            isHandler = mBlockView.dispatchKeyEvent(event);
        } else {
            // 其他情况下, Home 键直接退出交互
            AiLitContext.getSpeechManager().stopInteraction(TAG + "#onHomeKeyUp");
            isHandler = true;
        }
        return isHandler;
    }

    /**
     * 处理 Back 键的信号事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    private boolean onBackKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onBackKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + mBlockView);
        boolean isHandler = false;
        // 只有搜索列表页和导航提示页处理 Back 键
        if (mBlockView instanceof AISearchResultRecycleView || mBlockView instanceof AINaviGuideTipsView) {
            // The child's own dispatch result decides consumption; for any other child, Back
            // returns false and stays unhandled here.
            isHandler = mBlockView.dispatchKeyEvent(event);
        }
        return isHandler;
    }
}
