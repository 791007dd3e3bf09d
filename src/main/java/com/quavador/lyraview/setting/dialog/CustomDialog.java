/*
 * Borderless dialog whose window is stretched over the whole screen with a transparent background,
 * so the given content view alone decides what is drawn and where touches land.
 */
package com.quavador.lyraview.setting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏透明对话框，内容为传入的视图（点击视图外区域由视图自己当作取消处理）
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView) {
        super(context);
        Window window = getWindow();
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        // The transparent background and MATCH_PARENT size drop the default dialog frame and
        // wrap-content sizing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not an activity context (the settings screen may be gone): show as an overlay window.
        if (!(context instanceof Activity)) {
            // This window type needs the draw-over-other-apps permission.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }
}
