/*
 * Custom layout that shows train query results: a header with start city, end city and a formatted
 * query date, and below it a vertical pager of up to three pages, each a ListView of up to three
 * trains with a seat grid per train. show(Train) fills the header, resets the pager to its first
 * page, rebuilds the pages through VerticalViewPagerAdapter and binds the TrainIndicator. When the
 * view is not yet attached, that binding waits until the first draw. Page changes the user drags
 * to are reported to the AiTrain singleton, while pageTurn moves the pager without that report
 * echoing back.
 */
package com.quavador.lyra.view.train;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.train.indicator.TrainIndicator;
import com.quavador.lyra.view.train.utils.TimeUtils;
import com.quavador.lyra.view.flight.viewpager.VerticalViewPager;
import com.quavador.uiintegrate.uicontract.train.bean.Train;
import com.quavador.uiintegrate.uicontract.train.bean.TrainItem;
import com.quavador.uiintegrate.uicontract.train.bean.TrainSeat;
import com.quavador.uisdk.train.AiTrain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AITrainCustomView extends LinearLayout {

    private static final String TAG = AITrainCustomView.class.getSimpleName();
    /**
     * Trains per page; this matches the divisor 3 in setHeight, so a full page of rows fills the
     * list.
     */
    private static final int ITEM_SIZE = 3;
    /**
     * Upper bound on pages, so results beyond MAX_PAGE_SIZE * ITEM_SIZE (9 trains) are not shown.
     */
    private static final int MAX_PAGE_SIZE = 3;
    private Context context;
    private TextView startCity;
    private TextView endCity;
    private TextView time;
    private VerticalViewPager viewPager;
    private VerticalViewPagerAdapter viewPagerAdapter;
    private TrainIndicator trainIndicator;
    /**
     * True only while attached to a window; show uses it to decide whether the indicator can be
     * bound at once.
     */
    private boolean isShow;

    public AITrainCustomView(Context context) {
        this(context, null);
    }

    public AITrainCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AITrainCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShow = false;
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.train_content, this);
        startCity = (TextView) findViewById(R.id.start_city);
        endCity = (TextView) findViewById(R.id.end_city);
        time = (TextView) findViewById(R.id.query_time);

        viewPager = (VerticalViewPager) findViewById(R.id.train_viewpager);
        viewPagerAdapter = new VerticalViewPagerAdapter(this, context);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // only page changes started by a drag are reported
            boolean isTouch = false;
            // Last page this listener has seen, so selecting the same page again reports nothing.
            int currentPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AILog.d(TAG, "onPageSelected " + position);
                // A programmatic move from pageTurn arrives here with isTouch false, so it updates
                // currentPage without being reported to AiTrain.
                if (currentPage != position) {
                    currentPage = position;
                    if (isTouch) {
                        AiTrain.getInstance().setPageTurn(position);
                    }
                }
                // Cleared on every selection so that a later programmatic move is not mistaken for
                // a drag.
                isTouch = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager.SCROLL_STATE_DRAGGING, meaning the user has started a drag.
                if (state == 1) {
                    isTouch = true;
                }
            }
        });
        trainIndicator = (TrainIndicator) findViewById(R.id.train_indicator);
    }

    /**
     * Needs the views cached by the constructor's initView. The bean and its getters are read
     * without null checks, while a null or empty train list gives an empty pager.
     */
    public void show(Train resultBean) {
        startCity.setText(resultBean.getStartCity());
        endCity.setText(resultBean.getEndCity());

        String queryTime = resultBean.getQueryTime();
        if (!TextUtils.isEmpty(queryTime)) {

            try {
                // The query time is expected as yyyy-MM-dd; text that fails to parse is shown
                // unchanged by the catch below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date queryDate = sdf.parse(queryTime);
                Calendar calendar = Calendar.getInstance();
                sdf = new SimpleDateFormat("MM月dd日");
                String dateStr = sdf.format(queryDate);
                // A relative-day label is added only when the query date falls in the current year
                // and month. With today the 10th, a query on the 11th gets the tomorrow label, the
                // 12th gets the after-tomorrow label, and the 13th or any past day gets none.
                if (queryDate.getYear() + 1900 == calendar.get(Calendar.YEAR)
                        && queryDate.getMonth() == calendar.get(Calendar.MONTH)) {
                    String relativelyDayName = "";
                    switch (queryDate.getDate() - calendar.get(Calendar.DATE)) {
                        case 0:
                            relativelyDayName = getResources().getString(R.string.train_today);
                            break;
                        case 1:
                            relativelyDayName = getResources().getString(R.string.train_tomorrow);
                            break;
                        case 2:
                            relativelyDayName = getResources().getString(R.string.train_after_tomorrow);
                            break;
                        default:
                            break;
                    }

                    if (TextUtils.isEmpty(relativelyDayName)) {
                        time.setText(dateStr);
                    } else {
                        time.setText(dateStr + " " + relativelyDayName);
                    }
                } else {
                    time.setText(dateStr);
                }
            } catch (ParseException e) {
                time.setText(queryTime);
            }

        } else {
            // 没有日期时清掉上一次查询的日期
            time.setText("");
        }

        // 新的结果从第一页开始，与指示器一致
        viewPager.setCurrentItem(0, false);
        viewPagerAdapter.setData(resultBean.getBeans());

        // When the view is detached, binding waits for the indicator's first pre-draw pass; the
        // listener removes itself, so each show call binds once.
        if (isShow) {
            trainIndicator.setViewPager(viewPager);
        } else {
            trainIndicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    trainIndicator.getViewTreeObserver().removeOnPreDrawListener(this);
                    trainIndicator.setViewPager(viewPager);
                    return true;
                }
            });
        }
    }

    /**
     * Adapter for one page's ListView; its list holds TrainItem objects, which getView casts
     * without checking.
     */
    public class TrainListAdapter extends BaseAdapter {

        private Context mContext;

        private List<Object> trainBeans;

        TrainListAdapter(Context context, List<Object> trainBeans) {
            mContext = context;
            this.trainBeans = trainBeans;
        }

        @Override
        public int getCount() {
            return trainBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return trainBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New rows are inflated, sized and given a ViewHolder; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.train_list_item, null);
                setHeight(parent, convertView);
                viewHolder = new ViewHolder();
                viewHolder.trainName = (TextView) convertView.findViewById(R.id.train_name);
                viewHolder.startTime = (TextView) convertView.findViewById(R.id.train_start_time);
                viewHolder.endTime = (TextView) convertView.findViewById(R.id.train_end_time);
                viewHolder.startCity = (TextView) convertView.findViewById(R.id.train_start_city);
                viewHolder.endCity = (TextView) convertView.findViewById(R.id.train_end_city);
                viewHolder.usedTime = (TextView) convertView.findViewById(R.id.train_used_time);
                viewHolder.seats = (AITrainGridView) convertView.findViewById(R.id.train_grid_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            TrainItem trainBean = (TrainItem) trainBeans.get(position);
            viewHolder.trainName.setText(trainBean.getTrainNumber());
            viewHolder.startTime.setText(trainBean.getStartTime());
            viewHolder.endTime.setText(trainBean.getEndTime());
            viewHolder.startCity.setText(trainBean.getCurrentStartStationName());
            viewHolder.endCity.setText(trainBean.getCurrentEndStationName());
            // The run time is parsed as a long and formatted by TimeUtils.secondToTime. An empty
            // or non-numeric value blanks the field, so a recycled row keeps no stale text.
            if (TextUtils.isEmpty(trainBean.getRunTime())) {
                viewHolder.usedTime.setText("");
            } else {
                try {
                    viewHolder.usedTime.setText(TimeUtils.secondToTime(Long.parseLong(trainBean.getRunTime())));
                } catch (NumberFormatException e) {
                    viewHolder.usedTime.setText("");
                }
            }

            // A new SeatAdapter is set on every bind, so a recycled row never shows the previous
            // train's seats.
            viewHolder.seats.setAdapter(new SeatAdapter(context, trainBean.getTrainSeatBeans()));
            return convertView;
        }

        class ViewHolder {
            TextView trainName;
            TextView startTime;
            TextView endTime;
            TextView startCity;
            TextView endCity;
            TextView usedTime;
            AITrainGridView seats;
        }

        /**
         * The minimum height is a third of the parent's current height: 600 px gives rows of at
         * least 200 px. A parent not yet laid out has height 0, which gives no minimum.
         */
        void setHeight(ViewGroup parent, View view) {
            int h = parent.getHeight();
            int minH = h / 3;
            view.setMinimumHeight(minH);
        }
    }

    /**
     * Adapter for one train's seat grid; a null seat list counts as empty.
     */
    private class SeatAdapter extends BaseAdapter {

        private Context mContext;

        private List<TrainSeat> trainSeats;

        public SeatAdapter(Context context, List<TrainSeat> trainSeats) {
            super();
            mContext = context;
            this.trainSeats = trainSeats;
        }

        @Override
        public int getCount() {
            return trainSeats == null ? 0 : trainSeats.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.train_grid_item, null);
                holder.trainSeatType = (TextView) convertView.findViewById(R.id.train_seat_type);
                holder.trainSeatValue = (TextView) convertView.findViewById(R.id.train_seat_value);
                holder.trainSeatNum = (TextView) convertView.findViewById(R.id.train_seat_num);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            TrainSeat seat = trainSeats.get(position);

            holder.trainSeatType.setText(seat.getSeatName());
            // The price is shown with its fraction cut off, so "123.5" shows as ¥123; a missing or
            // non-numeric price leaves the field blank, as the run time does.
            try {
                holder.trainSeatValue.setText("¥" + (int) Float.parseFloat(seat.getSeatPrice()));
            } catch (NumberFormatException | NullPointerException e) {
                holder.trainSeatValue.setText("");
            }
            // The remaining count is concatenated as it is, without the parsing applied to the
            // price.
            holder.trainSeatNum.setText(seat.getRemainderTrainTickets() + "张");

            return convertView;
        }

        class Holder {
            TextView trainSeatType;
            TextView trainSeatValue;
            TextView trainSeatNum;
        }
    }

    /**
     * Reached through AITrainResultView.pageTurn. The current-item check skips moves to the page
     * already shown, and the onPageSelected that follows is not reported back because isTouch is
     * false.
     */
    public void pageTurn(int num) {
        if (viewPager != null && viewPager.getCurrentItem() != num) {
            viewPager.setCurrentItem(num);
        }
    }

    /**
     * Pager adapter that holds one prebuilt ListView per page; pages are built in setData, not in
     * instantiateItem.
     */
    private class VerticalViewPagerAdapter extends PagerAdapter {
        private final LayoutInflater mInflater;
        private ViewGroup viewGroup;
        private List<View> listContents;
        private Context context;

        VerticalViewPagerAdapter(ViewGroup viewGroup, Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            this.viewGroup = viewGroup;
            listContents = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return listContents.size();
        }

        /**
         * Splits trains into pages of ITEM_SIZE, capped at MAX_PAGE_SIZE. For example, 8 trains
         * give pages [0,3), [3,6) and [6,8), while 11 trains compute 4 pages, cut to 3, so the
         * last two trains are dropped. Existing pages are cleared first, and the slices are views
         * of a copy of the input, so later changes to the caller's list do not reach the pages.
         */
        public void setData(List trainBeans) {
            listContents.removeAll(listContents);
            int count = getPage(trainBeans);
            if (count > MAX_PAGE_SIZE) {
                count = MAX_PAGE_SIZE;
            }
            int size = trainBeans == null ? 0 : trainBeans.size();

            List<Object> data;
            ListView listView;
            int end;
            List<Object> clone = trainBeans == null ? new ArrayList<>() : new ArrayList<>(trainBeans);
            for (int i = 0; i < count; i++) {
                // The last page ends at size, so a partial page never reads past the list.
                end = (i + 1) * ITEM_SIZE;
                if (end > size) {
                    end = size;
                }
                data = clone.subList(i * ITEM_SIZE, end);
                listView = (ListView) mInflater.inflate(R.layout.train_list, viewGroup, false);
                listView.setAdapter(new TrainListAdapter(context, data));
                listContents.add(listView);
            }
            notifyDataSetChanged();
        }

        /**
         * Ceiling of size / ITEM_SIZE, so 7 trains give 3 pages; null gives 0.
         */
        private int getPage(List trainBeans) {
            int count = 0;
            if (trainBeans != null) {
                int size = trainBeans.size();
                if (trainBeans.size() % ITEM_SIZE == 0) {
                    count = size / ITEM_SIZE;
                } else {
                    count = size / ITEM_SIZE + 1;
                }
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged discard every current page, so the new
         * ListViews from setData replace the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Adds the stored ListView for this position to the container; destroyItem removes it
         * again when the pager drops the page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(listContents.get(position));
            return listContents.get(position);
        }
    }
}
