/*
 * Shows restaurant results in a paged vertical RecyclerView, three items per page, with a moving
 * border and a page indicator attached to the list. The constructor creates a main-thread handler,
 * then the listeners, then the layout manager; onCreateView inflates the layout and finds the
 * list, border and indicator views. updateData installs a new adapter on a full load, or when page
 * 0 is requested, selects the requested page and, 100 ms later, selects the first item of the
 * current page. Choosing an item builds a Restaurant from the Shop and asks AiFood to start
 * navigation; a page change made by the user is reported to AiFood as a page turn, and every page
 * change updates the indicator.
 */
package com.quavador.lyra.view.food;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.base.AbsFoodBaseView;
import com.quavador.lyra.view.food.bean.Shop;
import com.quavador.lyra.view.food.custom.FlyBorderView;
import com.quavador.lyra.view.food.custom.RecyclerViewPagerIndicator;
import com.quavador.lyra.view.food.custom.SelRecyclerView;
import com.quavador.lyra.view.food.custom.listener.IOnItemSelectListener;
import com.quavador.lyra.view.food.custom.listener.IOnPageChangeListener;
import com.quavador.lyra.view.food.custom.utils.SnappingLinearLayoutManager;
import com.quavador.lyra.view.food.search.adapter.SelRecyclerAdapter;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uisdk.food.AiFood;

import java.util.List;

public class AISearchResultRecycleView extends AbsFoodBaseView {
    private String TAG = AISearchResultRecycleView.class.getSimpleName();
    /**
     * Items per page, shared by the layout manager, the list and the absolute-index arithmetic in
     * selectListItem.
     */
    private static final int SEL_PAGE_SIZE = 3;
    private SelRecyclerView mSelRecyclerView;

    private FlyBorderView mFlyBorderView;
    private RecyclerViewPagerIndicator mIndicator;

    private IOnItemSelectListener<Shop> onItemSelectListener;
    private IOnPageChangeListener onPageChangeListener;
    private SelRecyclerAdapter mSelRecyclerAdapter;
    /**
     * Last page index reported by the page-change listener.
     */
    private int mCurPageIndex = 0;
    private Handler mHandler;
    private int mViewWidth;
    private boolean hasMapLoaded = false;

    public AISearchResultRecycleView(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
        initSelListener();
        initSelView();
    }

    @Override
    public void onCreateView() {
        View rootView = mInflater.inflate(R.layout.food_search_result_view, this);
        mSelRecyclerView = (SelRecyclerView) rootView.findViewById(R.id.food_search_result_sel_recyclerview);
        mFlyBorderView = (FlyBorderView) rootView.findViewById(R.id.food_search_result_fly_border);
        mIndicator = (RecyclerViewPagerIndicator) rootView.findViewById(R.id.food_search_result_sel_indicator);

        AILog.d(TAG, "onCreateView " + "AISearchResultRecycleView");

    }


    private void initSelListener() {

        onItemSelectListener = new IOnItemSelectListener<Shop>() {
            @Override
            public void onItemSelect(int index, Shop data) {
                AILog.d(TAG, "onItemSelect index=" + index + ",title:" + data.getTitle());
                Restaurant poi = new Restaurant();
                poi.setAddress(data.getAddress());
                poi.setTitle(data.getTitle());
                poi.setLng(data.getlng());
                poi.setLat(data.getlat());
                AiFood.getInstance().startNavi(poi);
            }
        };

        onPageChangeListener = new IOnPageChangeListener() {
            @Override
            public void onPageChange(int lastPageIndex, int curPageIndex) {
                AILog.d(TAG, "onPageChange index=" + curPageIndex + ",isUserMoved:" + mSelRecyclerView.isUserMoved() + ",lastPageIndex:" + lastPageIndex);
                // Only changes the user made that land on a different page are sent to AiFood;
                // changes where isUserMoved() is false are not sent back.
                if (mSelRecyclerView.isUserMoved()&&curPageIndex!=lastPageIndex){
                    AiFood.getInstance().setPageTurn(curPageIndex);
                }
                mCurPageIndex = curPageIndex;
                // The indicator follows every page change, whether the user made it or not.
                mIndicator.onPageChanged(mCurPageIndex);
            }
        };

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener removes itself on its first call, so the width is captured once,
                // from the first layout.
                mViewWidth = getWidth();
            }
        });
    }

    private void initSelView() {
        // 1 = vertical orientation
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(mContext, 1, false);
        linearLayoutManager.setPageSize(SEL_PAGE_SIZE);
        linearLayoutManager.setView(mSelRecyclerView);
        mSelRecyclerView.setHasFixedSize(true);
        mSelRecyclerView.setLayoutManager(linearLayoutManager);
        mSelRecyclerView.setPageSize(SEL_PAGE_SIZE);
        // onPageChangeListener must already exist here, which is why initSelListener runs before
        // initSelView in the constructor.
        mSelRecyclerView.addOnPageChangeListener(onPageChangeListener);
    }


    /**
     * Full load: builds a fresh adapter for the list, wires the item listener, and reattaches the
     * border and indicator so both follow the new adapter.
     */
    public void updateData(int searchIntent, int searchType, List<Restaurant> lstOfPoi) {
        AILog.d(TAG,"food updateData 0");
        mSelRecyclerAdapter = new SelRecyclerAdapter(lstOfPoi);
        mSelRecyclerAdapter.setItemSelectListener(onItemSelectListener);
        mSelRecyclerView.setAdapter(mSelRecyclerAdapter);
        mFlyBorderView.attachToRecyclerView(mSelRecyclerView);
        mIndicator.attachToRecyclerView(mSelRecyclerView);
        // Deferred 100 ms on the main thread, then selects item 0 of the current page and resets
        // the indicator to page 0.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectListItem(0);
                mIndicator.onPageChanged(0);
            }
        },100);

    }

    /**
     * Page update: page 0 replaces the adapter with the new data, while any other page keeps the
     * current adapter and only moves to that page. Nothing happens when mSelRecyclerView is null.
     */
    public void updateData(int currPage, List<Restaurant> lstOfData){
        if (mSelRecyclerView!=null) {
            AILog.d(TAG,"food updateData 1:"+currPage);
            if (currPage == 0) {
                mSelRecyclerAdapter = new SelRecyclerAdapter(lstOfData);
                mSelRecyclerAdapter.setItemSelectListener(onItemSelectListener);
                mSelRecyclerView.setAdapter(mSelRecyclerAdapter);
                mIndicator.attachToRecyclerView(mSelRecyclerView);
            }
            mSelRecyclerView.selectPage(currPage);
            // The indicator is set to the requested page at once, without waiting for a
            // page-change callback.
            mIndicator.onPageChanged(currPage);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectListItem(0);
                }
            },100);
        }
    }

    private void selectPoiItem(int item) {
        //选中地图上的item
        AILog.d(TAG, "selectMapPoiItem index=" + item);

    }

    /**
     * Turns a position within the current page into an absolute list index; for example, item 0 on
     * page 2 gives 0 + 2 * 3 = 6, the seventh row.
     */
    private void selectListItem(int item) {
        //按当前页换算成列表中的绝对位置
        AILog.d(TAG, "selectListItem index=" + item);
        int viewpage = mSelRecyclerView.getCurrentPageIndex();
        int truelistitem = item + viewpage * SEL_PAGE_SIZE;
        AILog.d(TAG, "selectListItem index=" + item + ",targetIndex=" + truelistitem );
        if (mSelRecyclerView != null)
            mSelRecyclerView.selectItem(truelistitem);
    }


    @Override
    public String getEventTag() {
        return "";
    }


    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        if (mSelRecyclerView!=null) {
            mSelRecyclerView.removeOnPageChangeListener(onPageChangeListener);
        }
        if(mSelRecyclerAdapter!=null) {
            mSelRecyclerAdapter.setItemSelectListener(null);
            onItemSelectListener = null;
            onPageChangeListener = null;
        }

    }

}
