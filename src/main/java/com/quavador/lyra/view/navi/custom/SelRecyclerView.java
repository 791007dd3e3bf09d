/*
 * Turns a vertically scrolling RecyclerView into a pager whose pages are runs of mPageSize items.
 * On finger lift, the accumulated scroll distance decides whether to move one page forward, move
 * one page back or snap back, and smoothMoveToPosition scrolls so that the page's first item sits
 * at the top. A target outside the visible range takes two steps: smoothScrollToPosition brings it
 * on screen, then onScrollStateChanged calls smoothMoveToPosition again to align it. When
 * scrolling settles on a different page, the registered IOnPageChangeListeners receive the
 * previous and current page index, and the selected item gets focus. setPageSize must come before
 * setAdapter(SelRecyclerAdapter), which computes the page count.
 */
package com.quavador.lyra.view.navi.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.navi.custom.listener.IOnPageChangeListener;
import com.quavador.lyra.view.navi.search.adapter.SelRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelRecyclerView extends RecyclerView {
    private String TAG = SelRecyclerView.class.getSimpleName();
    // 选中位置
    private int mSelectPosition = 0;

    // 底部边框/最短的移动距离
    private int mShortestMoveDistance = 0;

    // 页面滑动距离
    private float mSlideDistance = 0;

    // 记录上次的位置
    private int mLastPageIndex = 0;

    // 记录当前的位置
    private int mCurrentPageIndex = 0;

    // 页面数量
    private int mPageCount = 1;

    // 设置每页显示多少个
    private int mPageSize = 3;

    /**
     * Target saved for the second pass of a two-step move; it is read only while mShouldScroll is
     * set.
     */
    private int mToPosition;

    /**
     * Set when smoothScrollToPosition was used to bring a target on screen; the next scroll-state
     * change clears it and finishes the alignment.
     */
    private boolean mShouldScroll;

    /**
     * Duplicates are allowed, and each added instance is called on every page change.
     */
    private List<IOnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public SelRecyclerView(Context context) {
        this(context, null);
    }

    public SelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnPageChangeListener(IOnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(IOnPageChangeListener listener) {
        // Removes one occurrence only.
        if (mOnPageChangeListeners.contains(listener)) {
            mOnPageChangeListeners.remove(listener);
        }
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * The page start is pageIndex times the page size, e.g. page 2 at size 3 is item 6; with 6
     * items the call fails and returns false, with 7 it scrolls. An adapter must be set first.
     */
    public boolean selectPage(int pageIndex) {
        boolean result = false;
        int position = mPageSize * pageIndex;
        if (position >= getAdapter().getItemCount()) {
            AILog.e(TAG, "postion >= getAdapter().getItemCount()");
        } else {
            mSelectPosition = position;
            // The page index from before the move is kept so listeners can be told where the move
            // started.
            mLastPageIndex = mCurrentPageIndex;
            // The position is already a multiple of the page size, so this leaves it unchanged.
            position = (position / mPageSize) * mPageSize;

            smoothMoveToPosition(this, position);
            result = true;
        }
        return result;
    }

    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * 选中当前项
     *
     * @param position 下标从0开始
     */
    public boolean selectItem(int position) {
        // Scrolls to the start of the item's page and remembers the item for focusing, e.g. item 7
        // at page size 3 scrolls to item 6 (page 2) and focuses item 7 once scrolling stops.
        AILog.i(TAG, "selectItem postion:" + position);
        boolean result = false;
        if (position >= getAdapter().getItemCount()) {
            AILog.e(TAG, "postion >= getAdapter().getItemCount()");
        } else {
            mSelectPosition = position;
            mLastPageIndex = mCurrentPageIndex;
            smoothMoveToPosition(this, ((position / mPageSize) * mPageSize));
            result = true;
        }
        return result;
    }

    /**
     * 绘制选中的边框
     */
    private boolean drawSelectBorderView() {
        boolean result = true;
        AILog.d(TAG, "drawSelectBorderView mSelectPosition=" + mSelectPosition);
        // The view exists only while the item is laid out; otherwise nothing gets focus and false
        // is returned.
        View selectView = getLayoutManager().findViewByPosition(mSelectPosition);
        if (selectView != null) {
            selectView.setFocusable(true);

            //设置焦点
            selectView.setFocusableInTouchMode(true);
            // Focus follows the selected item, and this is how the selection is shown.
            selectView.requestFocusFromTouch();
        } else {
            result = false;
            AILog.e(TAG, "selectView == null no draw!");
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
        AILog.d(TAG, "mLastPageIndex=" + mLastPageIndex + ",mCurrentPageIndex=" + mCurrentPageIndex);

        if (newState == SCROLL_STATE_IDLE) {
            //重置
            mSlideDistance = 0;
        }

        // Second pass of a two-step move: the target is now closer, so alignment is retried. If no
        // alignment scroll was started (already aligned or out of range), listeners are told here.
        if (mShouldScroll) {
            mShouldScroll = false;
            boolean hasMove = smoothMoveToPosition(this, mToPosition);
            AILog.d(TAG, "hasMove =" + hasMove);
            if (!hasMove) {
                if (mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null) {
                    for (IOnPageChangeListener listener : mOnPageChangeListeners) {
                        if (listener != null) {
                            listener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                        }
                    }
                }
            }
        } else {
            // Normal path: refocus the selected item and, once the scroll is idle on a page other
            // than the one recorded before the move, notify the listeners.
            drawSelectBorderView();

            if (newState == SCROLL_STATE_IDLE && mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null) {
                for (IOnPageChangeListener listener : mOnPageChangeListeners) {
                    if (listener != null) {
                        listener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // A positive dy means the content moved toward later items. The sum since the last idle
        // state or finger lift drives the page decision in onTouchEvent.
        mSlideDistance += dy;
        super.onScrolled(dx, dy);
    }

    private boolean smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        boolean result = true;
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The page index changes as soon as a move is requested, before the scrolling ends.
        mCurrentPageIndex = position / mPageSize;
        AILog.i(TAG, "smoothMoveToPosition position :" + position + ";firstItem:" + firstItem + ";lastItem:" + lastItem);
        if (position < firstItem) {
            //如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            // 但是通过判断，发现位置在firstItem 之后，lastItem 之间(没有滑出屏幕)不能直接跳转，
            //必须通过
            //调用scrollBy(dx, dy)方法来移动
            mShouldScroll = true;
            mToPosition = position;
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // Index among the attached children, e.g. target 6 with first visible item 4 is child
            // 2.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                AILog.d(TAG, "smoothMoveToPosition move top=" + top);
                // Scrolling by the child's top offset puts it at the top edge. A top of 0 means it
                // is already there, so focus is applied at once and false is returned.
                mRecyclerView.smoothScrollBy(0, top);
                if (top == 0) {
                    drawSelectBorderView();
                    result = false;
                }
            } else {
                // Returning false tells onScrollStateChanged that no alignment scroll was started.
                result = false;
            }
        } else {
            //如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，创造中间位置
            //到指定位置的条件，得出要移动的距离
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
        return result;
    }

    /**
     * Plain adapters skip the page setup in the overload below, which leaves mPageCount and the
     * page indices as they were.
     */
    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(SelRecyclerAdapter adapter) {
        // The page count rounds up, e.g. 7 items at 3 per page give 3 pages, and an empty adapter
        // gives 0; the page size must be set before this call.
        super.setAdapter(adapter);
        // 新的adapter从第0页显示
        mCurrentPageIndex = mLastPageIndex = 0;
        // 获取页面数量
        mPageCount = (int) Math.ceil(adapter.getItemCount() / (double) mPageSize);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // One item height is the measured height divided by the page size, e.g. 600 px / 3 = 200
        // px; a drag must exceed it to turn the page.
        super.onMeasure(widthSpec, heightSpec);
        // 初始化单个项高度
        mShortestMoveDistance = getMeasuredHeight() / mPageSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            // DOWN only logs, then falls through to default, so it reaches RecyclerView unchanged.
            case MotionEvent.ACTION_DOWN:
                AILog.d(TAG, "MotionEvent.ACTION_DOWN");
            default:
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                // 判断是否滑动超过一个项高度
                AILog.d(TAG, "ACTION_UP mShortestMoveDistance :" + mShortestMoveDistance + ",mSlideDistance=" + mSlideDistance);
                // With a 200 px threshold, 250 px forward moves to the next page and −250 px to
                // the previous one, both clamped to the first and last page; 150 px snaps back to
                // the current page start.
                if (Math.abs(mSlideDistance) > mShortestMoveDistance) {

                    if (mSlideDistance < 0) {
                        mLastPageIndex = mCurrentPageIndex;
                        mCurrentPageIndex = (mCurrentPageIndex) == 0 ? 0 : (mCurrentPageIndex - 1);
                    } else {
                        mLastPageIndex = mCurrentPageIndex;
                        mCurrentPageIndex = (mCurrentPageIndex) >= mPageCount - 1 ?
                                mCurrentPageIndex : (mCurrentPageIndex + 1);
                    }

                    //初始化选中的position
                    mSelectPosition = mCurrentPageIndex * mPageSize;
                    // Here the lift is not passed to super, and the method returns true.
                    smoothMoveToPosition(this, mCurrentPageIndex * mPageSize);
                    //重置,主要控制 手指抬起,划动距离不变的逻辑
                    mSlideDistance = 0;
                    result = true;
                } else {
                    // No scroll happened (e.g. a tap), so RecyclerView handles the lift as usual.
                    if (Math.abs(mSlideDistance) == 0) {
                        result = super.onTouchEvent(event);
                    } else {
                        // A short drag snaps back; the last index now equals the current one, so
                        // the idle state triggers no page-change callback.
                        mLastPageIndex = mCurrentPageIndex;
                        smoothMoveToPosition(this, mCurrentPageIndex * mPageSize);
                        //重置,主要控制 手指抬起,划动距离不变的逻辑
                        mSlideDistance = 0;
                        result = true;
                    }
                }
                break;
        }
        return result;
    }

    public boolean isFirstItemVisible() {
        boolean result = true;
        final LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Only the first span's position is checked; the result is true only when item 0 is
            // fully visible.
            int firstVisibleItem = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null)[0];
            AILog.d("isFirstItemVisible", "" + firstVisibleItem);
            if (firstVisibleItem != 0) {
                result = false;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (firstItemPosition != 0) {
                result = false;
            }
        } else {
            // Any other layout manager is reported as not at the top.
            result = false;
        }
        return result;
    }

    public boolean isLastItemVisible(int rowCount, int allItemNum) {
        final LayoutManager layoutManager = getLayoutManager();
        boolean result = true;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int[] lastCompletelyVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            final int lastPosition = lastCompletelyVisibleItemPositions[0];
            // The last rowCount items count as the final row, e.g. with 10 items and rowCount 2
            // the end is reached once item 8 is fully visible in the first span.
            if (lastPosition >= (allItemNum - rowCount)) {
                result = true;
            } else {
                result = false;
            }
            // 已到末尾时横向滚动1像素
            if (result) {
                // At the end, the view is also moved 1 px horizontally as a side effect of this
                // check.
                scrollBy(1, 0);
            }
            AILog.d("isLastItemVisible", "" + lastPosition);
        } else if (layoutManager instanceof LinearLayoutManager) {
            final int lastPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            // Linear managers ignore rowCount and need the very last item to be fully visible.
            if (lastPosition == allItemNum - 1) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }


}
