/*
 * Shows hotel results as a vertical paged list of three items per page, with a moving focus border
 * and a page indicator. Data arrives through either updateData overload, which installs a
 * SelRecyclerAdapter and, after a short delay, selects the first item of the current page. Page
 * changes made by the user are reported back to AiHotel, and picking an item converts it to a
 * Hotel and starts navigation through AiHotel. onDestroyView unhooks the listeners.
 */
package com.quavador.lyra.view.hotel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.hotel.base.AbsHotelBaseView;
import com.quavador.lyra.view.food.bean.Shop;
import com.quavador.lyra.view.food.custom.FlyBorderView;
import com.quavador.lyra.view.hotel.custom.RecyclerViewPagerIndicator;
import com.quavador.lyra.view.hotel.custom.SelRecyclerView;
import com.quavador.lyra.view.food.custom.listener.IOnItemSelectListener;
import com.quavador.lyra.view.hotel.custom.listener.IOnPageChangeListener;
import com.quavador.lyra.view.food.custom.utils.SnappingLinearLayoutManager;
import com.quavador.lyra.view.food.search.adapter.SelRecyclerAdapter;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uisdk.hotel.AiHotel;

import java.util.List;

public class AISearchResultRecycleView extends AbsHotelBaseView {
    private SelRecyclerView mSelRecyclerView;
    private FlyBorderView mFlyBorderView;
    private SelRecyclerAdapter mSelRecyclerAdapter;
    private IOnItemSelectListener<Shop> onItemSelectListener;
    private IOnPageChangeListener onPageChangeListener;
    private String TAG = AISearchResultRecycleView.class.getSimpleName();
    //底部view
    private RecyclerViewPagerIndicator mIndicator;

    //div宽度
    private int mViewWidth;
    //一页显示内容多少个数
    private static final int SEL_PAGE_SIZE = 3;

    //当前页码数
    private int mCurPageIndex = 0;

    private boolean hasMapLoaded = false;

    /**
     * Main-thread handler that runs the delayed selections after the adapter has been replaced.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public AISearchResultRecycleView(Context context) {
        super(context);
        // The listeners are created first because initSelView registers onPageChangeListener;
        // swapping the two calls would register null.
        initSelListener();
        initSelView();
    }

    @Override
    public void onCreateView() {
        View view = mInflater.inflate(R.layout.hotel_search_result_view, this);

        mSelRecyclerView = (SelRecyclerView) view.findViewById(R.id.hotel_search_result_sel_recyclerview);
        mFlyBorderView = (FlyBorderView) view.findViewById(R.id.hotel_search_result_fly_border);
        mIndicator = (RecyclerViewPagerIndicator) view.findViewById(R.id.hotel_search_result_sel_indicator);

    }



    private void initSelListener() {
        onItemSelectListener = new IOnItemSelectListener<Shop>() {
            @Override
            public void onItemSelect(int index, Shop data) {
                AILog.d(TAG, "onItemSelect index="+index+",title:"+ data.getTitle());
                // Items arrive as Shop; only the address, title and coordinates are copied into
                // the Hotel that is passed to startNavi.
                Hotel poi = new Hotel();
                poi.setAddress(data.getAddress());
                poi.setTitle(data.getTitle());
                poi.setLng(data.getlng());
                poi.setLat(data.getlat());
                AiHotel.getInstance().startNavi(poi);
            }
        };
        onPageChangeListener = new IOnPageChangeListener() {
            @Override
            public void onPageChange(int lastPageIndex, int curPageIndex) {
                AILog.d(TAG, "onPageChange index="+curPageIndex+",isUserMoved:"+mSelRecyclerView.isUserMoved()+",lastPageIndex:"+lastPageIndex);
                //用户手动翻页时同步页码
                if(mSelRecyclerView.isUserMoved()){
                    // Page changes not flagged as user moves, such as selectPage calls from
                    // updateData, are not sent back, so a page turn driven by the SDK is not
                    // echoed to it; equal indices are skipped as well.
                    if(curPageIndex!=lastPageIndex)
                        AiHotel.getInstance().setPageTurn(curPageIndex);
                }

                // The local page index and the indicator follow every page change, whether the
                // user made it or not.
                mCurPageIndex = curPageIndex;
                mIndicator.onPageChanged(curPageIndex);
            }
        };

        this.getViewTreeObserver() .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

             @Override
            public void onGlobalLayout() {
                // Removed after the first layout, so the width is read once, when the view has
                // real dimensions.
                AISearchResultRecycleView.this.getViewTreeObserver() .removeOnGlobalLayoutListener(this);
                 //获取div宽度
                mViewWidth = AISearchResultRecycleView.this.getWidth();
             }
        });
    }

    private void initSelView() {
        // 1 = 纵向布局
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(mContext, 1, false);
        linearLayoutManager.setPageSize(SEL_PAGE_SIZE);

        // mSelRecyclerView must already be inflated at this point, because it is used directly
        // from here on.
        linearLayoutManager.setView(mSelRecyclerView);

        mSelRecyclerView.setHasFixedSize(true);
        mSelRecyclerView.setLayoutManager(linearLayoutManager);
        mSelRecyclerView.setPageSize(SEL_PAGE_SIZE);

        mSelRecyclerView.addOnPageChangeListener(onPageChangeListener);
    }

    public void updateData(int searchIntent, int searchType, List<Hotel> lstOfPoi) {

        // A new adapter on each call replaces any earlier list, and the border and indicator are
        // reattached so they follow it.
        mSelRecyclerAdapter = new SelRecyclerAdapter(lstOfPoi);
        mSelRecyclerAdapter.setItemSelectListener(onItemSelectListener);
        mSelRecyclerView.setAdapter(mSelRecyclerAdapter);

        mFlyBorderView.attachToRecyclerView(mSelRecyclerView);
        mIndicator.attachToRecyclerView(mSelRecyclerView);

        // 延时选中第一项，等待列表刷新
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectListItem(0);
                mIndicator.onPageChanged(0);
            }
        }, 100);

    }

    /**
     * 更新数据
     *
     * @param index 停顿的页数
     * @param lstOfData 列表数据
     */
    public void updateData(int index, List<Hotel> lstOfData) {
        if (mSelRecyclerView != null) {
            // For later pages the existing adapter is kept and only the page moves. For example,
            // index 2 moves to page 2, and if the list reports page 2 when the delay ends, the
            // selection picks item 6 (0 + 2 × 3).
            if (index == 0) {            //只有第一页时才刷新
                mSelRecyclerAdapter = new SelRecyclerAdapter(lstOfData);
                mSelRecyclerAdapter.setItemSelectListener(onItemSelectListener);
                mSelRecyclerView.setAdapter(mSelRecyclerAdapter);
                mIndicator.attachToRecyclerView(mSelRecyclerView);
            }

            mSelRecyclerView.selectPage(index);
            mIndicator.onPageChanged(index);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Selects the first item of whichever page is current when the 100 ms delay
                    // ends.
                    selectListItem(0);
                }
            }, 100);

        }
    }

    /**
     *选中地图的Poi
     * @param index
     */
    private void selectPoiItem(int index) {
        // Only logs; no map selection takes place here.
        AILog.d(TAG, "selectMapPoiItem index=" + index);
    }


    /**
     * 选中列表item
     *
     * @param index 当前页内的序号
     */
    private void selectListItem(int index) {
        AILog.d(TAG, "selectListItem index=" + index);
        int curPageIndex = mSelRecyclerView.getCurrentPageIndex();
        // Turns a position within a page into an absolute position using three items per page:
        // index 1 on page 2 gives 1 + 2 × 3 = 7.
        int targetIndex = index + curPageIndex * 3 ;

        AILog.d(TAG, "selectListItem index=" + index + ",targetIndex=" + targetIndex);
        if (mSelRecyclerView != null) {
            mSelRecyclerView.selectItem(targetIndex);
        }

    }


    @Override
    public String getEventTag() {
        return "";
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        if (mSelRecyclerView != null) {
            // Detaches the page listener so the recycler view stops calling back into this view
            // after teardown.
            mSelRecyclerView.removeOnPageChangeListener(onPageChangeListener);
        }

        if (mSelRecyclerAdapter != null) {
            // Clearing the adapter's item listener stops item selections from reaching
            // AiHotel.startNavi.
            mSelRecyclerAdapter.setItemSelectListener(null);
            onItemSelectListener = null;
            onPageChangeListener = null;
        }
    }

}
