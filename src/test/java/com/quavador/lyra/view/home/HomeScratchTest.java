package com.quavador.lyra.view.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.daemon.standin.ui.StandInUiServer;
import com.quavador.lyra.view.alarm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class HomeScratchTest {
    static View find(int id) {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View found = window.findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
    void p(String step) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup v = (ViewGroup) find(R.id.home_context_tv);
        StringBuilder b = new StringBuilder(step + ": ");
        if (v == null) b.append("none"); else {
            b.append("shown=" + v.isShown() + " w=" + v.getWidth() + " ");
            for (int i = 0; i < v.getChildCount(); i++) { TextView t = (TextView) v.getChildAt(i); b.append("[" + t.getText() + " vis=" + t.getVisibility() + " cur=" + (((android.widget.TextSwitcher) v).getCurrentView() == t) + "]"); }
        }
        System.out.println("DBG " + b);
    }
    @Test
    public void run() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandIn.awaitReady();
        StandInUiServer home = StandIn.ui("ui.home");
        home.push("displayHome", "wakeup"); p("display");
        home.push("showInputContextRealTimeJson", "{\"text\":\"导航\",\"isReplace\":true}"); p("rt");
        home.push("showInputContextJson", "{\"text\":\"导航去公司\",\"isReplace\":true}"); p("in");
        home.push("startRecognition"); p("startRec");
        home.push("showOutputContextJson", "{\"text\":\"好的，正在为你规划路线\",\"isReplace\":true}"); p("out");
        home.push("stopRecognition"); p("stopRec");
    }
}
