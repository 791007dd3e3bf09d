/*
 * Lets the media side drive a news playback panel and voice-prompt tips by registering an
 * AbsMediaRemoteView with the AiMedia singleton. Show, hide and update calls go to one cached
 * NewsPlayView. getPlayView creates that view on demand, and button clicks on it go back to
 * AiMedia through an OnPlayViewListener. When the view detaches from its window, the cache is
 * cleared, so the next showNewsView builds a new one. Prompt flags are passed on to a
 * MediaPromptHelper as add or remove toggles.
 */
package com.quavador.lyra.view.media;

import android.text.TextUtils;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;
import com.quavador.uisdk.media.AbsMediaRemoteView;
import com.quavador.uisdk.media.AiMedia;

/**
 * Lyra版 媒体视图集合
 */
public class AIMediaView extends BaseUnit {
    private static final String TAG = "AIMediaView";

    /**
     * Created once per instance so each prompt type keeps one PromptItem, and a later remove
     * passes ViewManager the same object an earlier add did.
     */
    private MediaPromptHelper mPromptHelper;

    public AIMediaView(LyraContext context) {
        super(context);
        mPromptHelper = new MediaPromptHelper();
        // The callbacks below read mNewsPlayView at call time, so they act on whichever view is
        // cached when AiMedia invokes them.
        AiMedia.getInstance().setMediaRemoteViewImpl(new AbsMediaRemoteView() {
            @Override
            public void showNewsView() {
                AILog.i(TAG, "showPlayView");
                // While a view is cached this only logs; a new panel appears only after the detach
                // callback has cleared mNewsPlayView.
                if (mNewsPlayView == null) {
                    getPlayView().show();
                } else {
                    AILog.i(TAG, "has show!");
                }
            }

            @Override
            public void hideNewsView() {
                AILog.i(TAG, "hidePlayView");
                // Hide and update requests that arrive while no view is cached are dropped, not
                // queued.
                if (mNewsPlayView != null) {
                    mNewsPlayView.hide();
                }
            }

            @Override
            public void updateNewsInfo(NewsBean data) {
                AILog.i(TAG, "updatePlayInfo");
                if (mNewsPlayView != null) {
                    mNewsPlayView.updateInfo(data);
                }
            }

            @Override
            public void addPromptItem(String flag) {
                AILog.i(TAG, "addPromptItem:" + flag);
                // TextUtils.equals is null-safe, so a null or unknown flag matches no branch and
                // changes nothing.
                if (TextUtils.equals("music", flag)) {
                    mPromptHelper.setMusicDialog(getContext(), true);
                } else if (TextUtils.equals("radio", flag)) {
                    mPromptHelper.setRadioDialog(getContext(), true);
                } else if (TextUtils.equals("news", flag)){
                    mPromptHelper.setNewsDialog(getContext(), true);
                }
            }

            @Override
            public void removePromptItem(String flag) {
                AILog.i(TAG, "removePromptItem:" + flag);
                if (TextUtils.equals("music", flag)) {
                    mPromptHelper.setMusicDialog(getContext(), false);
                } else if (TextUtils.equals("radio", flag)) {
                    mPromptHelper.setRadioDialog(getContext(), false);
                } else if (TextUtils.equals("news", flag)){
                    mPromptHelper.setNewsDialog(getContext(), false);
                }
            }
        });
    }

    private NewsPlayView.OnPlayViewListener onPlayViewListener;
    private NewsPlayView mNewsPlayView;

    /**
     * Lazily builds the panel, its click listener and a detach hook, and returns the cached
     * instance on later calls.
     */
    private NewsPlayView getPlayView() {
        if (mNewsPlayView == null) {
            AILog.d(TAG, "getDialogView new");
            onPlayViewListener = new NewsPlayView.OnPlayViewListener() {
                @Override
                public void onClickNewsExit() {
                    AILog.i(TAG, "onClickExit");
                    AiMedia.getInstance().newsExit();
                }

                @Override
                public void onClickNewsPause() {
                    AILog.i(TAG, "onClickPause");
                    AiMedia.getInstance().newsPause();
                }

                @Override
                public void onClickNewsPlay() {
                    AILog.i(TAG, "onClickPlay");
                    AiMedia.getInstance().newsPlay();
                }

                @Override
                public void onClickNewsNext() {
                    AILog.i(TAG, "onClickNext");
                    AiMedia.getInstance().newsNext();
                }

                @Override
                public void onClickNewsPrevious() {
                    AILog.i(TAG, "onClickPrevious");
                    AiMedia.getInstance().newsPrevious();
                }
            };
            mNewsPlayView = new NewsPlayView(getContext(), onPlayViewListener);
            // The detach hook is what lets showNewsView create the panel again.
            mNewsPlayView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    AILog.d(TAG, "onViewAttachedToWindow " + view.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + view.getClass().getSimpleName());
                    // Must run before the field is nulled, because it dereferences mNewsPlayView;
                    // it also keeps the dropped view from holding this listener.
                    mNewsPlayView.removeOnAttachStateChangeListener(this);
                    mNewsPlayView = null;
                    onPlayViewListener = null;
                }
            });
        }
        return mNewsPlayView;
    }
}
