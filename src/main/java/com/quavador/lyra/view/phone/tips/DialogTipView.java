/*
 * Shows a text tip and an optional icon in the phone dialog area, switching between a Bluetooth
 * authorization prompt, a record-syncing message and a sync-failed message. Each show method sets
 * both the icon's visibility and the text, and all of them use the views found in onCreateView, so
 * that must have run first.
 */
package com.quavador.lyra.view.phone.tips;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;

public class DialogTipView extends AbsPhoneChildView {

    /**
     * 对话框区域的页面引导
     */
    private TextView tipsTextView;
    private ImageView tipsImageView;

    public DialogTipView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
        mInflater.inflate(R.layout.layout_phone_dialog_tips, this);
        tipsTextView = findViewById(R.id.tv_phone_dialog_tips);
        tipsImageView = findViewById(R.id.iv_phone_tips);
    }

    @Override
    public void onDestroyView() {
    }

    /**
     * 显示蓝牙授权界面
     */
    public void showAuthView() {
        tipsImageView.setVisibility(VISIBLE);
        SpannableString span3 = new SpannableString(getContext().getString(R.string.phone_bt_connect_auth));
        ImageSpan span = new ImageSpan(getContext(), R.drawable.ic_phone_more, ImageSpan.ALIGN_BASELINE);
        // The icon replaces the characters at indexes 8 and 9 of the localized string, so a
        // translation shorter than 10 characters makes setSpan throw IndexOutOfBoundsException.
        span3.setSpan(span, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTextView.setText(span3);
    }

    public void showSyncRecordsFailed() {
        tipsImageView.setVisibility(GONE);
        tipsTextView.setText(R.string.phone_record_sync_failed);
    }

    public void showRecordsLoadingView() {
        tipsImageView.setVisibility(GONE);
        tipsTextView.setText(R.string.phone_record_syncing);
    }

}
