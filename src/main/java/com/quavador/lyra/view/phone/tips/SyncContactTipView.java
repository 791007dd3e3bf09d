/*
 * Shows a two-image guide for syncing contacts as a delayed dialog. The images cycle in an
 * endlessly looping pager, and one of two indicator dots lights up for the current image. The
 * constructor inflates the layout and sets up the pager, displayGuideSyncContactView starts the
 * scrolling, and attaching to the window schedules the dialog's dismissal.
 */
package com.quavador.lyra.view.phone.tips;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.widget.viewpager.AutoScrollViewPager;
import com.quavador.widget.viewpager.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步联系人引导页
 */
public class SyncContactTipView extends BaseDialogView {
    private static final String TAG = "SyncContactTipVessel";

    private ImageView indicator_0;
    private ImageView indicator_1;
    private AutoScrollViewPager syncContactTipVP;
    private List<Integer> imageIdList;

    public SyncContactTipView(Context context) {
        super(context);
        onCreateView(context);
    }

    /**
     * Runs from the constructor, so the pager and indicators are ready before any public method is
     * called.
     */
    void onCreateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_phone_sync_contact_guide, this);
        syncContactTipVP = findViewById(R.id.sync_contact_tip_vp);

        indicator_0 = findViewById(R.id.indicator_iv_0);
        indicator_1 = findViewById(R.id.indicator_iv_1);
        initContactTipVP();
    }

    /**
     * Assumes exactly two images: even pager positions light indicator 0 and odd positions light
     * indicator 1, so position 5 lights indicator 1.
     */
    private void refreshIndicator(int position) {
        if ((position % 2) == 0) {
            this.indicator_1.setBackgroundResource(R.drawable.ic_viewpager_indicator_normal);
            this.indicator_0.setBackgroundResource(R.drawable.ic_viewpager_indicator_focus);
        } else {
            this.indicator_0.setBackgroundResource(R.drawable.ic_viewpager_indicator_normal);
            this.indicator_1.setBackgroundResource(R.drawable.ic_viewpager_indicator_focus);
        }
    }

    private void initContactTipVP() {
        imageIdList = new ArrayList<>();
        imageIdList.add(R.drawable.ic_phone_sync_contact_guide_1);
        imageIdList.add(R.drawable.ic_phone_sync_contact_guide_2);
        // The looping adapter lets pager positions run far past the list size, and
        // refreshIndicator maps them back to an image by parity.
        syncContactTipVP.setAdapter(new ImagePagerAdapter(getContext(), imageIdList).setInfiniteLoop(true));
        syncContactTipVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This is the page-switch interval once auto scrolling starts; displayGuideSyncContactView
        // passes the same 2000 when it starts scrolling.
        syncContactTipVP.setInterval(2000);
    }

    /**
     * 显示同步联系人引导窗
     */
    public void displayGuideSyncContactView() {
        AILog.d(TAG, "displayGuideSyncContactView");
        syncContactTipVP.startAutoScroll(2000);
        // 从中间的偶数位置开始，对应第一张引导图
        int currentItem = Integer.MAX_VALUE / 2 - 1;
        // Integer.MAX_VALUE / 2 - 1 is 1073741822, an even position far from both ends, so
        // refreshIndicator lights indicator 0 and the user can swipe either way for a long time.
        syncContactTipVP.setCurrentItem(currentItem);
        refreshIndicator(currentItem);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each time the view is attached, it asks the view manager for a delayed dismissal,
        // passing 10_000 and true.
        ViewManager.getInstance().setWindowDelayDismiss(10_000, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG_DELAY;
    }

    @Override
    public String getEventTag() {
        // The event tag is the same string as the log tag.
        return TAG;
    }

}
