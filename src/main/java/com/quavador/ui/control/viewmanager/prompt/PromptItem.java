/*
 * Holds one prompt: a type, an icon resource id, a title tip, its list of tips, an optional random
 * subset of them and a priority. The constructor is private, so instances come only from the
 * static Builder methods. Three of the other four overloads funnel into the five-argument build
 * with an int icon.
 */
package com.quavador.ui.control.viewmanager.prompt;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PromptItem {

    /**
     * 提示内容的类型
     */
    PromptType mType;

    /**
     * 提示内容的图标
     */
    int mIcon;
    TipsItem mTitle = new TipsItem();
    private List<TipsItem> mLstOfTipsItem;//所有标签的内容
    private List<TipsItem> mRandomTips;//随机显示的标签，未设置时取全部标签
    private int mPriority;//优先级

    private PromptItem() {

    }


    public TipsItem getTitle() {
        return mTitle;
    }

    public int getIcon() {
        return mIcon;
    }

    /**
     * Passing null makes the next getRandomTips call rebuild the list from all tips.
     */
    public void setRandomTips(List<TipsItem> tipsList) {
        mRandomTips = tipsList;
    }

    /**
     * On first call with no random list set, it copies all current tips into a new list. Later
     * changes to mLstOfTipsItem are then no longer reflected.
     */
    public List<TipsItem> getRandomTips() {
        if (mRandomTips == null) {
            mRandomTips = new ArrayList<>();
            mRandomTips.addAll(mLstOfTipsItem);
        }
        return mRandomTips;
    }

    public List<TipsItem> getLstOfTips() {
        return mLstOfTipsItem;
    }


    public PromptType getType() {
        return mType;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * One tip: display text, an intent string and a click listener that none of the builders set.
     */
    public static class TipsItem {
        public String mTip;
        public String mIntent;
        public View.OnClickListener mListener;

        public TipsItem() {

        }

        public TipsItem(String tip, String intent) {
            mTip = tip;
            mIntent = intent;

        }
    }

    public static class Builder {
        public static PromptItem build(PromptType type, String title, String titleIntent, int icon,
                                    ArrayList<TipsItem> lstOfTips) {
            PromptItem promptItem = new PromptItem();
            promptItem.mType = type;
            // The title is stored as a TipsItem whose intent is titleIntent.
            promptItem.mTitle = new TipsItem(title, titleIntent);
            promptItem.mIcon = icon;
            promptItem.mLstOfTipsItem = lstOfTips;
            return promptItem;
        }

        public static PromptItem build(PromptType type, String title, String titleIntent, Drawable icon,
                                    ArrayList<TipsItem> lstOfTips) {
            PromptItem promptItem = new PromptItem();
            promptItem.mType = type;
            promptItem.mTitle = new TipsItem(title, titleIntent);
            promptItem.mLstOfTipsItem = lstOfTips;
            return promptItem;
        }

        public static PromptItem build(PromptType type, String title, String mTitleIntent, int icon, String tips) {
            ArrayList<TipsItem> lstOfTipsItem = new ArrayList<>();
            // The single tip string becomes one TipsItem whose intent stays null.
            TipsItem item = new TipsItem();
            item.mTip = tips;
            lstOfTipsItem.add(item);
            return build(type, title, mTitleIntent, icon, lstOfTipsItem);
        }

        public static PromptItem build(PromptType type, String title, int icon, ArrayList<TipsItem> lstOfTips) {
            // The title doubles as the title's intent.
            return build(type, title, title, icon, lstOfTips);
        }


        public static PromptItem build(PromptType type, String title, int icon, List<String> lstOfTips) {
            ArrayList<TipsItem> lstOfTipsItem = new ArrayList<>();
            // Null or empty strings are skipped, and each kept tip uses its own text as its
            // intent. For example, ["a", "", "b"] gives two tips, ("a","a") and ("b","b").
            for (String tmp : lstOfTips) {
                if (!TextUtils.isEmpty(tmp)) {
                    lstOfTipsItem.add(new TipsItem(tmp, tmp));
                }
            }
            return build(type, title, icon, lstOfTipsItem);
        }

    }
}
