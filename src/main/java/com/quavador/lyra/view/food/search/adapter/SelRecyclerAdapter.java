/*
 * Wraps a list of hotels as Shop rows for a paged RecyclerView and pads the list with empty Shop
 * placeholders so it always ends on a full page. Each row is sized to the parent height divided by
 * PAGE_SIZE, so one page fills the visible area. Binding fills real rows with their data and
 * blanks placeholder rows. A click on a real row requests focus on it and posts a delayed message
 * to a main-thread Handler, which then passes the position and Shop to the item-select listener.
 */
package com.quavador.lyra.view.food.search.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.bean.Shop;
import com.quavador.lyra.view.food.custom.ImageViewRound;
import com.quavador.lyra.view.food.custom.MarqueeTextView;
import com.quavador.lyra.view.food.custom.listener.IOnItemSelectListener;
import com.quavador.lyra.view.food.search.SearchResultListConf;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.widget.ratingbar.AiRatingBar;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 分页加载适配器.
 */
public class SelRecyclerAdapter extends RecyclerView.Adapter<SelRecyclerAdapter.MenuViewHolder> {

    /**
     * Gets the clicked position and its Shop after the click delay; when null, a click only moves
     * focus.
     */
    private IOnItemSelectListener<Shop> itemSelectListener;
    private String TAG = SelRecyclerAdapter.class.getSimpleName();
    private static final int MSG_DELAY_CLICK_FUNCTION =1;
    /**
     * Bound to the main looper so the listener always runs on the UI thread, whichever thread the
     * message came from.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case MSG_DELAY_CLICK_FUNCTION:{
                    // The message object is the boxed adapter position captured in onClick, so it
                    // indexes the same list the row was bound from.
                    int position=(int)msg.obj;
                    if(itemSelectListener!=null){
                        itemSelectListener.onItemSelect(position,list.get(position));
                    }
                }

                    break;



            }
            super.handleMessage(msg);
        }
    };
    //延时点击事件
    private long DELAY_CLICK_FUNCTION=100;
    /**
     * Holds the converted shops followed by any padding placeholders; getAllData hands out this
     * same list instance.
     */
    private List<Shop> list = new ArrayList<>();

    public IOnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    public void setItemSelectListener(IOnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Each Hotel is copied field by field into a Shop built with false, meaning a real row;
     * placeholders are built with true and flag isEmpty.
     */
    public SelRecyclerAdapter(List<? extends Hotel> _list) {
        //封装成Shop
        for(int i=0;i<_list.size();i++){
            Shop sp=new Shop(false);
            sp.setAddress(_list.get(i).getAddress());
            sp.setCost(_list.get(i).getCost());
            sp.setDistance(_list.get(i).getDistance());
            sp.setImageUrl(_list.get(i).getImageUrl());
            sp.setRating(_list.get(i).getRating());
            sp.setTitle(_list.get(i).getTitle());
            sp.setLat(_list.get(i).getLat());
            sp.setLng(_list.get(i).getLng());
            list.add(sp);
        }

        //填充空格
        final int lastCount=list.size()%SearchResultListConf.PAGE_SIZE;
        // Example: 7 hotels give 7 % 3 = 1, so 3 - 1 = 2 placeholders are added for 9 rows and the
        // last page shows three rows; 6 hotels or an empty input add nothing.
        if(lastCount!=0){
            for(int i=0;i<SearchResultListConf.PAGE_SIZE-lastCount;i++){
                list.add(new Shop(true));
            }
        }
    }

    /**
     * Returns the internal list, placeholders included, so changes made through it alter what the
     * adapter shows without any notify call.
     */
    public List<Shop> getAllData() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one view type and one layout; whether a row is real or a placeholder is
        // decided in onBindViewHolder.
        return 9;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AILog.w(TAG, "onCreateViewHolder");
        MenuViewHolder viewHolder = new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.food_search_result_list_item, parent, false));
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        // Row height is the parent height divided by PAGE_SIZE, e.g. a 600 px parent gives 200 px
        // rows, so exactly one page fits; a parent not yet measured gives 0.
        lp.height = parent.getHeight() / SearchResultListConf.PAGE_SIZE;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        AILog.i(TAG, "onBindViewHolder position:" + position);

        final Shop poiBean = list.get(position);

        // Placeholders go through a separate setup so a recycled holder drops the previous shop's
        // text, image and click handler.
        if (poiBean.isEmpty()) {
            holder.setUpEmptyView(list.get(position), position, this);
        } else {
            holder.setUpView(list.get(position), position, this);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        private String TAG = MenuViewHolder.class.getSimpleName();
        public TextView mTvIndex;
        public TextView mTvName;
        public TextView mTvDistance;
        public MarqueeTextView mTvAddress;
        public View mIndicator;
        public ImageViewRound mImage;
        public TextView mCost;
        public TextView mAddr;
        public AiRatingBar mRating;


        public MenuViewHolder(View itemView) {
            super(itemView);
            mTvIndex = (TextView) itemView.findViewById(R.id.food_search_result_list_item_index);
            mTvName = (TextView) itemView.findViewById(R.id.food_search_result_list_item_name);
            mTvDistance = (TextView) itemView.findViewById(R.id.food_search_result_list_item_distance);
            mTvAddress = (MarqueeTextView) itemView.findViewById(R.id.food_search_result_list_item_address);
            mIndicator = itemView.findViewById(R.id.food_distance_indicator);
            mImage = (ImageViewRound) itemView.findViewById(R.id.food_search_result_list_item_img);
            mCost = (TextView) itemView.findViewById(R.id.food_search_result_list_item_cost);
            mAddr = (TextView) itemView.findViewById(R.id.food_search_result_list_item_address);
            mRating = (AiRatingBar) itemView.findViewById(R.id.food_search_result_list_item_rating);
            // Rows are made focusable so the click handler can give the touched row focus as its
            // selected state.
            itemView.setFocusable(true);
        }

        /**
         * 设置空布局
         */
        public void setUpEmptyView(final Shop poiBean, final int position, final RecyclerView.Adapter adapter) {
            // Texts are blanked and the image, indicator and rating are set INVISIBLE rather than
            // GONE, so an empty row keeps the same layout space; listeners are removed so it
            // cannot be clicked.
            mTvIndex.setText("");
            mTvName.setText("");
            mAddr.setText("");
            mTvDistance.setText(" ");
            itemView.setBackground(null);
            itemView.setOnFocusChangeListener(null);
            mImage.setVisibility(View.INVISIBLE);
            mCost.setText(" ");
            mIndicator.setVisibility(View.INVISIBLE);
            if(mRating!=null){
                mRating.setVisibility(View.INVISIBLE);
            }
            itemView.setOnClickListener(null);
        }

        /**
         * Numbers each row within its page as position % PAGE_SIZE + 1, e.g. position 4 shows 2,
         * so numbering restarts at 1 on every page.
         */
        public void setUpView(final Shop poiBean, final int position, final RecyclerView.Adapter adapter) {
            //序号
            mTvIndex.setText(String.valueOf(position%SearchResultListConf.PAGE_SIZE+1));
            //名称
            mTvName.setText(poiBean.getTitle());
            mAddr.setText(poiBean.getAddress());
            //为空
            if (TextUtils.isEmpty(poiBean.getDistance())) {
                mTvDistance.setText(" ");
            } else {
                //单位m
                double distance = Long.valueOf(poiBean.getDistance())/1000F;
                //转化为两位小数
                BigDecimal bigDecimal=new BigDecimal(distance);
                // The distance string is read as metres, divided by 1000 and rounded half-up to
                // two places; "1534" gives 1.53 and shows "1.53 km", while "850" gives 0.85 and
                // "1004" gives 1.00, neither above 1, so those show the raw "850 m" and "1004 m".
                double df=bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if(df>1){
                    mTvDistance.setText(df + " km");
                }else{
                    mTvDistance.setText(poiBean.getDistance() + " m");
                }

            }

            // Background and focus listener are reset on every bind because the holder may be
            // reused; the new focus listener only logs.
            itemView.setBackground(null);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    AILog.i(TAG, "onFocusChange");
                }
            });

            mImage.setVisibility(View.VISIBLE);
            mImage.setType(1);
            mImage.setRoundRadius(5);
            // A URL loads through Picasso at 200 x 200 with the default image as placeholder;
            // without one, any pending request for this reused view is cancelled first so an
            // earlier load cannot later replace the default image.
            if (!TextUtils.isEmpty(poiBean.getImageUrl())) {
                Picasso.with(mImage.getContext())
                        .load(poiBean.getImageUrl())
                        .placeholder(R.drawable.food_default_titleimg)
                        .resize(200, 200)
                        .into(mImage);
            } else {
                Picasso.with(mImage.getContext()).cancelRequest(mImage);
                mImage.setImageResource(R.drawable.food_default_titleimg);
            }

            if (TextUtils.isEmpty(poiBean.getCost())) {
                mCost.setText(" ");
            } else {
                // Cost is shown with a yuan sign in front and a per-person suffix after it.
                mCost.setText("￥" + poiBean.getCost() + "/人");
            }

            //距离指示器
            mIndicator.setVisibility(View.VISIBLE);


            if(mRating!=null){
                //星星
                mRating.setVisibility(View.VISIBLE);
                try {
                    // The rating text is parsed as a float; any failure, including null or
                    // non-numeric text, shows zero stars.
                    mRating.setStar(Float.valueOf(poiBean.getRating()));
                } catch (Exception e) {
                    mRating.setStar(0f);
                }
            }


            //点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AILog.e(TAG,getLayoutPosition() + " Click");

                    // Focus is moved and the select message is posted only while the row is still
                    // attached to a parent.
                    if (view.getParent() != null) {
                            AILog.i(TAG, "((ViewGroup)view.getParent()).requestFocus()");
                            //设置选中效果
                            view.setFocusable(true);
                            view.setFocusableInTouchMode(true);
                            view.requestFocusFromTouch();
                        // Clearing the pending message first means that of several clicks within
                        // the 100 ms delay, only the last reaches the listener.
                        mHandler.removeMessages(MSG_DELAY_CLICK_FUNCTION);
                        Message msg= Message.obtain();
                        msg.what=MSG_DELAY_CLICK_FUNCTION;
                        // Uses the position captured at bind time rather than getLayoutPosition.
                        msg.obj=position;
                        mHandler.sendMessageDelayed(msg, DELAY_CLICK_FUNCTION);
                    } else {
                        AILog.i(TAG, "view.getParent() == null");
                    }

                }
            });
        }

        /**
         * Enlarges the view to 1.2 times in both axes and lifts translationZ from 0 to 1 over 200
         * ms; both branches run the same animation.
         */
        private void focusStatus(View itemView) {
            if (itemView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.2f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.0f, 1.2f);
                    ObjectAnimator translationZ = ObjectAnimator.ofFloat(itemView, "translationZ", 0.0f, 1.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(scaleX).with(scaleY).with(translationZ);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                } else {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.2f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.0f, 1.2f);
                    ObjectAnimator translationZ = ObjectAnimator.ofFloat(itemView, "translationZ", 0.0f, 1.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(scaleX).with(scaleY).with(translationZ);
                    animatorSet.setDuration(200);
                    animatorSet.start();


                    // Below Lollipop the parent is also asked to lay out and redraw after the
                    // animation starts.
                    final ViewGroup parent = (ViewGroup) itemView.getParent();
                    parent.requestLayout();
                    parent.invalidate();
                }

            }
        }

        /**
         * Reverses focusStatus, scaling back from 1.2 to 1 and lowering translationZ from 1 to 0
         * over 200 ms, with the same parent relayout below Lollipop.
         */
        private void normalStatus(View itemView) {
            if (itemView != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1.2f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 1.0f);
                    ObjectAnimator translationZ = ObjectAnimator.ofFloat(itemView, "translationZ",1.0f, 0.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.play(scaleX).with(scaleY).with(translationZ);
                    animatorSet.start();
                } else {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", 1.2f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 1.0f);
                    ObjectAnimator translationZ = ObjectAnimator.ofFloat(itemView, "translationZ",1.0f, 0.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(200);
                    animatorSet.play(scaleX).with(scaleY).with(translationZ);
                    animatorSet.start();

                    final ViewGroup parent = (ViewGroup) itemView.getParent();
                    parent.requestLayout();
                    parent.invalidate();
                }
            }
        }
    }


}
