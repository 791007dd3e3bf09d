/*
 * Full-screen settings menu: a vertical RecyclerView driven by MenuAdapter, whose item clicks are
 * logged and forwarded to a listener set from outside.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.setting.menu.MenuAdapter;
import com.quavador.lyraview.setting.menu.MenuItemClickListener;
import com.quavador.lyraview.setting.menu.MenuProperties;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

public class SettingMenuView extends BaseDialogView {
    private static final String TAG = "SettingMenuView";
    private RecyclerView rv;
    /**
     * Optional and read at click time, so it may be set or replaced after construction; clicks are
     * dropped while it is null.
     */
    private MenuItemClickListener menuItemClickListener;

    public SettingMenuView(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The RecyclerView fills this view through the match-parent params.
        addView(createRecycleView(context), layoutParams);
    }

    @Override
    public DialogType getType() {
        return DialogType.UNKNOWN;
    }

    private View createRecycleView(Context context) {
        rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets a fixed inner listener rather than the outer field, which lets
        // setMenuItemClickListener change the target without touching the adapter.
        rv.setAdapter(new MenuAdapter(context, new MenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuProperties.MenuType item) {
                AILog.d(TAG, "[onMenuItemClick] -> item=" + item);
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(item);
                }
            }
        }));
        return rv;
    }

    /**
     * Passing null stops forwarding; clicks are then only logged.
     */
    public void setMenuItemClickListener(MenuItemClickListener itemClickListener) {
        this.menuItemClickListener = itemClickListener;
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
