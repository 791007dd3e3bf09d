/*
 * Shows search results as a paged vertical list beside a map and keeps the list selection, the
 * page indicator and the POI markers drawn on the map in step. updateData installs a new adapter;
 * page changes, marker clicks and the map-load callback each redraw the current page's markers
 * through NaviViewDrawManager and select the matching list item. List positions are global, while
 * map markers are numbered within their page, so selectMapPoiItem and selectListItem convert a
 * page-relative index using the current page and SEL_PAGE_SIZE. onListUpdate applies externally
 * pushed data and pages, and it sets mIsVoiceOperation so the page change that follows is not
 * broadcast back through AiNavi. The back key stops the speech interaction or returns to the
 * navigation index, depending on mSearchIntent.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.map.IMapDrawManager;
import com.quavador.aimap.map.IMapEventManager;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseMapView;
import com.quavador.lyra.view.food.custom.FlyBorderView;
import com.quavador.lyra.view.navi.custom.RecyclerViewPagerIndicator;
import com.quavador.lyra.view.navi.custom.SelRecyclerView;
import com.quavador.lyra.view.navi.custom.listener.IOnItemSelectListener;
import com.quavador.lyra.view.navi.custom.listener.IOnPageChangeListener;
import com.quavador.lyra.view.food.custom.utils.SnappingLinearLayoutManager;
import com.quavador.lyra.view.navi.draw.DrawPoi;
import com.quavador.lyra.view.navi.draw.IOnPoiFocusChangeListener;
import com.quavador.lyra.view.navi.draw.NaviViewDrawManager;
import com.quavador.lyra.view.navi.search.adapter.SelRecyclerAdapter;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uisdk.navi.AiNavi;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索显示列表
 **/

public class AISearchResultRecycleView extends AbsNaviBaseMapView {
    // 每页个数
    private static final int SEL_PAGE_SIZE = 3;
    /**
     * 列表
     */
    private SelRecyclerView mSelRecyclerView;
    /**
     * 列表飞框
     */
    private FlyBorderView mFlyBorderView;
    /**
     * 分页转点
     */
    private RecyclerViewPagerIndicator mIndicator;

    /**
     * Replaced with a new instance on every updateData call, and null until the first one, so
     * every reader checks it first.
     */
    private SelRecyclerAdapter mSelRecyclerAdapter;

    private IOnItemSelectListener<Poi> onItemSelectListener;
    private IMapDrawManager.OnMarkClickListener onMapMarkerClickListener;
    private IOnPageChangeListener onPageChangeListener;

    /**
     * Set to -1 until updateData stores the caller's search intent; only compared against 400 in
     * the dismiss and back-key paths.
     */
    private String TAG = AISearchResultRecycleView.class.getSimpleName();

    private int mSearchIntent = -1;

    private int mViewWidth;

    /**
     * Set by onListUpdate and consumed by the next onPageChange, which then skips broadcasting the
     * page change.
     */
    private boolean mIsVoiceOperation = false;

    /**
     * Page last reported by onPageChange; compared against the callback's previous page to decide
     * whether the change is broadcast.
     */
    private int mCurPageIndex = 0;
    /**
     * Becomes true on the first map-load callback and is never reset here; updateData uses it to
     * replay that callback for new data.
     */
    private boolean hasMapLoaded = false;
    /**
     * Main-looper handler that posts the 50 ms delayed selections after the adapter is replaced.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * initSelListener must run before initSelView, because initSelView registers
     * onPageChangeListener and would otherwise register null. initSelView also uses
     * mSelRecyclerView, so onCreateView must have inflated the layout by this point.
     */
    public AISearchResultRecycleView(Context context) {
        super(context);
        initSelListener();
        initSelView();
    }

    @Override
    public void onCreateView() {
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its own children.
        View view = mInflater.inflate(R.layout.navi_search_result_view, this);
        mSelRecyclerView = (SelRecyclerView) view.findViewById(R.id.navi_search_result_sel_recyclerview);
        mFlyBorderView = (FlyBorderView) view.findViewById(R.id.navi_search_result_fly_border);
        mIndicator = (RecyclerViewPagerIndicator) view.findViewById(R.id.navi_search_result_sel_indicator);
    }

    @Override
    protected void initMapSetting() {
        if (mMapView != null && mMapView.getAiMap() != null) {
            if (mMapView.getAiMap().getIMapSettings() != null) {
                int mapStyle = 7;
                mMapView.getAiMap().getIMapSettings().setMapType(mapStyle);
                mMapView.getAiMap().getIMapSettings().setTrafficEnabled(false);
            }
            if (mMapView.getAiMap().getIUISettings() != null) {
                mMapView.getAiMap().getIUISettings().setZoomControlsEnabled(false);
            }
        }
    }
    @Override
    protected void initMapListener() {
        // Creates the map-load, map-event and marker-click listeners; only the marker listener is
        // registered here, and only when a draw manager exists.
        if (mMapView != null && mMapView.getAiMap() != null) {
            // 地图加载绘制完成的回调
            onMapLoadedListener = new IMapEventManager.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    AILog.d(TAG, "onMapLoaded");
                    // Records the load so that a later updateData can replay this callback and
                    // redraw for the new data.
                    hasMapLoaded = true;
                    // 地图加载完成后绘制poi
                    // 选中地图默认page_0，state_none
                    selectMapPoiItem(0);
                    selectListItem(0);
                    // Markers are drawn from page 0 with page-relative indices starting at 0,
                    // matching the selection made just above.
                    NaviViewDrawManager.getInstance().drawPoiList(mMapView, getDrawPageLstData(0),
                            0, false);
                }
            };
            // Every gesture callback only logs; map gestures do not change the list.
            onMapEventListener = new IMapEventManager.MapEventLister() {
                @Override
                public void onClick() {
                    AILog.d(TAG, "onClick");
                }
                @Override
                public void onScroll() {
                    AILog.d(TAG, "onScroll");
                }
                @Override
                public void onFling() {
                    AILog.d(TAG, "onFling");
                }
                @Override
                public void onMapStable() {
                    AILog.d(TAG, "onMapStable");
                }
                @Override
                public void onDown(float v, float v1) {
                    AILog.d(TAG, "onDown");
                }

                @Override
                public void onUp(float v, float v1) {
                    AILog.d(TAG, "onUp");
                }

                @Override
                public void onLongPress(float v, float v1) {
                    AILog.d(TAG, "onLongPress");
                }

                @Override
                public void onTouchMoveOver() {
                    AILog.d(TAG, "onTouchMoveOver");

                }

                @Override
                public void onDoubleTap(float v, float v1) {
                    AILog.d(TAG, "onDoubleTap");
                }
            };
            // 地图marker点击
            onMapMarkerClickListener = new IMapDrawManager.OnMarkClickListener() {
                @Override
                public boolean onMarkClick(AiDrawMarker marker) {
                    AILog.d(TAG, "onMarkClick");
                    // 打回给adapter改变点击态
                    boolean interupt = NaviViewDrawManager.getInstance().onMarkClick(mMapView, marker,
                            new IOnPoiFocusChangeListener() {
                                @Override
                                public void onPoiFocusChange(int pageIndex) {
                                    selectMapPoiItem(pageIndex);
                                    selectListItem(pageIndex);
                                }
                            });
                    return interupt;
                }
            };
            if (mMapView.getAiMap().getMapDrawManager() != null) {
                mMapView.getAiMap().getMapDrawManager().registerOnMarkClickListener(onMapMarkerClickListener);
            }
        }
    }

    /**
     * 列表item选中、翻页及布局监听
     */
    private void initSelListener() {
        onItemSelectListener = new IOnItemSelectListener<Poi>() {
            @Override
            public void onItemSelect(int index, Poi data) {
                AILog.d(TAG, "onItemSelect index=" + index);
                // 广播列表选中事件
                AiNavi.getInstance().onListItemSelected(index, data);
            }
        };

        onPageChangeListener = new IOnPageChangeListener() {
            @Override
            public void onPageChange(int priPageIndex, int pageIndex) {
                // Broadcasts only user-driven changes whose previous page matches the tracked
                // page; a change that follows onListUpdate only clears the flag. In both cases the
                // map markers, mCurPageIndex and the indicator are updated.
                AILog.d(TAG, "onPageChange index=" + pageIndex);

                if (!mIsVoiceOperation) {
                    if (mCurPageIndex == priPageIndex) {
                        AiNavi.getInstance().onListPageChanged(pageIndex);
                    }
                } else {
                    mIsVoiceOperation = false;
                }

                NaviViewDrawManager.getInstance().drawPoiList(mMapView, getDrawPageLstData(pageIndex),
                        0, false);
                mCurPageIndex = pageIndex;
                mIndicator.onPageChanged(pageIndex);
            }
        };

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first layout pass, so the map centre is computed once from the
                // first measured width.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AILog.d(TAG, "w=" + getWidth() + ",h=" + getHeight());
                // The map centre x is half the screen width left of this view. For example, a 1920
                // px screen with a 640 px view gives x = (1920 - 640) / 2 = 640, and y is half the
                // screen height.
                mViewWidth = getWidth();

                // 设置地图中心位置
                setMapCenter((mScreenWidth - mViewWidth) / 2, mScreenHeight / 2);
            }
        });
    }

    private void initSelView() {
        // 1: 纵向布局
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(mContext, 1, false);
        linearLayoutManager.setPageSize(SEL_PAGE_SIZE);
        linearLayoutManager.setView(mSelRecyclerView);
        mSelRecyclerView.setHasFixedSize(true);
        mSelRecyclerView.setLayoutManager(linearLayoutManager);
        mSelRecyclerView.setPageSize(SEL_PAGE_SIZE);
        mSelRecyclerView.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Builds a fresh adapter instead of reusing the old one and attaches the fly border (only when
     * animation is on) and the indicator to the list. If the map has already loaded, the load
     * callback is replayed after 50 ms so that page 0 markers and selections match the new data.
     * Otherwise only list item 0 is selected, and markers wait for the real map-load callback.
     */
    public void updateData(int searchIntent, List<Poi> lstOfPoi) {
        mSearchIntent = searchIntent;

        mSelRecyclerAdapter = new SelRecyclerAdapter();
        mSelRecyclerAdapter.setData(lstOfPoi);
        mSelRecyclerAdapter.setPageSize(SEL_PAGE_SIZE);
        mSelRecyclerAdapter.setItemSelectListener(onItemSelectListener);
        mSelRecyclerView.setAdapter(mSelRecyclerAdapter);
        if (isDoAnim()){
            mFlyBorderView.attachToRecyclerView(mSelRecyclerView);
        }
        mIndicator.attachToRecyclerView(mSelRecyclerView);
        if (hasMapLoaded && onMapLoadedListener != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onMapLoadedListener.onMapLoaded();
                }
            },50);
        }else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectListItem(0);
                }
            },50);
        }
    }

    /**
     * Ignored until the list exists, and also for null data or a negative page. It applies only
     * when isDataUpdate reports a change: the data is swapped in, the adapter is reattached, the
     * given page is selected and its markers redrawn. Page 0 additionally gets its first item
     * selected on list and map after 50 ms.
     */
    public void onListUpdate(int index, List<Poi> lstOfData) {
        if (mSelRecyclerView == null) {
            return;
        }
        if (lstOfData == null) {
            return;
        }
        if (index < 0) {
            return;
        }

        if (isDataUpdate(index, lstOfData)) {
            // Marks the coming page change as externally driven, so onPageChange will not echo it
            // through onListPageChanged.
            mIsVoiceOperation = true;

            int curPageIndex = mSelRecyclerView.getCurrentPageIndex();
            if (index != curPageIndex) {
                // The indicator is moved directly because selecting the page below may not report
                // a change for it.
                mIndicator.onPageChanged(index);
            }
            mSelRecyclerAdapter.setData(lstOfData);
            mSelRecyclerAdapter.notifyDataSetChanged();
            mSelRecyclerView.setAdapter(mSelRecyclerAdapter);
            mSelRecyclerView.selectPage(index);
            NaviViewDrawManager.getInstance().drawPoiList(mMapView, getDrawPageLstData(index), 0,
                    false);
            if (index == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectListItem(0);
                        selectMapPoiItem(0);
                    }
                },50);
            }
        }
    }

    /**
     * 数据是否改变
     *
     * @param index
     * @param lstOfData
     * @return true:数据更改
     *
     * <br>  1.数据大小更改
     * <br>  2.数据项更改
     */
    private boolean isDataUpdate(int index, List<Poi> lstOfData) {
        // Starts as true, so any branch that only logs returns true; false comes from invalid
        // input, a missing list or adapter, a null item, or an exact match.
        boolean isUpdate = true;
        if (index < 0 || lstOfData == null || lstOfData.size() == 0) {
            // 非法数据
            isUpdate = false;
            AILog.d(TAG, "data err! no update!");

        } else {
            // 判断数据是否一致,不一致则update
            if (mSelRecyclerAdapter != null && mSelRecyclerView != null) {
                int curPageIndex = mSelRecyclerView.getCurrentPageIndex();
                List<Poi> curData = mSelRecyclerAdapter.getAllData();
                if (curData == null) {
                    AILog.d(TAG, "cur data is null! update! ");
                } else if (index != curPageIndex) {
                    AILog.d(TAG, "page index changed! update! ");
                } else {
                    // With equal sizes, items are compared in order: the first unequal item stops
                    // with true, a null item stops with false, and reaching the last item with all
                    // equal gives false. For example, [A, B, C] against current [A, B, C] on the
                    // same page returns false, while [A, X, C] returns true at i = 1.
                    if (lstOfData.size() == curData.size()) {
                        // 大小一致继续比较各项
                        for (int i = 0; i < lstOfData.size(); i++) {
                            Poi tmp = lstOfData.get(i);
                            if (tmp == null) {
                                isUpdate = false;
                                AILog.d(TAG, "data contains null!no update!");
                                break;
                            } else {
                                // 有不一样
                                if (!tmp.equals(curData.get(i))) {
                                    AILog.d(TAG, "data changed! update!");
                                    break;
                                }
                                // 所有项相同，不update
                                if (i == lstOfData.size() - 1) {
                                    isUpdate = false;
                                    AILog.d(TAG, "data no changed!no update!");
                                    break;
                                }

                            }
                        }
                    } else {
                        AILog.d(TAG, "data size changed! update! ");
                    }

                }
            } else {
                isUpdate = false;
                AILog.d(TAG, "has not show list! no update!");

            }

        }
        return isUpdate;
    }

    public void disMissParkRecommendView() {
        // Only search intent 400 ends the speech interaction here; the tag passed identifies the
        // calling method.
        if (mSearchIntent == 400) {
            AILog.d(TAG, "dismissParkRecommendView");
            AiLitContext.getSpeechManager().stopInteraction(TAG + "#disMissParkRecommendView");
        }
    }

    /**
     * Numbers POIs by their position in the full list, unlike getDrawPageLstData, which restarts
     * at 0 on every page.
     */
    private List<DrawPoi> getDrawLstData() {
        List<DrawPoi> lstOfDrawData = new ArrayList<DrawPoi>();
        if (mSelRecyclerAdapter != null) {
            List<Poi> lstOfPoiData = mSelRecyclerAdapter.getAllData();
            for (int i = 0; i < lstOfPoiData.size(); i++) {
                DrawPoi drawPoi = new DrawPoi();
                drawPoi.poi = lstOfPoiData.get(i);
                drawPoi.index = i;
                lstOfDrawData.add(drawPoi);
            }
        }
        return lstOfDrawData;
    }

    /**
     * Returns an empty list when there is no adapter and null when the adapter has no data for
     * that page. Otherwise each POI gets its index within the page, the same numbering marker
     * clicks report.
     */
    private List<DrawPoi> getDrawPageLstData(int index) {
        List<DrawPoi> lstOfDrawData = new ArrayList<DrawPoi>();
        if (mSelRecyclerAdapter != null) {
            List<Poi> lstOfPoiData = getPageData(index);
            if (lstOfPoiData == null) {
                lstOfDrawData = null;
            } else {
                // 每页首个为0
                for (int i = 0; i < lstOfPoiData.size(); i++) {
                    DrawPoi drawPoi = new DrawPoi();
                    drawPoi.poi = lstOfPoiData.get(i);
                    drawPoi.index = i;
                    lstOfDrawData.add(drawPoi);
                }
            }
        }
        return lstOfDrawData;
    }

    /**
     * Delegates to the adapter, which must already be set by updateData.
     */
    public List<Poi> getPageData(int pageIndex) {
        return mSelRecyclerAdapter.getPageData(pageIndex);
    }

    /**
     * 选中地图对应poi点
     */
    private void selectMapPoiItem(int index) {
        if (mMapView != null) {
            // 根据当前页数计算真实index
            int curPageIndex = mSelRecyclerView.getCurrentPageIndex();
            // Converts a page-relative index to a position in the full list. For example, index 1
            // on page 2 gives 1 + 2 * 3 = 7, and out-of-range results return without drawing.
            int targetIndex = index + curPageIndex * SEL_PAGE_SIZE;

            AILog.d(TAG, "selectMapPoiItem index=" + index + ",targetIndex=" + targetIndex);
            List<Poi> lstOfAllPoi = mSelRecyclerAdapter == null ? null : mSelRecyclerAdapter.getAllData();
            if (lstOfAllPoi == null || targetIndex < 0 || targetIndex >= lstOfAllPoi.size()) {
                return;
            }
            DrawPoi drawPoi = new DrawPoi();
            // The map keeps the page-relative index while the POI itself comes from the global
            // position.
            drawPoi.index = index; // 地图对应page中的索引
            drawPoi.poi = lstOfAllPoi.get(targetIndex);
            NaviViewDrawManager.getInstance().onSelectPoi(mMapView, drawPoi, false);
        }

    }

    /**
     * 选中poi list
     */
    private void selectListItem(int index) {
        int curPageIndex = mSelRecyclerView.getCurrentPageIndex();
        // Same conversion as selectMapPoiItem: index 0 on page 1 selects list position 3.
        int targetIndex = index + curPageIndex * SEL_PAGE_SIZE;
        AILog.d(TAG, "selectListItem index=" + index + ",targetIndex=" + targetIndex);

        if (mSelRecyclerView != null) {
            mSelRecyclerView.selectItem(targetIndex);
        }
    }

    @Override
    protected void recycleMapView() {
        // Unregisters the marker listener before clearing the drawn POIs, and nulls the field so a
        // second call skips unregistering.
        if (mMapView != null) {
            if (onMapMarkerClickListener != null) {
                if (mMapView.getAiMap().getMapDrawManager() != null) {
                    mMapView.getAiMap().getMapDrawManager().unregisterOnMarkClickListener(onMapMarkerClickListener);
                }
                onMapMarkerClickListener = null;
            }
            NaviViewDrawManager.getInstance().clear(mMapView);
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);
        // Only the first ACTION_UP of a key press goes to onKeyUp. Down events, repeats and keys
        // that onKeyUp does not handle use the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                && onKeyUp(event.getKeyCode(),event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean isHandler = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            isHandler = onBackKeyUp(keyCode,event);
        }
        AILog.d(TAG, "onKeyUp: " + isHandler);
        return isHandler;
    }

    /**
     * Always reports the key as consumed. Search intent 400 ends the speech interaction, and any
     * other intent returns to the navigation index instead.
     */
    private boolean onBackKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onBackKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean isHandler;
        if (mSearchIntent == 400) {
            AiLitContext.getSpeechManager().stopInteraction(TAG + "#onBackKeyUp");
        } else {
            AiNavi.getInstance().jumpNaviIndex(true,false);
        }
        isHandler = true;
        return isHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
    }

    /**
     * The page listener is removed from the list when the list exists, but the listener fields are
     * cleared only when an adapter was created, which also detaches the item listener from it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AILog.d(TAG, "onDestroyView");
        if (mSelRecyclerView != null) {
            mSelRecyclerView.removeOnPageChangeListener(onPageChangeListener);
        }
        if (mSelRecyclerAdapter != null) {
            mSelRecyclerAdapter.setItemSelectListener(null);
            onItemSelectListener = null;
            onPageChangeListener = null;
        }

    }

}
