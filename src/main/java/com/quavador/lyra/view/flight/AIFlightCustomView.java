/*
 * Shows a flight query result as a header with the two cities and a query date, above a vertical
 * pager. Each page is a ListView of up to three flights, with at most three pages. show() fills
 * the header, resets the pager to its first page, rebuilds the pages from the flight list and
 * binds the indicator to the pager; if the view is not attached, that binding waits for the next
 * pre-draw pass. Page changes flow both ways: a user drag is reported through
 * AiFlight.getInstance().setPageTurn, and pageTurn(num) moves the pager from outside. isShow is
 * kept by the attach and detach callbacks.
 */
package com.quavador.lyra.view.flight;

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
import com.quavador.lyra.view.flight.indicator.FlightIndicator;
import com.quavador.lyra.view.flight.viewpager.VerticalViewPager;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;
import com.quavador.uiintegrate.uicontract.flight.bean.FlightItem;
import com.quavador.uisdk.flight.AiFlight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AIFlightCustomView extends LinearLayout {

    private static final String TAG = AIFlightCustomView.class.getSimpleName();
    private Context context;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; show() uses it to decide
     * whether the indicator can be bound at once.
     */
    private boolean isShow;
    /**
     * Flights per page and the cap on pages, so at most nine flights are shown.
     */
    private static final int ITEM_SIZE = 3;
    private static final int MAX_PAGE_SIZE = 3;
    private VerticalViewPager viewPager;
    private VerticalViewPagerAdapter viewPagerAdapter;
    private FlightIndicator flightIndicator;

    private TextView startCity;
    private TextView endCity;
    private TextView time;

    public AIFlightCustomView(Context context) {
        this(context, null);
    }

    public AIFlightCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs in the constructor, so every child view exists before show() or pageTurn() is
     * called.
     */
    public AIFlightCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        LayoutInflater.from(context).inflate(R.layout.flight_content, this);
        startCity = (TextView) findViewById(R.id.start_city);
        endCity = (TextView) findViewById(R.id.end_city);
        time = (TextView) findViewById(R.id.query_time);
        viewPager = (VerticalViewPager) findViewById(R.id.flight_viewpager);
        viewPagerAdapter = new VerticalViewPagerAdapter(this, context);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // isTouch marks a scroll that began with a drag, and currentPage holds the last page
            // seen. Together they make only a user-driven move to a new page get reported. Moves
            // made by setCurrentItem, as in pageTurn or show, are not sent back.
            boolean isTouch = false;
            int currentPage = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                AILog.d(TAG, "onPageSelected " + position);
                if (currentPage != position) {
                    currentPage = position;
                    if (isTouch) {
                        AiFlight.getInstance().setPageTurn(position);
                    }
                }
                // The drag flag is cleared after each selection, so a later programmatic change is
                // not mistaken for a touch.
                isTouch = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING){
                    isTouch = true;
                }
            }
        });
        flightIndicator = (FlightIndicator) findViewById(R.id.flight_indicator);
    }

    /**
     * resultBean is dereferenced without a null check, so callers must pass a result.
     */
    public void show(Flight resultBean) {
        startCity.setText(resultBean.getStartCity());
        endCity.setText(resultBean.getEndCity());
        String queryTime = resultBean.getQueryTime();
        if (!TextUtils.isEmpty(queryTime)) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date queryDate = simpleDateFormat.parse(queryTime);
                Calendar calendar = Calendar.getInstance();
                simpleDateFormat = new SimpleDateFormat("MM月dd日");
                queryTime = simpleDateFormat.format(queryDate);
                // Date.getYear counts from 1900, hence the +1900 before comparing with
                // Calendar.YEAR; getMonth and Calendar.MONTH are both zero-based.
                if ((queryDate.getYear()+1900) == calendar.get(Calendar.YEAR) && queryDate.getMonth() == calendar.get(Calendar.MONTH)) {
                    // 同一年同月的日期才校验
                    String tmp = "";
                    // The difference of day-of-month numbers picks the suffix: 0, 1 and 2 map to
                    // the today, tomorrow and day-after strings. Any other offset, including a
                    // negative one, leaves tmp empty, so only the date is shown.
                    int dayOffset = queryDate.getDate() - calendar.get(Calendar.DATE);
                    switch (dayOffset) {
                        case 0:
                            tmp = getResources().getString(R.string.flight_today);
                            break;
                        case 1:
                            tmp = getResources().getString(R.string.flight_tomorrow);
                            break;
                        case 2:
                            tmp = getResources().getString(R.string.flight_after_tomorrow);
                            break;
                    }
                    if (TextUtils.isEmpty(tmp)) {
                        time.setText(queryTime);
                    } else {
                        time.setText(queryTime + " " + tmp);
                    }
                } else {
                    time.setText(queryTime);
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
        viewPagerAdapter.setData(resultBean.getFlightBeans());
        // When not attached, binding is put off until the indicator's next pre-draw; the listener
        // removes itself first, so it runs only once.
        if (isShow) {
            flightIndicator.setViewPager(viewPager);
        } else {
            flightIndicator.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    flightIndicator.getViewTreeObserver().removeOnPreDrawListener(this);
                    flightIndicator.setViewPager(viewPager);
                    return true;
                }
            });
        }
    }

    /**
     * Does nothing if the pager already shows num. The onPageSelected that follows is not reported
     * back, because no drag came before it.
     */
    public void pageTurn(int num) {
        if (viewPager != null && viewPager.getCurrentItem() != num) {
            viewPager.setCurrentItem(num);
        }
    }

    /**
     * Holds one ListView per page, built in advance in setData; instantiateItem only attaches
     * those views.
     */
    private class VerticalViewPagerAdapter extends PagerAdapter {
        private final LayoutInflater mInflater;
        private ViewGroup viewGroup;
        private Context context;
        private List<View> listContents;

        VerticalViewPagerAdapter(ViewGroup viewGroup, Context context) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this.viewGroup = viewGroup;
            this.listContents = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return listContents.size();
        }

        /**
         * Rebuilds every page: it clears the old views, computes the page count as ceil(size / 3)
         * capped at three, and cuts the list into groups of three. Eight flights give 3 pages
         * sliced [0,3), [3,6) and [6,8). Twelve flights give 4 pages, capped to 3, so the last
         * three flights are not shown. list must be non-null, since list.size() is called after
         * getPage.
         */
        public void setData(List list) {
            listContents.removeAll(listContents);
            int count = getPage(list);
            if (count > MAX_PAGE_SIZE) {
                count = MAX_PAGE_SIZE;
            }
            int listSize = list.size();
            // The slices are views of this copy, so later changes to the caller's list do not
            // reach the pages.
            List tmpList = new ArrayList(list);
            List tmp;
            for (int i = 0; i < count; i++){
                int endIndex = i * ITEM_SIZE + ITEM_SIZE;
                if (endIndex > listSize) {
                    endIndex = listSize;
                }
                tmp = tmpList.subList(i * ITEM_SIZE, endIndex);
                ListView listView = (ListView)mInflater.inflate(R.layout.flight_list, viewGroup, false);
                FlightListAdapter adapter = new FlightListAdapter(context, tmp);
                listView.setAdapter(adapter);
                listContents.add(listView);
            }
            // Because getItemPosition returns POSITION_NONE, this notification makes the pager
            // drop every old page and instantiate the new ones.
            notifyDataSetChanged();
        }

        /**
         * Ceiling division: 7 items give 7 / 3 + 1 = 3 pages, 6 items give exactly 2, and a null
         * list gives 0.
         */
        private int getPage(List list) {
            int count = 0;
            if (list != null) {
                int listSize = list.size();
                if (list.size() % ITEM_SIZE == 0) {
                    count = listSize / ITEM_SIZE;
                } else {
                    count = listSize / ITEM_SIZE + 1;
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

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Adds the prebuilt view for this position and returns that same view as the key, which
         * isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(listContents.get(position));
            return listContents.get(position);
        }
    }

    /**
     * Binds one page's slice of flights; every element must be a FlightItem, because getView casts
     * it.
     */
    public class FlightListAdapter extends BaseAdapter {

        private List<Object> flightBeans;
        private Context mContext;

        FlightListAdapter(Context context, List<Object> flightBeans) {
            super();
            this.mContext = context;
            this.flightBeans = flightBeans;
        }

        @Override
        public int getCount() {
            return flightBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return flightBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.flight_list_item, null);
                // Each new row gets a minimum height of a third of the parent's current height,
                // using integer division; a parent 600 px high gives 200 px.
                setHeight(parent, convertView);
                viewHolder = new ViewHolder();
                viewHolder.startTime = (TextView) convertView.findViewById(R.id.flight_start_time);
                viewHolder.endTime = (TextView) convertView.findViewById(R.id.flight_end_time);
                viewHolder.startCity = (TextView) convertView.findViewById(R.id.flight_start_city);
                viewHolder.endCity = (TextView) convertView.findViewById(R.id.flight_end_city);
                viewHolder.company = (TextView) convertView.findViewById(R.id.flight_company);
                viewHolder.num = (TextView) convertView.findViewById(R.id.flight_num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            FlightItem flightBean = (FlightItem) flightBeans.get(position);
            viewHolder.startTime.setText(flightBean.getDpt_time());
            viewHolder.endTime.setText(flightBean.getArr_time());
            viewHolder.startCity.setText(flightBean.getDpt_name());
            viewHolder.endCity.setText(flightBean.getArr_name());
            viewHolder.company.setText(flightBean.getFlightCompany());
            viewHolder.num.setText(flightBean.getFlightNum());
            return convertView;
        }

        void setHeight(ViewGroup parent, View view) {
            int h = parent.getHeight();
            int minH = h/3;
            view.setMinimumHeight(minH);
        }

        class ViewHolder {
            TextView startTime;
            TextView endTime;
            TextView startCity;
            TextView endCity;
            TextView company;
            TextView num;
        }
    }
}
