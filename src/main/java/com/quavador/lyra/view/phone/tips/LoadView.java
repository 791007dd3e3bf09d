/*
 * Shows a loading or failed state as an icon plus text, and spins the icon while loading.
 * updateData picks the state from a status string. onDestroyView and onDetachedFromWindow both
 * stop the animator so it does not keep running once the view is torn down or leaves the screen.
 */
package com.quavador.lyra.view.phone.tips;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;

public class LoadView extends AbsPhoneChildView {

    private static final String TAG = "LoadView";
    public static final String STATUS_HIDE = "HIDE";// 隐藏该视图
    public static final String STATUS_LOADING = "loading";
    public static final String STATUS_FAILED = "failed";

    ImageView iv_icon;
    TextView tv_status;

    private ObjectAnimator loadingAnim;

    public LoadView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
        View convertView = mInflater.inflate(R.layout.layout_phone_load, this);
        iv_icon = convertView.findViewById(R.id.load_icon);
        tv_status = convertView.findViewById(R.id.load_text);
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        if (loadingAnim != null) {
            loadingAnim.cancel();
            loadingAnim.end();
        }
    }

    public void updateData(String status) {
        if (TextUtils.equals(STATUS_LOADING, status)) {
            // A spinner that is already running is left alone, so repeated loading calls neither
            // restart it nor reset its angle.
            if (loadingAnim == null || !loadingAnim.isRunning()) {
                tv_status.setText(getContext().getString(R.string.phone_load_loading));
                iv_icon.setImageResource(R.drawable.ic_load_loading);
                // The rotation runs from 360 to 0 degrees, so the icon turns counter-clockwise,
                // one full turn per second at constant speed.
                loadingAnim = ObjectAnimator.ofFloat(iv_icon, "rotation", 360f, 0);
                loadingAnim.setInterpolator(new LinearInterpolator());
                loadingAnim.setDuration(1000);
                loadingAnim.setRepeatCount(Animation.INFINITE);// 0:1次, n：n+1次, -1:无数次
                loadingAnim.start();
            }
        } else if (TextUtils.equals(STATUS_FAILED, status)) {
            // Stops the spinner before switching to the failed icon, which would otherwise keep
            // rotating.
            if (loadingAnim != null) {
                loadingAnim.cancel();
                loadingAnim.end();
            }
            tv_status.setText(getContext().getString(R.string.phone_load_failed));
            iv_icon.setImageResource(R.drawable.ic_load_failed);
        } else {
            // Any other value, including STATUS_HIDE and null, only logs a warning and leaves the
            // view as it is.
            AILog.w(TAG, "updateData: wrong intent[%s]", status);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingAnim != null) {
            loadingAnim.cancel();
            loadingAnim.end();
        }
    }

}
