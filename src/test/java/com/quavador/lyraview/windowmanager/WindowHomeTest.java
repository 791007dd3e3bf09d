/*
 * Checks the home view's tip areas on windows started through Screen. It checks that a prompt item
 * added to ViewManager shows in the domain tips and goes on removal, and that domains hidden
 * through the view provider drop out of the major tips. It also checks that the more-tips list has
 * one group per domain and expands on a click. setUp registers a HomeViewAuto with ViewManager as
 * an interactive wrapper, so displayHome can put it on screen. screen() joins the visible text of
 * every window into one string for the checks.
 */
package com.quavador.lyraview.windowmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.Screen;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.prompt.AnimatedExpandableListView;
import com.quavador.lyraview.viewprovider.ViewProtocol;
import com.quavador.lyra.view.home.HomeViewAuto;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.IBaseDialogWrapper;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowHomeTest {
    private Application app;
    private HomeViewAuto home;

    /**
     * Each test gets new windows and a new HomeViewAuto; the wrapper registered here always hands
     * back that same home view.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screen.startWindows(app);
        home = new HomeViewAuto(app);
        // The wrapper gives ViewManager the home view with priority 2 and type INTERACTIVE, and
        // reports true from destroyView.
        ViewManager.getInstance().addViewWrapper(new IBaseDialogWrapper() {
            public BaseDialogView getView() { return home; }
            public int getPriority() { return 2; }
            public DialogType getType() { return DialogType.INTERACTIVE; }
            public boolean destroyView() { return true; }
        });
    }

    /**
     * Walks the tree depth first, taking text only from TextViews whose own visibility is VISIBLE,
     * so a visible TextView under a hidden parent is still taken; it returns out so a caller can
     * use it inline.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private String screen() {
        // Idles the main looper first, so posted layout and updates reach the views before their
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (View w : Screen.windows()) texts(w, out);
        return out.toString();
    }

    @Test
    public void scenePromptShowsInDomainTips() {
        home.displayHome("api.triggerIntent");
        assertTrue(screen().contains("更多"));
        ViewManager.getInstance().addPromptItem(PromptItem.Builder.build(PromptType.NAVI, "导航",
                R.drawable.lyra_ui_tips_nav, Arrays.asList("导航去天安门", "附近的加油站")));
        String screen = screen();
        // Each prompt phrase shows inside Chinese quotation marks; the full screen text is the
        // failure message.
        assertTrue(screen, screen.contains("“导航去天安门”"));
        assertTrue(screen.contains("“附近的加油站”"));

        // Removal matches the item added above even though it has icon 0 and an empty phrase list;
        // only type and name are the same.
        ViewManager.getInstance().removePromptItem(PromptItem.Builder.build(PromptType.NAVI, "导航", 0, new ArrayList<String>()));
        assertFalse(screen().contains("导航去天安门"));
    }

    @Test
    public void majorTipsBuildWithFewVisibleDomains() {
        ContentValues values = new ContentValues();
        // Writes a comma-separated list of fourteen domain names under the key
        // lt_home_tips_item_hide through the view provider's URI.
        values.put("key", "lt_home_tips_item_hide");
        values.put("val", "导航,音乐,电台,设置,闲聊,车身控制,电话,天气,限行,路况,股票,美食,酒店,航班");
        app.getContentResolver().insert(Uri.parse(ViewProtocol.VIEW_PROVIDER_URI), values);
        // Idled so whatever the insert posted runs before displayHome builds the tips.
        shadowOf(Looper.getMainLooper()).idle();

        home.displayHome("api.triggerIntent");
        String screen = screen();
        // Some quoted phrase still shows, so the tips are built from the few domains left, but
        // none of them starts with the navigation phrase.
        assertTrue(screen, screen.contains("“"));
        assertFalse(screen, screen.contains("“导航去"));
    }

    @Test
    public void moreTipsListAllDomains() {
        home.displayHome("api.triggerIntent");
        screen();
        View more = home.getRootView().findViewById(R.id.lyt_major_tips_more);
        more.performClick();
        AnimatedExpandableListView list = home.getRootView().findViewById(R.id.lv_more_tips);
        assertEquals(18, list.getExpandableListAdapter().getGroupCount()); // every domain but WeChat
        screen();
        ImageView indicator = list.getChildAt(0).findViewById(R.id.iv_group_more_tips_indicator);
        assertNotNull(indicator.getDrawable()); // unfold image, no rotation before a click
        assertNull(indicator.getAnimation());
        // Position 0 with ID 0 clicks the first group's header, which expands that group.
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        String screen = screen();
        assertTrue(screen, screen.contains("导航"));
    }
}
