package com.quavador.lyra.view.flight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyra.view.train.AITrainResultView;
import com.quavador.uiintegrate.uicontract.flight.adapter.FlightAdapter;
import com.quavador.uiintegrate.uicontract.train.adapter.TrainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewsaScratchTest {
    @Test
    public void flight() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder js = new StringBuilder("{startCity:'北京',endCity:'上海',queryTime:'2026-12-15',flightBean:[");
        for (int i = 0; i < 11; i++) js.append("{dpt_time:'0" + (i % 10) + ":00',arr_time:'1" + (i % 10) + ":00',dpt_name:'首都',arr_name:'虹桥',flightCompany:'国航',flightNum:'CA" + i + "'},");
        js.append("]}");
        AIFlightResultView v = new AIFlightResultView(a);
        v.updateBeans(new FlightAdapter().fromJson(js.toString()));
        a.setContentView(v, new ViewGroup.LayoutParams(800, 600));
        v.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        v.pageTurn(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        v.updateBeans(new FlightAdapter().fromJson("{startCity:'A',endCity:'B',queryTime:'',flightBean:[{flightNum:'X1'},{flightNum:'X2'},{flightNum:'X3'},{flightNum:'X4'},{flightNum:'X5'},{flightNum:'X6'},{flightNum:'X7'}]}"));
        v.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        System.out.println("cur=" + ((android.support.v4.view.ViewPager) v.findViewById(com.quavador.lyra.view.alarm.R.id.flight_viewpager)).getCurrentItem());
        android.support.v4.view.ViewPager vp = v.findViewById(com.quavador.lyra.view.alarm.R.id.flight_viewpager);
        long t0 = android.os.SystemClock.uptimeMillis();
        vp.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, 0, 385, 300, 0));
        for (int i = 1; i <= 10; i++) vp.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + i * 10, 2, 385, 300 - i * 25, 0));
        vp.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 110, 1, 385, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        System.out.println("after swipe cur=" + vp.getCurrentItem());
        AITrainResultView t = new AITrainResultView(a);
        t.updateBeans(new TrainAdapter().fromJson("{startCity:'北京',endCity:'上海',queryTime:'2026-12-14',beans:[{trainNumber:'G1',startTime:'09:00',endTime:'13:30',currentStartStationName:'北京南',currentEndStationName:'上海虹桥',runTime:'16200',trainSeatBeans:[{seatName:'二等座',seatPrice:'553.5',remainderTrainTickets:'12'},{seatName:'一等座',seatPrice:'933',remainderTrainTickets:'3'}]}]}"));
        a.setContentView(t, new ViewGroup.LayoutParams(800, 600));
        t.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        dump(t, "");
    }
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " a=" + v.getAlpha() + " ty=" + v.getTranslationY());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
