/*
 * Pages a vertical RecyclerView in groups of mPageSize items, snapping so that the first item of a
 * page sits at the top of the list, and gives focus to a selected item. selectPage, selectItem and
 * touch release all end in smoothMoveToPosition, which sets mCurrentPageIndex and either scrolls
 * by a visible child's offset or starts a smooth scroll and sets mShouldScroll. The next
 * onScrollStateChanged callback then repeats the move to align the target. It then focuses the
 * selected view and tells page listeners when mCurrentPageIndex differs from mLastPageIndex. Call
 * setPageSize before setAdapter, because the page count is computed from the page size at that
 * moment.
 */
package com.quavador.lyra.view.food.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.food.custom.listener.IOnPageChangeListener;
import com.quavador.lyra.view.food.search.adapter.SelRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelRecyclerView extends RecyclerView {
    private String TAG = SelRecyclerView.class.getSimpleName();
    /**
     * Set after a smoothScrollToPosition to a target off screen, so the next scroll-state change
     * runs a second, aligning move to mToPosition.
     */
    private boolean mShouldScroll = false;
    /**
     * Adapter position to focus once scrolling settles, which may lie inside a page rather than at
     * its start.
     */
    private int mSelectPosition = 0;
    /**
     * One third of the measured height; a drag must exceed this to flip the page.
     */
    private int mShortestMoveDistance = 0;
    /**
     * Sum of dy since the last idle state or touch release; negative means the content moved
     * toward the top of the list.
     */
    private float mSlideDistance = 0;
    private int mLastPageIndex = 0;
    private int mCurrentPageIndex = 0;
    /**
     * Recomputed only by setAdapter(SelRecyclerAdapter).
     */
    private int mPageCount = 1;
    /**
     * Used as a divisor throughout, so it must be positive.
     */
    private int mPageSize = 3;
    /**
     * True after a page flip by touch and false after selectPage or selectItem.
     */
    private boolean mIsUserMoved = false;
    private List<IOnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    public SelRecyclerView(Context context, @Nullable AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public SelRecyclerView(Context context) {
        this(context, null);
    }

    public SelRecyclerView(Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * Duplicates are not rejected, so a listener added twice is notified twice.
     */
    public void addOnPageChangeListener(IOnPageChangeListener onPageChangeListener) {
        mOnPageChangeListeners.add(onPageChangeListener);
    }

    public void removeOnPageChangeListener(IOnPageChangeListener onPageChangeListener) {
        if (mOnPageChangeListeners.contains(onPageChangeListener)) {
            mOnPageChangeListeners.remove(onPageChangeListener);
        }
    }

    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    /**
     * 切换页面
     */
    public boolean selectPage(int pageIndex) {
        boolean result = false;
        // Only upper bounds are checked; a negative page index is not rejected.
        int position = mPageSize * pageIndex;
        if (getAdapter() != null && position < getAdapter().getItemCount()) {
            mSelectPosition = position;
            mLastPageIndex = mCurrentPageIndex;
            position = (position / mPageSize) * mPageSize;
            mIsUserMoved = false;
            smoothMoveToPosition(this, position);
            result = true;
        } else {
            AILog.e(TAG, "postion >= getAdapter().getItemCount()");
            result = false;
        }
        return result;
    }

    public int getCurrentPageIndex() {
        return this.mCurrentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.mCurrentPageIndex = currentPageIndex;
    }

    /**
     * 任意选中列表项目
     */
    public boolean selectItem(int position) {
        boolean result = false;
        AILog.i(TAG, "selectItem postion:" + position);
        if (getAdapter() != null && position < getAdapter().getItemCount()) {
            mSelectPosition = position;
            mLastPageIndex = mCurrentPageIndex;
            // Rounds down to the start of the page, e.g. position 7 with page size 3 scrolls to 6
            // while mSelectPosition keeps 7 for focus.
            position = (position / mPageSize) * mPageSize;
            mIsUserMoved = false;
            smoothMoveToPosition(this, position);
            result = true;
        } else {
            AILog.e(TAG, "postion >= getAdapter().getItemCount()");
            result = false;
        }

        return result;
    }

    /**
     * 绘制边框
     */
    private boolean drawSelectBorderView() {
        boolean result = true;
        AILog.d(TAG, "drawSelectBorderView mSelectPosition="+mSelectPosition);
        // Returns null when the item is not laid out on screen, in which case nothing gets focus
        // and the method returns false.
        View selectView = getLayoutManager().findViewByPosition(mSelectPosition);
        if (selectView != null) {
            // The view is made focusable first because requestFocusFromTouch has no effect on a
            // view that cannot take focus.
            selectView.setFocusable(true);
            selectView.setFocusableInTouchMode(true);
            selectView.requestFocusFromTouch();
        } else {
            AILog.e(TAG, "selectView == null no draw!");
            result = false;
        }

        return result;
    }

    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        AILog.i(TAG, "onScrollStateChanged0 newState:" + newState);
        if (newState == SCROLL_STATE_IDLE) {//停止滑动
            mSlideDistance = 0;
        }
        // Second stage of a move started by smoothMoveToPosition; listeners are notified here
        // without waiting for the idle state.
        if (mShouldScroll) {
            mShouldScroll = false;
            boolean hasMove = smoothMoveToPosition(this, mToPosition);
            AILog.d(TAG, "hasMove =" + hasMove+";mLastPageIndex:" + mLastPageIndex+";mCurrentPageIndex:" + mCurrentPageIndex);
            if (mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null) {
                for (IOnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                    }
                }
            }

        } else {
            // With no pending move, focus goes to the selected item on every state change, and
            // listeners are told only once idle.
            drawSelectBorderView();
            if (newState == 0) {
                AILog.i(TAG, "onScrollStateChanged0 mLastPageIndex:" + mLastPageIndex+";mCurrentPageIndex:" + mCurrentPageIndex);
                if (mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null) {
                    for (IOnPageChangeListener onPageChangeListener : mOnPageChangeListeners) {
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                        }
                    }
                }
            }

        }
    }


    /**
     * 用来目标项滑动的时候改变其状态
     */
    private int mToPosition;

    @Override
    public void onScrolled(int dx, int dy) {
        // Accumulated here so that onTouchEvent can measure the drag length at ACTION_UP.
        mSlideDistance += dy;
        super.onScrolled(dx, dy);
    }

    private boolean smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        boolean result = true;
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int childCount = mRecyclerView.getAdapter().getItemCount();
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The page index is updated before scrolling starts, so listeners later compare it with
        // mLastPageIndex saved by the caller.
        mCurrentPageIndex = position / mPageSize;
        AILog.i(TAG, "smoothMoveToPosition position :" + position+";firstItem:"+firstItem+";lastItem:"+lastItem);
        // A target above the first visible child cannot be measured yet, so it is scrolled into
        // view and realigned on the next state callback.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            AILog.i(TAG, "smoothMoveToPosition mShouldScroll true1");
            mShouldScroll = true;
            mToPosition = position;
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // The child's top offset inside the list; scrolling by it puts that child at the
                // top, e.g. top 240 scrolls the content up by 240.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                AILog.d(TAG, "smoothMoveToPosition move top=" + top);
                mRecyclerView.smoothScrollBy(0, top);
                // Already aligned, so no scroll callbacks will follow; focus is given here
                // instead.
                if (top == 0) {
                    result = false;
                    drawSelectBorderView();
                }
            } else {
                result = false;
            }

        } else if (position >= childCount) {
            result = false;
            mShouldScroll = false;
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            if (firstItem >= 0 && lastItem >= 0) {
                mRecyclerView.smoothScrollToPosition(position);
                mToPosition = position;
                mShouldScroll = true;
                AILog.i(TAG, "smoothMoveToPosition mShouldScroll true2");
            }
        }

        return result;
    }

    @Override
    @Deprecated
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(SelRecyclerAdapter adapter) {
        super.setAdapter(adapter);
        // Rounds up so that a partial last page counts, e.g. 7 items with page size 3 gives 3
        // pages.
        this.mPageCount = (int) Math.ceil(adapter.getItemCount() / (double) this.mPageSize);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        this.mShortestMoveDistance = this.getMeasuredHeight() / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // Falls through to the default case, so the down event still reaches RecyclerView.
            case MotionEvent.ACTION_DOWN:
                AILog.d(TAG, "MotionEvent.ACTION_DOWN");
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            default:
                return super.onTouchEvent(e);
            case MotionEvent.ACTION_UP:
                AILog.d(TAG, "ACTION_UP mShortestMoveDistance :" + mShortestMoveDistance + ",mSlideDistance=" + mSlideDistance);
                // 根据滑动上下距离判断是否执行翻页
                if (Math.abs(mSlideDistance) > mShortestMoveDistance) {
                    if (mSlideDistance < 0) {
                        mLastPageIndex = mCurrentPageIndex;
                        // Dragging toward the top goes back one page and stops at page 0.
                        mCurrentPageIndex = mCurrentPageIndex == 0 ? 0 : mCurrentPageIndex - 1;
                    } else {
                        mLastPageIndex = mCurrentPageIndex;
                        // Stays on the current page once the last valid page index is reached.
                        mCurrentPageIndex = mCurrentPageIndex >= mPageCount - 1 ? mCurrentPageIndex : mCurrentPageIndex + 1;
                    }
                    mSelectPosition = mCurrentPageIndex * mPageSize;
                    smoothMoveToPosition(this, mCurrentPageIndex * mPageSize);
                    mSlideDistance = 0;
                    mIsUserMoved = true;
                    // Consumes the release so that RecyclerView does not add its own fling to the
                    // page move.
                    return true;
                } else if (Math.abs(mSlideDistance) == 0) {
                    // No drag happened, so the event is treated as a plain tap by RecyclerView.
                    return super.onTouchEvent(e);
                } else {
                    mLastPageIndex = mCurrentPageIndex;
                    smoothMoveToPosition(this, mCurrentPageIndex * mPageSize);
                    mSlideDistance = 0;
                    return true;
                }
        }
    }

    public boolean isFirstItemVisible() {
        boolean isFirstVisibleItem = false;

        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For a staggered grid only the first span's position is checked.
            int firstVisibleItemsPos = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null)[0];
            AILog.d("isFirstItemVisible", "" + firstVisibleItemsPos);
            if (firstVisibleItemsPos == 0) {
                isFirstVisibleItem = true;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemsPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemsPos == 0) {
                isFirstVisibleItem = true;
            }
        }

        return isFirstVisibleItem;
    }

    public boolean isLastItemVisible(int rowCount, int allItemNum) {
        boolean isLastVisibleItem = false;

        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int lastVisibleItemsPos = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null)[0];
            // True when the last fully visible item in the first span is within the final rowCount
            // items; in that case the list is also scrolled one pixel horizontally.
            isLastVisibleItem = lastVisibleItemsPos >= allItemNum - rowCount;
            if (isLastVisibleItem) {
                this.scrollBy(1, 0);
            }
            AILog.d("isLastItemVisible", "" + lastVisibleItemsPos);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemsPos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            // For a linear layout the very last adapter item must be fully visible.
            if (lastVisibleItemsPos == allItemNum - 1) {
                isLastVisibleItem = true;
            }
        }

        return isLastVisibleItem;
    }

    public boolean isUserMoved() {
        return mIsUserMoved;
    }
}
