/*
 * A vertical RecyclerView that moves through its adapter items in fixed-size pages and brings the
 * first item of the target page to the top. selectPage, selectItem and a finger release each
 * compute a target position and hand it to smoothMoveToPosition, which records the new current
 * page and starts a scroll. When that scroll cannot land on the target directly, mShouldScroll and
 * mToPosition make onScrollStateChanged issue a second, aligning move. Otherwise it focuses the
 * selected item and, once idle, tells listeners if the page changed. Vertical offsets summed in
 * onScrolled are compared on release with a quarter of the measured height to decide whether a
 * swipe turns the page.
 */
package com.quavador.lyra.view.phone.contacts.customize;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.contacts.adapter.PhoneRecyclerAdapter;
import com.quavador.lyra.view.phone.contacts.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneRecyclerView extends RecyclerView {
    /**
     * TAG
     */
    private String TAG = PhoneRecyclerView.class.getSimpleName();
    /**
     * 选择的位置
     */
    private int mSelectPosition = 0;
    /**
     * 最短的滑动距离
     */
    private int mShortestMoveDistance = 0;
    /**
     * 滑动的距离
     */
    private float mSlideDistance = 0;
    /**
     * 前一页
     */
    private int mLastPageIndex = 0;
    /**
     * 当前页
     */
    private int mCurrentPageIndex = 0;
    /**
     * 是否应该滑动
     */
    private boolean mShouldScroll;
    /**
     * 待滑动到的位置
     */
    private int mToPosition;
    /**
     * 分页器滑动的总的页数
     */
    private int mPageCount = 1;
    /**
     * 默认的page 纵向的个数
     */
    private int mPageSize = 4;
    /**
     * 通知分页的监听器
     */
    private List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public PhoneRecyclerView(Context context) {
        this(context,null);
    }

    public PhoneRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PhoneRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 添加页面改变的监听器
     * @param onPageChangeListener
     */
    public void addOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        // Duplicates are not checked, so a listener added twice is called twice per page change.
        mOnPageChangeListeners.add(onPageChangeListener);
    }

    /**
     * 移除页面改变的监听器
     * @param onPageChangeListener
     */
    public void removeOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        if (mOnPageChangeListeners.contains(onPageChangeListener)) {
            mOnPageChangeListeners.remove(onPageChangeListener);
        }
    }

    /**
     * 设置每页的个数
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    /**
     * 选择对应的page
     * @param pageIndex 页码
     * @return 返回是否成功
     */
    public boolean selectPage(int pageIndex) {
        AILog.d(TAG, "selectPage with: pageIndex = " + pageIndex);
        // Page 2 with page size 4 targets position 8; if the adapter holds 8 or fewer items the
        // call returns false without scrolling or changing state.
        int position = pageIndex * mPageSize;
        if (position >= getAdapter().getItemCount()) {
            AILog.e(TAG, "postion >= getAdapter().getItemCount()");
            return false;
        }
        mSelectPosition = position;
        // Stores the page being left, so onScrollStateChanged can report the change once idle.
        mLastPageIndex = mCurrentPageIndex;
        // 可能有空缺的几个的位置
        position =  (int)(Math.ceil(position * 1.0 / mPageSize) * mPageSize);
        smoothMoveToPosition(this, position);
        return true;
    }

    public int getCurrentPageIndex(){
        return mCurrentPageIndex;
    }

    /**
     * 选择对应的item
     *
     * @param postion 位置
     * @return 始终返回false
     */
    public boolean selectItem(int postion) {
        AILog.i(TAG, "selectItem postion:" + postion);
        if (postion >= getAdapter().getItemCount()) {
            AILog.e(TAG, "postion >= getAdapter().getItemCount()");
            return false;
        }
        mSelectPosition = postion;
        mLastPageIndex = mCurrentPageIndex;
        // Rounds the item down to the start of its page, so item 5 with page size 4 becomes
        // floor(5/4)*4 = 4, the first item of the page holding item 5.
        int position =  (int)(Math.floor(postion * 1.0 / mPageSize) * mPageSize);
        smoothMoveToPosition(this, position);
        return false;
    }

    /**
     * 绘制选择item
     * @return 是否绘制成功
     */
    private boolean drawSelectBorderView() {
        AILog.d(TAG, "drawSelectBorderView mSelectPosition=" + mSelectPosition);
        // findViewByPosition gives null when the item is not laid out, for example while it is
        // still off screen; then nothing is focused.
        View selectView = getLayoutManager().findViewByPosition(mSelectPosition);
        if (selectView != null) {
            selectView.setFocusable(true);
            // Making the view focusable in touch mode lets requestFocusFromTouch give it focus
            // while the device is in touch mode.
            selectView.setFocusableInTouchMode(true);
            selectView.requestFocusFromTouch();
        } else {
            AILog.e(TAG, "selectView == null no draw!");
            return false;
        }
        return true;
    }



    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        AILog.i(TAG, "onScrollStateChanged0 newState:" + state);

        /* state有三个取值：1、RecyclerView.SCROLL_STATE_IDLE：RecyclerView处于空闲状态；
        2、RecyclerView.SCROLL_STATE_DRAGGING：RecyclerView处于拖拽状态；
        3、RecyclerView.SCROLL_STATE_SETTLING：RecyclerView处于惯性移动状态；
        */
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            mSlideDistance =0;
        }

        // Checked on every state change, not only idle, so a pending aligning move is issued at
        // the first state change after it was armed.
        if (mShouldScroll) {
            mShouldScroll = false;
            smoothMoveToPosition(this, mToPosition);
        } else {
            drawSelectBorderView();
            // Listeners fire only once scrolling has settled and the page really changed;
            // mLastPageIndex is set by selectPage, selectItem and the touch handler before the move.
            if (state == RecyclerView.SCROLL_STATE_IDLE && mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null) {
                for (OnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Only vertical movement is summed; dy is positive when scrolling toward later items.
        mSlideDistance += dy;
        super.onScrolled(dx, dy);

    }

    /**
     * (重点)是使用smoothScrollBy来实现的。
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        AILog.d(TAG, "smoothMoveToPosition with: position = " + position);
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // item总数
        int itemCount = mRecyclerView.getAdapter().getItemCount();
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: a target of 9 with page size 4 sets the current page to 2 before any scrolling.
        mCurrentPageIndex = position / mPageSize;
        AILog.i(TAG, "smoothMoveToPosition position :" + position + ";firstItem:" + firstItem + ";lastItem:" + lastItem);
        // smoothScrollToPosition only brings the item into view, so the follow-up move is armed to
        // align it once the state changes.
        if (position < firstItem) {

            // 第一种可能 选择的视图在第一个可见之前，直接移动到对应的位置
            mShouldScroll = true;
            mToPosition = position;
            mRecyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {

            //第二种可能： 选择的位置，在第一个可见之后，但是在最后一个可见之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // Scrolling by the child's top offset puts that child flush with the top edge.
                mRecyclerView.smoothScrollBy(0, top);
                // A zero offset starts no scroll, so onScrollStateChanged would not draw focus; it
                // is drawn here instead.
                if (top == 0) {
                    drawSelectBorderView();
                }
            }


        } else if (position >= itemCount) {
            // 第三种 ：选择的位置超出item总数，不再滑动
            mShouldScroll = false;
        } else {
            // 第四种 ：选择的位置在最后一个可见之后，先滑动过去，停止后再对齐
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        // This overload leaves mPageCount unchanged, so swipe paging keeps the count from the last
        // PhoneRecyclerAdapter set.
        super.setAdapter(adapter);
    }

    public void setAdapter(PhoneRecyclerAdapter phoneRecyclerAdapter) {
        super.setAdapter(phoneRecyclerAdapter);
        // With 10 items and page size 4, ceil(10 / 4.0) gives 3 pages; the item count is read only
        // here, so later adapter changes do not update it.
        mPageCount = (int) Math.ceil(phoneRecyclerAdapter.getItemCount() / (double) mPageSize);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        //这里得到了该RecyclerView的宽和高
        mShortestMoveDistance = getMeasuredHeight() /4;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AILog.d(TAG, "MotionEvent.ACTION_DOWN");
                //注意这里没有break语句，按默认方式处理
            default:
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:  // actionUp 事件，根据view 的位移，进行距离的计算。
                AILog.d(TAG, "ACTION_UP mShortestMoveDistance :"+ mShortestMoveDistance + ",mSlideDistance="+mSlideDistance);


                // Past the threshold the page changes by exactly one, clamped to 0 and mPageCount
                // - 1, however far the drag went.
                if (Math.abs(mSlideDistance)>mShortestMoveDistance){
                    if ((mSlideDistance < 0)) {  //从底部向上滑动
                        mLastPageIndex = mCurrentPageIndex;
                        mCurrentPageIndex = (mCurrentPageIndex == 0) ? 0 : mCurrentPageIndex - 1;
                    } else if ((mSlideDistance > 0)) {  //从顶部向下滑动
                        mLastPageIndex = mCurrentPageIndex;
                        mCurrentPageIndex = (mCurrentPageIndex >= mPageCount - 1 ? mCurrentPageIndex : mCurrentPageIndex + 1);
                    }
                    mSelectPosition =  mCurrentPageIndex *  mPageSize;
                    // The swipe path targets the first item of the current page using mPageSize.
                    smoothMoveToPosition(this,mCurrentPageIndex *  mPageSize);

                    mSlideDistance = 0;

                    // super is skipped for this ACTION_UP, so RecyclerView's own release handling
                    // does not run.
                    return true; // 消耗
                } else if (Math.abs(mSlideDistance) == 0){
                    return super.onTouchEvent(ev); // 交给子view 进行处理。
                } else {
                    // A short drag snaps back to the start of the current page; the last and
                    // current indexes are equal, so no listener fires.
                    mLastPageIndex = mCurrentPageIndex;
                    smoothMoveToPosition(this,mCurrentPageIndex * mPageSize);
                    mSlideDistance = 0;
                    return true;
                }
        }


    }



    public boolean isFirstItemVisible() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        boolean result = false;
        // For a staggered grid only the first span's entry is checked; any other layout manager
        // type gives false.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // the adapter is empty, then we return false
            int[] firstVisibleItems = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstCompletelyVisibleItemPositions(null);

            AILog.d("isFirstItemVisible", firstVisibleItems[0] + "");
            if (firstVisibleItems[0] == 0) {
                result = true;
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            int latestVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findFirstCompletelyVisibleItemPosition();
            // Only a completely visible first item counts, so a partly hidden item 0 gives false.
            if (latestVisibleItemPosition == 0) {
                result = true;
            }
        }
        return result;
    }

    public boolean isLastItemVisible(int slotNum, int allItemNum) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        boolean result = false;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItems = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPositions(null);

            // True when the first span's last fully visible item falls in the final slotNum
            // positions; 20 items and slotNum 4 need index 16 or more.
            if (lastVisibleItems[0] >= allItemNum - slotNum) {
                result = true;
            }
            if (result) {
                scrollBy(1, 0);
            }
            AILog.d("isLastItemVisible", lastVisibleItems[0] + "");
        } else if (layoutManager instanceof LinearLayoutManager) {
            int latestVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastCompletelyVisibleItemPosition();
            // Linear layouts ignore slotNum and need the very last item, allItemNum - 1, to be
            // fully visible.
            if (latestVisibleItemPosition == allItemNum - 1) {
                result = true;
            }
        }
        return result;
    }


}
