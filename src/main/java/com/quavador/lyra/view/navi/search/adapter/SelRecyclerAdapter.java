/*
 * Feeds a RecyclerView with POI search results laid out as fixed pages. setData rounds the row
 * count up to whole pages, so rows past the real data become invisible filler rows, and each row
 * is sized to the parent height divided by the page size. Bound rows show a per-page index, the
 * name (prefixed with its city when that differs from the current city), the distance in m or km,
 * and an address whose marquee runs only while the row has focus. A click takes focus, then posts
 * the bind-time position to a main-looper handler, which calls the select listener 100 ms later.
 * setPageSize must come before setData, because setData computes every count from mPageSize.
 */
package com.quavador.lyra.view.navi.search.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.custom.MarqueeTextView;
import com.quavador.lyra.view.navi.custom.listener.IOnItemSelectListener;
import com.quavador.lyra.view.navi.draw.NaviViewDrawManager;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;

import java.math.BigDecimal;
import java.util.List;

public class SelRecyclerAdapter extends RecyclerView.Adapter<SelRecyclerAdapter.MenuViewHolder> {
    private String TAG = SelRecyclerAdapter.class.getSimpleName();

    /**
     * Stored as given, not copied, so later changes made by the caller show through here and in
     * getPageData.
     */
    private List<Poi> lstOfData;//总数据
    /**
     * Reported by getItemCount. It is always a multiple of mPageSize, so padding rows fill out the
     * last page.
     */
    private int mTotalCount; // 总条目数，由页数和每页条数决定
    /**
     * Count of real entries, which getPageData uses to size the last page.
     */
    private int mRealTotalCount ;//真实数据的总条目数
    private int mTotalPageCount ;//总页数
    /**
     * Must be above zero: setData, onCreateViewHolder and setUpView all divide by it.
     */
    private int mPageSize = 3;//每页显示条数
    private IOnItemSelectListener<Poi> itemSelectListener;//条目选中监听

    /**
     * Rows at positions past the real data get TYPE_EMPTY and are shown as invisible fillers.
     */
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;

    /**
     * 设置数据
     */
    public void setData(List<Poi> mData) {
        // A null or empty list resets all three counts to zero, so getItemCount reports no rows.
        this.lstOfData = mData;
        if(mData!=null && mData.size()>0){
            // Ceiling division: 7 items at 3 per page gives (7+2)/3 = 3 pages, so 9 rows, of which
            // 2 are filler.
            mTotalPageCount =  (mData.size() + mPageSize-1) / mPageSize ;
            AILog.d(TAG,"mTotalPageCount= "+mTotalPageCount);
            mTotalCount = mTotalPageCount * mPageSize ;//如总数量10条，每页3条，共4页，总条目数为4页 * 3条/页 =12条
            mRealTotalCount = mData.size();
        }else{
            mTotalPageCount = 0;
            mTotalCount = 0;
            mRealTotalCount = 0;
        }
    }
    /**
     * Does not recompute the counts already set by setData; call setData again after changing the
     * size.
     */
    public void setPageSize(int pageSize){
        this.mPageSize = pageSize;
    }
    public IOnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    public void setItemSelectListener(IOnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }


    /**
     * 获取所有数据
     *
     * @return List<Poi>
     */
    public List<Poi> getAllData() {
        // Returns the same reference passed to setData, which may be null.
        return lstOfData;
    }

    @Override
    public int getItemViewType(int position) {
        AILog.d(TAG,"getItemViewType "+position);
        // Any index at or beyond the real size is a padding row created by the page rounding in
        // setData.
        if(position> lstOfData.size()-1){
            return TYPE_EMPTY;
        }else{
            return TYPE_DATA;
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AILog.w(TAG, "onCreateViewHolder parent.wh=" + parent.getWidth()+","+parent.getHeight() );
        MenuViewHolder viewHolder = new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.navi_search_result_list_item, parent, false));
        // Splits the parent height evenly so that one page fills it: a 300 px parent with 3 per
        // page gives 100 px rows. Integer division drops any remainder.
        ViewGroup.LayoutParams lp=viewHolder.itemView.getLayoutParams();
        lp.height=parent.getHeight()/mPageSize;
        // Visibility is fixed when the holder is created. RecyclerView reuses holders only for the
        // same view type, so filler holders stay hidden.
        if(viewType==TYPE_EMPTY){
            viewHolder.setItemVisible(false);
        }
        else{
            viewHolder.setItemVisible(true);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        AILog.i(TAG, "onBindViewHolder position:" + position);
        // Padding rows are never bound and keep whatever the invisible layout holds.
        if(position>lstOfData.size()-1){
            //empty data
        }else{
            holder.setUpView(lstOfData.get(position),position,this);
        }
    }
    @Override
    public int getItemCount() {
        return mTotalCount;
    }


    /**
     * Inner (non-static) class, so it reads the adapter's mPageSize and mHandler directly.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private String TAG = MenuViewHolder.class.getSimpleName();
        private RelativeLayout mViewGroup;
        public TextView mTvIndex;
        public TextView mTvName;
        public TextView mTvDistance;
        public MarqueeTextView mTvAddress;

        public MenuViewHolder(View itemView) {
            super(itemView);
            mViewGroup=(RelativeLayout)itemView.findViewById(R.id.navi_search_result_list_item_group);
            mTvIndex = (TextView) itemView.findViewById(R.id.navi_search_result_list_item_index);
            // The index digit uses the custom typeface when NaviResUtils.isDoAnim() is true;
            // otherwise it is drawn fake-bold in the default typeface.
            if(NaviResUtils.isDoAnim()){
                mTvIndex.setTypeface(NaviViewDrawManager.getInstance().getPoiIndexType());
            }else{
                TextPaint tp = mTvIndex.getPaint();
                tp.setFakeBoldText(true);
            }
            mTvName = (TextView) itemView.findViewById(R.id.navi_search_result_list_item_name);
            mTvDistance = (TextView) itemView.findViewById(R.id.navi_search_result_list_item_distance);
            mTvAddress = (MarqueeTextView) itemView.findViewById(R.id.navi_search_result_list_item_address);
            // Makes rows reachable by key navigation, which is what triggers the focus listener
            // that drives the marquee.
            itemView.setFocusable(true);
        }

        /**
         * INVISIBLE rather than GONE keeps the row's space, so a short last page keeps the same
         * layout as a full one.
         */
        public void setItemVisible(boolean visible){
            if(visible){
                mViewGroup.setVisibility(View.VISIBLE);
                mViewGroup.setClickable(true);
                mViewGroup.setFocusable(true);
            }
            else{
                mViewGroup.setVisibility(View.INVISIBLE);
                mViewGroup.setClickable(false);
                mViewGroup.setFocusable(false);
            }
        }

        public void setUpView(Poi poiBean, int position,final RecyclerView.Adapter adapter) {

            // Numbers run from 1 to mPageSize on every page. With 3 per page, position 4 gives 5%3
            // = 2 and shows "2". Position 5 gives 6%3 = 0 and shows "3".
            mTvIndex.setText((position+1)%mPageSize==0?String.valueOf(mPageSize):String.valueOf((position+1)%mPageSize));
            // The current city is read from the settings key "CUR_LOCATE_CITY", defaulting to
            // empty. If either city is empty or the two match, only the plain name is shown.
            String curCityName = AiLitBusiness.getSettingManager().getString("CUR_LOCATE_CITY", "");
            if(TextUtils.isEmpty(curCityName) || TextUtils.isEmpty(poiBean.getCityName()) || TextUtils.equals(curCityName,poiBean.getCityName())){
                mTvName.setText(poiBean.getName());
            }else{//city name diff with current city
                mTvName.setText("[" + poiBean.getCityName() + "]" + poiBean.getName());//if in other city, show poi city name
            }
            // GONE, so a missing or zero distance takes no space in the row.
            if(poiBean.getDistance()<=0){
                mTvDistance.setVisibility(View.GONE);
            }else{
                mTvDistance.setVisibility(View.VISIBLE);
                // Values below 1000 are shown unchanged in metres. Otherwise they are divided by
                // 1000 and rounded half-up to one decimal: 1250 becomes 1.25 and then "1.3 km",
                // and 1000 becomes "1.0 km".
                if(poiBean.getDistance()<1000){
                    mTvDistance.setText(poiBean.getDistance() + " m");
                }else{
                    double distance = new BigDecimal(poiBean.getDistance()/1000f).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
                    mTvDistance.setText(distance + " km");
                }
            }
            mTvAddress.setText(poiBean.getAddress());

            itemView.setBackground(null);
            // Listeners are replaced on every bind, so a recycled holder drops the ones attached
            // for its previous position.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    AILog.i(TAG,"onFocusChange");
                    if(b){
                        mTvAddress.startMarquee();
                    }else{
                        mTvAddress.stopMarquee();
                    }
                }
            });
            // A parent is present only while the row is attached. Detached rows just log and do
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AILog.e(TAG, getLayoutPosition()+ " Click");
                    if(view.getParent()!=null){
                        AILog.i(TAG,"((ViewGroup)view.getParent()).requestFocus()");
                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);
                        view.requestFocusFromTouch();

                        // Drops any pending click message from any row, so of several clicks
                        // within 100 ms only the last one is delivered.
                        mHandler.removeMessages(MSG_DELAY_CLICK_FUNCTION);
                        Message msg = Message.obtain();
                        msg.what = MSG_DELAY_CLICK_FUNCTION;
                        // Uses the position captured when this row was bound, not
                        // getLayoutPosition at click time.
                        msg.obj = position;
                        mHandler.sendMessageDelayed(msg, DELAY_CLICK_FUNCTION);
                        // The row stays unclickable until setUpView runs for it again and installs
                        // a new listener.
                        itemView.setOnClickListener(null);//prevent click twice

                    }else{
                        AILog.i(TAG,"view.getParent() == null");
                    }

                }
            });
        }

        private void focusStatus(View itemView) {
            if(itemView!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator animX = ObjectAnimator.ofFloat(itemView, "scaleX",1 ,1.2f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(itemView, "scaleY", 1, 1.2f);
                    ObjectAnimator animZ = ObjectAnimator.ofFloat(itemView, "translationZ", 0, 1);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animX).with(animY).with(animZ);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                }else{
                    ObjectAnimator animX = ObjectAnimator.ofFloat(itemView, "scaleX",1 ,1.2f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(itemView, "scaleY", 1, 1.2f);
                    ObjectAnimator animZ = ObjectAnimator.ofFloat(itemView, "translationZ", 0, 1);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animX).with(animY).with(animZ);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                    ViewGroup viewGroup = (ViewGroup) itemView.getParent();
                    viewGroup.requestLayout();
                    viewGroup.invalidate();
                }
            }

        }

        private void normalStatus(View itemView) {
            if(itemView!=null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator animX = ObjectAnimator.ofFloat(itemView, "scaleX",1.2f,1.0f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 1.0f);
                    ObjectAnimator animZ = ObjectAnimator.ofFloat(itemView, "translationZ", 1, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.play(animX).with(animY).with(animZ);
                    animatorSet.start();
                }else{
                    ObjectAnimator animX = ObjectAnimator.ofFloat(itemView, "scaleX",1.2f,1.0f);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 1.0f);
                    ObjectAnimator animZ = ObjectAnimator.ofFloat(itemView, "translationZ", 1, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.play(animX).with(animY).with(animZ);
                    animatorSet.start();
                    ViewGroup viewGroup = (ViewGroup) itemView.getParent();
                    viewGroup.requestLayout();
                    viewGroup.invalidate();
                }
            }
        }
    }


    /**
     * 获取第几页数据,0<=pageIndex<totalpage
     *
     * @param pageIndex 需要获取的页
     * @return 该页数据，页码无效时返回null
     */
    public List<Poi> getPageData(int pageIndex) {
        // Returns null for any index when there are no pages, because mTotalPageCount is then 0.
        if (pageIndex < 0 || pageIndex > mTotalPageCount - 1) {
            return null;
        }
        // When everything fits on one page, the whole list is returned as the same reference
        // rather than a sublist.
        if(mRealTotalCount<=mPageSize){
            return lstOfData;
        }
        //mPageSize假设为3，当第pageIndex=1页时，从数据集lstOfData获取subList(3*1,3*(1+1))；
        //如果真正总数为8，pageIndex为第二页时，subList(mPageSize*pageIndex,lstOfData.size())
        return (pageIndex == (mTotalPageCount - 1)) && (mRealTotalCount%mPageSize !=0)
                ? lstOfData.subList(mPageSize*pageIndex, lstOfData.size())
                : lstOfData.subList(mPageSize*pageIndex, ((pageIndex + 1) * mPageSize));
    }


    private static final int MSG_DELAY_CLICK_FUNCTION = 1;
    /**
     * Delay between a click and the listener call, in milliseconds.
     */
    private long DELAY_CLICK_FUNCTION  = 100;//100ms

    /**
     * Bound to the main looper, so onItemSelect always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_CLICK_FUNCTION:
                    int position = (int) msg.obj;
                    if(itemSelectListener!=null){
                        // The item is looked up when the message arrives, so it is read from
                        // whatever list setData most recently stored.
                        itemSelectListener.onItemSelect(position,lstOfData.get(position));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
