/*
 * Adds or removes the music, radio and news voice-hint prompts in the shared ViewManager. Each
 * setter builds its PromptItem on its first call from string resources, caches it in a field, and
 * then adds it when isRunning is true or removes it otherwise. Because of the cache, the context
 * is read only on that first call per type, and later removals hand ViewManager the same instance
 * that was added.
 */
package com.quavador.lyra.view.media;

import android.content.Context;
import android.content.res.Resources;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;

import java.util.ArrayList;
import java.util.List;

public class MediaPromptHelper{
    private static final String TAG = "MediaPromptHelper";

    /**
     * Null until the matching setter first runs; after that they are never replaced.
     */
    private PromptItem mMusicPrompt;
    private PromptItem mRadioPrompt;
    private PromptItem mNewsPrompt;

    /**
     * show music tips cloud
     * @param isRunning 音乐是否在播放
     */
    public void setMusicDialog(Context context, boolean isRunning) {
        AILog.d(TAG, "setMusicDialog:" + isRunning);
        // Built on the first call even when isRunning is false, so a remove can come before any
        // add.
        if (mMusicPrompt == null) {
            Resources resources = context.getResources();
            // Nine tips, kept in resource order tips0 through tips8.
            List<String> lstOfTips = new ArrayList<>();
            lstOfTips.add(resources.getString(R.string.kwmusic_tips0));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips1));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips2));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips3));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips4));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips5));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips6));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips7));
            lstOfTips.add(resources.getString(R.string.kwmusic_tips8));
            mMusicPrompt = PromptItem.Builder.build(PromptType.MUSIC, "音乐", R.drawable.ic_awaken_music_auto, lstOfTips);
        }

        // Calling with true twice passes the same item to addPromptItem twice; how duplicates are
        // handled is up to ViewManager.
        if (isRunning) {
            ViewManager.getInstance().addPromptItem(mMusicPrompt);
        } else {
            ViewManager.getInstance().removePromptItem(mMusicPrompt);
        }
    }

    /**
     * Same pattern as setMusicDialog, with five radio tips and PromptType.NETFM.
     */
    public void setRadioDialog(Context context, boolean isRunning) {
        AILog.d(TAG, "setRadioDialog:" + isRunning);
        if (mRadioPrompt == null) {
            Resources resources = context.getResources();
            List<String> lstOfTips = new ArrayList<>();
            lstOfTips.add(resources.getString(R.string.radio_tips0));
            lstOfTips.add(resources.getString(R.string.radio_tips1));
            lstOfTips.add(resources.getString(R.string.radio_tips2));
            lstOfTips.add(resources.getString(R.string.radio_tips3));
            lstOfTips.add(resources.getString(R.string.radio_tips4));
            mRadioPrompt = PromptItem.Builder.build(PromptType.NETFM, "电台", R.drawable.ic_awaken_radio_auto, lstOfTips);
        }

        if (isRunning) {
            ViewManager.getInstance().addPromptItem(mRadioPrompt);
        } else {
            ViewManager.getInstance().removePromptItem(mRadioPrompt);
        }
    }

    /**
     * Same pattern again, with five news tips and PromptType.NEWS.
     */
    public void setNewsDialog(Context context, boolean isRunning) {
        AILog.d(TAG, "setNewsDialog:" + isRunning);
        if (mNewsPrompt == null) {
            Resources resources = context.getResources();
            List<String> lstOfTips = new ArrayList<>();
            lstOfTips.add(resources.getString(R.string.news_tips0));
            lstOfTips.add(resources.getString(R.string.news_tips1));
            lstOfTips.add(resources.getString(R.string.news_tips2));
            lstOfTips.add(resources.getString(R.string.news_tips3));
            lstOfTips.add(resources.getString(R.string.news_tips4));
            mNewsPrompt = PromptItem.Builder.build(PromptType.NEWS, "新闻", R.drawable.ic_awaken_radio_auto, lstOfTips);
        }

        if (isRunning) {
            ViewManager.getInstance().addPromptItem(mNewsPrompt);
        } else {
            ViewManager.getInstance().removePromptItem(mNewsPrompt);
        }
    }


}
