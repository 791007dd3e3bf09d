/*
 * A RecyclerView that moves in pages of mPageSize items and keeps one item focused as the
 * selection. selectItem, selectPage and touch release all go through smoothMoveToPosition, which
 * sets mCurrentPageIndex and aligns the first item of the target page to the top. When the target
 * is on screen it scrolls by a pixel offset; otherwise it calls smoothScrollToPosition and sets
 * mShouldScroll so a second pass can align it. onScrollStateChanged runs that second pass or,
 * otherwise, focuses the view at mSelectPosition, and it notifies page listeners when
 * mLastPageIndex differs from mCurrentPageIndex. onScrolled sums vertical drag in mSlideDistance,
 * which onTouchEvent compares on release against a third of the view height to decide whether to
 * flip a page.
 */
package com.quavador.lyra.view.hotel.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.hotel.custom.listener.IOnPageChangeListener;
import com.quavador.lyra.view.food.search.adapter.SelRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelRecyclerView extends RecyclerView {
    private String TAG = SelRecyclerView.class.getSimpleName();
    /**
     * Adapter position of the item to focus once scrolling settles; read by drawSelectBorderView.
     */
    private int mSelectPosition = 0;
    private int mShortestMoveDistance = 0; // 滚动的最小距离
    /**
     * Sum of dy from onScrolled since the last idle state or release; its sign gives the drag
     * direction.
     */
    private float mSlideDistance = 0;
    /**
     * Set when smoothScrollToPosition was used to reach mToPosition; the next scroll-state change
     * then runs smoothMoveToPosition again to align it exactly.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * Page shown before the latest move; page listeners are called only when it differs from
     * mCurrentPageIndex.
     */
    private int mLastPageIndex = 0;
    private int mCurrentPageIndex = 0;
    /**
     * Recomputed only by setAdapter(SelRecyclerAdapter); stays 1 otherwise.
     */
    private int mPageCount = 1;
    /**
     * Must be positive, since selectItem, selectPage and smoothMoveToPosition divide by it with
     * integer division.
     */
    private int mPageSize = 3;

    /**
     * True after a release that moved the list; cleared by selectItem and selectPage.
     */
    private boolean mIsUserMoved = false;

    private List<IOnPageChangeListener> mOnPageChangeListeners = new ArrayList<IOnPageChangeListener>();
    public void addOnPageChangeListener(IOnPageChangeListener listener){
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(IOnPageChangeListener listener){
        if(mOnPageChangeListeners.contains(listener)){
            mOnPageChangeListeners.remove(listener);
        }
    }

    public void setPageSize(int size){
        mPageSize = size;
    }

    /**
     * 根据页数选择，只根据页的首个item进行选择和ui展示
     * @param index
     * @return
     */
    public boolean selectPage(int index){
        boolean isMoved = false;
        // Page 2 with size 3 gives position 6, and the rounding on the next lines gives 6 again.
        int positon = mPageSize*index;
        if(getAdapter() != null && positon < getAdapter().getItemCount()){
            mSelectPosition = positon;
            mLastPageIndex = mCurrentPageIndex;
            int tmpPosition  = (positon/mPageSize)*mPageSize;
            mIsUserMoved = false;
            smoothMoveToPosition(SelRecyclerView.this, tmpPosition);
            isMoved = true;
        }else{
            AILog.e(TAG,"postion >= getAdapter().getItemCount()");
        }
        return isMoved;
    }

    /**
     * 当前所在的页的索引,索引从0开始碰
     * @return
     */
    public int getCurrentPageIndex() {
        return mCurrentPageIndex;
    }

    /**
     * 选择指定位置的条目，条目的位置不能大于给定的总数据的长度,且用的一方时focus所以，这里需要指定为焦点模式，
     * 并指定其不能有view控件，否则会出现焦点被消耗导致边框不能选中的状态，并且其条目不能有点击状态这样会抢焦点影响选中框的渲染
     * 选择一个item项
     * @param position
     * @return
     */
    public boolean selectItem(int position) {
        AILog.i(TAG,"selectItem postion:" + position);
        boolean isMoved = false;
        //必须要有大小限制
        if(getAdapter() != null && position < getAdapter().getItemCount()){
            mSelectPosition = position;
            mLastPageIndex = mCurrentPageIndex;
            // Rounds down to the page start: position 7 with size 3 scrolls to 6 while
            // mSelectPosition stays 7, so the page aligns to the top and item 7 is focused
            // afterwards.
            int tmpPosition  = (position/mPageSize)*mPageSize;
            //触发移动是需要将mIsUserMoved设置为false，为了避免之前的行为影响之后的行为做移动定义
            mIsUserMoved = false;
            smoothMoveToPosition(SelRecyclerView.this, tmpPosition);
            isMoved = true;
        }else{
            AILog.e(TAG,"postion >= getAdapter().getItemCount()");
        }
        return isMoved;
    }

    /**
     * 绘制选中的边框
     * @return 返回是否成功绘制选择边框
     */
    private boolean drawSelectBorderView() {
        boolean isSuccessDraw = true;
        AILog.d(TAG,"drawSelectBorderView mSelectPosition="+mSelectPosition);
        // findViewByPosition returns null when the item is not laid out, for example while it is
        // still off screen; then nothing is focused and false is returned.
        View selectView = getLayoutManager().findViewByPosition(mSelectPosition);
        if(selectView != null){
            // The item is made focusable even in touch mode so that requestFocusFromTouch can give
            // it focus, and that focus is what shows the selection border.
            selectView.setFocusable(true);
            selectView.setFocusableInTouchMode(true);
            selectView.requestFocusFromTouch();
        }else{
            AILog.e(TAG,"selectView == null no draw!");
            isSuccessDraw = false;
        }
        return isSuccessDraw;
    }

    /**
     * 获取数据的总页数
     */
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        AILog.i(TAG, "onScrollStateChanged0 newState:" + state);
        if(state == SCROLL_STATE_IDLE){
            mSlideDistance = 0;
        }
        // smoothScrollToPosition only brings the target on screen, so this second call aligns it
        // by pixel offset; listeners are notified here because the else branch does not run on
        // this state change.
        if (mShouldScroll) {
            mShouldScroll = false;
            boolean isMoved = smoothMoveToPosition(SelRecyclerView.this, mToPosition);
            AILog.d(TAG, "hasMove =" + isMoved + ";mLastPageIndex:" + mLastPageIndex + ";mCurrentPageIndex:" + mCurrentPageIndex);
            if(mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null){
                for(IOnPageChangeListener listener : mOnPageChangeListeners){
                    if(listener!= null){
                        listener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                    }
                }
            }
        } else {
            // Runs on every state change, not only at idle, so focus may be requested while still
            // scrolling.
            drawSelectBorderView();
            if (state == SCROLL_STATE_IDLE) {
                AILog.i(TAG, "onScrollStateChanged0 mLastPageIndex:" + mLastPageIndex + ";mCurrentPageIndex:" + mCurrentPageIndex);
                if(mLastPageIndex != mCurrentPageIndex && mOnPageChangeListeners != null){
                    for(IOnPageChangeListener listener : mOnPageChangeListeners){
                        if(listener!= null){
                            listener.onPageChange(mLastPageIndex, mCurrentPageIndex);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // dy is positive when scrolling toward later items, so the sum is positive for a drag
        // toward the next page.
        mSlideDistance += dy;
        super.onScrolled(dx, dy);
    }

    public SelRecyclerView(Context context) {
        this(context, null);
    }

    public SelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滑动移动到指定位置
     *
     * @param mRecyclerView
     * @param position
     * @return 返回处理的结果，如果返回false标识没有进行任何处理，在使用这个接口处理结果时需要对处理的结果进行判断
     */
    private boolean smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        boolean hasHandle = true;
        // 获取第一个可见 view 的位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // Requires an adapter to be set.
        int allItemCount = mRecyclerView.getAdapter().getItemCount();
        // 获取最后一个可见 view 的位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The page index is updated before any scrolling, so getCurrentPageIndex and the listener
        // check already see the target page.
        mCurrentPageIndex = position/mPageSize;
        AILog.i(TAG,"smoothMoveToPosition position :" + position
                + ";firstItem:" + firstItem
                + ";lastItem:" + lastItem);
        // The target is above the first visible row, so its offset cannot be measured yet.
        if (position < firstItem) {
            // 第一种可能：跳转位置在第一个可见位置之前，使用smoothScrollToPosition
            mShouldScroll = true;
            mToPosition = position;
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能：跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                AILog.d(TAG,"smoothMoveToPosition move top=" + top);
                //smoothScrollBy,需要滑动的距离必须要能够为0,这就需要foucus的条目在初始的时候就进行绘制，
                //否则如果需要滑动的距离大于了合适的滑动距离
                // (即最多可以有一个对itemview不完全显示如果有两个i或者两个以上的item都是隐藏的话会卡死)
                //则ui不会进行滑动,所以同时有需要有判断是否进行了滑动如果没有滑动，需要进行绘制边框
                mRecyclerView.smoothScrollBy(0, top);
                // A top of 0 means it is already aligned, so no scroll-state change follows; the
                // border is drawn here and false is returned.
                if(top == 0){//没有发生滑动，直接绘制边框
                    drawSelectBorderView();
                    hasHandle = false;
                }
            }else{
                hasHandle = false;
            }
        } else if(position >= allItemCount){
            // 第三种可能：跳转位置越界不能处理,不在滚动
            hasHandle = false;
            mShouldScroll = false;
        } else if(firstItem >= 0 && lastItem >= 0){
            // 第四种可能：跳转位置在最后一个可见位置之后，列表已完成布局时才滚动
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
        return hasHandle;
    }

    /**
     * The plain Adapter overload leaves mPageCount at its previous value.
     */
    @Deprecated
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(SelRecyclerAdapter adapter) {
        super.setAdapter(adapter);
        // Rounds up so a partial last page counts: 10 items with size 3 gives 4 pages.
        mPageCount = (int) Math.ceil((double)adapter.getItemCount()/ mPageSize);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int height = getMeasuredHeight();
        // The drag threshold for a page flip tracks the view height and is refreshed on every
        // measure.
        mShortestMoveDistance = height / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean isConsume = true;
        // ACTION_DOWN falls through to default, so only ACTION_UP gets custom handling.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AILog.d(TAG, "MotionEvent.ACTION_DOWN");
            default:
                isConsume = super.onTouchEvent(e);
                break;
            case MotionEvent.ACTION_UP:
                AILog.d(TAG, "ACTION_UP mShortestMoveDistance :" + mShortestMoveDistance + ",mSlideDistance="+mSlideDistance);
                // With height 900 the threshold is 300: a drag summing 350 flips the page, while
                // 120 snaps back.
                if (Math.abs(mSlideDistance) > mShortestMoveDistance) {
                    // A negative sum means the drag scrolled toward earlier items.
                    if (mSlideDistance < 0) {
                        // 滚到顶部， 上一页
                        mLastPageIndex = mCurrentPageIndex;
                        // Clamped at the first page, so a drag past the top lands on page 0.
                        mCurrentPageIndex = mCurrentPageIndex == 0 ? 0 : mCurrentPageIndex -1;
                    } else {
                        // 滚到底部，下一页
                        mLastPageIndex = mCurrentPageIndex;
                        // Clamped at the last page; this relies on mPageCount from
                        // setAdapter(SelRecyclerAdapter).
                        mCurrentPageIndex = mCurrentPageIndex >= mPageCount - 1 ? mCurrentPageIndex :mCurrentPageIndex+1;
                    }
                    //对选择的条目进行确定更新,只能更新首个item而非具体item的位置最为准确
                    mSelectPosition = mCurrentPageIndex*mPageSize;
                    // The page start here is computed from mPageSize.
                    smoothMoveToPosition(this, mCurrentPageIndex*mPageSize);
                    mSlideDistance = 0;
                    //用户进行了一个上下滑动，进行了移动操作,标识用户进行了移动
                    mIsUserMoved = true;
                    isConsume = true;
                } else if(Math.abs(mSlideDistance) == 0){
                    isConsume = super.onTouchEvent(e);
                }else{
                    //小于需要执行事件的距离则不进行移动，移动的处理有手动处理，需要标识此处消费了事件，而非父容器进行消费，造成事件被错误消耗
                    mLastPageIndex = mCurrentPageIndex;
                    smoothMoveToPosition(this, mCurrentPageIndex*mPageSize);
                    mSlideDistance = 0;
                    isConsume = true;
                }
                break;
        }
        return isConsume;
    }

    /**
     * 首个view是否是全显示状态
     */
    public boolean isFirstItemVisible() {
        boolean isVisible = true;

        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        //瀑布流布局
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A null array lets the manager allocate one entry per span; index 0 reads the first
            // span.
            int[] into = null;
            int findFirstCompletelyVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(into)[0];
            AILog.d("isFirstItemVisible", findFirstCompletelyVisibleItemPosition + "");

            if (findFirstCompletelyVisibleItemPosition != 0) {
                isVisible = false;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int findFirstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (findFirstCompletelyVisibleItemPosition != 0) {
                isVisible = false;
            }
        } else {
            isVisible = false;
        }

        return isVisible;
    }

    /**
     * 最后一个view是否是全显示状态
     *
     * @param spanCount 瀑布流布局列数
     * @param itemCount 总数量
     */
    public boolean isLastItemVisible(int spanCount, int itemCount) {
        boolean isVisible = true;

        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        //瀑布流布局
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = null;
            int findLastCompletelyVisibleItemPosition = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(into)[0];

            boolean end;
            // With 10 items and 2 spans, this counts as the end once the first span's last
            // completely visible position is 8 or more.
            if (findLastCompletelyVisibleItemPosition >= itemCount - spanCount) {
                //到底
                end = true;
            } else {
                end = false;
            }

            //scrollBy =>手动到底
            if (end) {
                // At the end, the list is scrolled by one pixel horizontally.
                scrollBy(1, 0);
            }
            isVisible = end;

            AILog.d("isLastItemVisible", findLastCompletelyVisibleItemPosition + "");
        } else if (layoutManager instanceof LinearLayoutManager) {
            int findLastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            // For linear layouts, the last item itself must be completely visible.
            if (findLastCompletelyVisibleItemPosition != itemCount - 1) {
                isVisible = false;
            }
        } else {
            // Other layout managers always report false.
            isVisible = false;
        }

        return isVisible;
    }

    /**
     * 最近是否有用户进行了移动操作
     * @return
     */
    public boolean isUserMoved() {
        return mIsUserMoved;
    }

}
