/*
 * Default tips panel used when no scene is shown. It fills four fixed icon-and-text slots with
 * randomly chosen prompt items from TipsHelper, and forwards clicks on its "more" row to an
 * OnMajorViewListener. The slots are filled once, from initView during construction, so the tips
 * shown stay the same for the life of each instance.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;

import java.util.List;

public class AutoMajorTipsView extends LinearLayout implements View.OnClickListener{
    private static final String TAG = "AutoMajorTipsView";

    /**
     * Holds the items last drawn by refreshMajorView; nothing else in this class reads it.
     */
    private List<PromptItem> list;

    private ImageView tipsOneIv;
    private TextView tipsOneTv;

    private ImageView tipsTwoIv;
    private TextView tipsTwoTv;

    private ImageView tipsThreeIv;
    private TextView tipsThreeTv;

    private ImageView tipsFourIv;
    private TextView tipsFourTv;

    private OnMajorViewListener mListener;
    private LinearLayout mLytMore;

    public AutoMajorTipsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        AILog.i(TAG, "initView");
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Because this view is passed as the root, inflate returns this view itself, which is why
        // the cast to LinearLayout holds.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lyra_ui_layout_major_tips, this);

        tipsOneIv = ll.findViewById(R.id.tips_one_iv);
        tipsOneTv = ll.findViewById(R.id.tips_one_tv);

        tipsTwoIv = ll.findViewById(R.id.tips_two_iv);
        tipsTwoTv = ll.findViewById(R.id.tips_two_tv);

        tipsThreeIv = ll.findViewById(R.id.tips_three_iv);
        tipsThreeTv = ll.findViewById(R.id.tips_three_tv);

        tipsFourIv = ll.findViewById(R.id.tips_four_iv);
        tipsFourTv = ll.findViewById(R.id.tips_four_tv);

        mLytMore = ll.findViewById(R.id.lyt_major_tips_more);
        mLytMore.setOnClickListener(this);

        // Must run after all slot views are looked up, since refreshMajorView writes into them.
        refreshMajorView();
    }

    private void refreshMajorView() {
        list = TipsHelper.getInstance().getRandomList(4);
        // Position i goes to slot i + 1, so the third item (i = 2) lands in the third image and
        // text. Items past the fourth match no case and are dropped, and with fewer than four
        // items the remaining slots keep their layout defaults.
        for (int i = 0; i < list.size(); i++) {
            PromptItem item = list.get(i);
            List<PromptItem.TipsItem> randomTips = item.getRandomTips();
            // Only the first random tip is shown, wrapped in curly quotes, so getRandomTips must
            // return at least one entry or get(0) throws.
            String tipsStr = "\u201c" + randomTips.get(0).mTip + "\u201d";
            switch (i + 1) {
                case 1:
                    // getIcon is passed to getDrawable as a drawable resource id.
                    tipsOneIv.setImageDrawable(getResources().getDrawable(item.getIcon()));
                    tipsOneTv.setText(tipsStr);
                    break;
                case 2:
                    tipsTwoIv.setImageDrawable(getResources().getDrawable(item.getIcon()));
                    tipsTwoTv.setText(tipsStr);
                    break;
                case 3:
                    tipsThreeIv.setImageDrawable(getResources().getDrawable(item.getIcon()));
                    tipsThreeTv.setText(tipsStr);
                    break;
                case 4:
                    tipsFourIv.setImageDrawable(getResources().getDrawable(item.getIcon()));
                    tipsFourTv.setText(tipsStr);
                    break;
            }
        }
    }


    public void setListener(OnMajorViewListener listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lyt_major_tips_more) {
            AILog.i(TAG, "click more");
            if (mListener != null) {
                mListener.onClickMore();
            }
        }
    }


    interface OnMajorViewListener {
        void onClickMore();
    }
}
