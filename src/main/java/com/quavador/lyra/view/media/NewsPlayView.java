/*
 * A full-screen dialog view, shown and hidden through ViewManager, that shows the current news
 * item's title and status with exit, play/pause and next buttons. updateInfo sets the labels and
 * the isPlaying flag. onClick reads that flag to choose between pause and play, so the toggle
 * follows the last update and not the live player. Button clicks, and back or home key releases,
 * are reported to the OnPlayViewListener passed to the constructor. isPlaying is set only by
 * updateInfo, so the toggle sends play until the first update says "playing".
 */
package com.quavador.lyra.view.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;

/**
 * 提示框 layout
 */
public class NewsPlayView extends BaseDialogView implements View.OnClickListener {
    private static final String TAG = "PlayInfoView";

    private ImageView mIvAlbum;
    private ImageView mIvPause;
    private TextView mTvSong;
    private TextView mTvSinger;
    /**
     * Starts false, so before any updateInfo a tap on the toggle asks to play.
     */
    private boolean isPlaying;
    private OnPlayViewListener mListener;

    public NewsPlayView(Context context, OnPlayViewListener listener) {
        super(context);
        mListener = listener;
        initView(context);
    }

    @Override
    public DialogType getType() {
        return DialogType.NEWS;
    }

    private void initView(Context context) {
    	// -1 is MATCH_PARENT, so the view fills its parent in both directions.
    	this.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        LayoutInflater inflater = LayoutInflater.from(context);

		// With attachToRoot true, inflate returns this view, so the lookups below search this
		// view's own children.
		View root = inflater.inflate(R.layout.layout_playinfo, this, true);
        mIvAlbum = (ImageView) root.findViewById(R.id.iv_playinfo_album);
        mIvPause = (ImageView) root.findViewById(R.id.iv_playinfo_pause);
        mTvSong = (TextView) root.findViewById(R.id.tv_playinfo_song);
        mTvSinger = (TextView) root.findViewById(R.id.tv_playinfo_singer);

        mIvPause.setOnClickListener(this);
        root.findViewById(R.id.iv_playinfo_exit).setOnClickListener(this);
        root.findViewById(R.id.iv_playinfo_next).setOnClickListener(this);
    }

    public void show() {
        AILog.i(TAG, "show");
        ViewManager.getInstance().showView(this);
    }

    public void hide() {
        AILog.i(TAG, "hide");
        ViewManager.getInstance().hideView(this);
    }

    /**
     * data must be non-null because toString is called at once. Example: playState "playing" with
     * audioType "story" sets isPlaying true, shows the pause icon and the story label. Any state
     * other than "playing" or "loading", including null, is shown as paused.
     */
    public void updateInfo(NewsBean data) {
        AILog.i(TAG, "updateInfo:" + data.toString());
        String playState = data.getPlayState();
        String song = data.getSong();
        String audioType = data.getAudioType();
        mTvSong.setText(song);
        // The audio-type label is chosen only while playing; the other states use a fixed status
        // text instead.
        if (TextUtils.equals("playing", playState)) {
            isPlaying = true;
            mIvPause.setImageResource(R.drawable.bg_playinfo_pause);
            if (TextUtils.equals(audioType, "joke")) {
                mTvSinger.setText(getResources().getString(R.string.tips_joke));
            } else if (TextUtils.equals(audioType, "children")) {
                mTvSinger.setText(getResources().getString(R.string.tips_children));
            } else if (TextUtils.equals(audioType, "story")) {
                mTvSinger.setText(getResources().getString(R.string.tips_story));
            } else {
                mTvSinger.setText(getResources().getString(R.string.tips_news));
            }
        } else if (TextUtils.equals("loading", playState)) {
            isPlaying = false;
            mIvPause.setImageResource(R.drawable.bg_playinfo_play);
            mTvSinger.setText("正在加载...");
        } else {
            isPlaying = false;
            mIvPause.setImageResource(R.drawable.bg_playinfo_play);
            mTvSinger.setText("已暂停播放");
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener, every click is ignored, including the hide on exit.
        if (null != mListener) {
            int i = view.getId();
            if (i == R.id.iv_playinfo_exit) {
                // The panel is hidden before the exit is reported, so the listener runs after
                // hideView has been asked to remove it.
                hide();
                mListener.onClickNewsExit();
            } else if (i == R.id.iv_playinfo_pause) {
                if (isPlaying) {
                    mListener.onClickNewsPause();
                } else {
                    mListener.onClickNewsPlay();
                }

            } else if (i == R.id.iv_playinfo_next) {
                mListener.onClickNewsNext();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);

        // Super is never called here, so normal dispatch to child views is skipped. Repeated
        // events return false, ACTION_DOWN goes to onKeyDown, and any other action goes to
        // onKeyUp.
        if (event.getRepeatCount() == 0) {
            return event.getAction() == KeyEvent.ACTION_DOWN ? onKeyDown(event.getKeyCode(), event) : onKeyUp(event.getKeyCode(), event);
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);

        // Back and home releases report an exit but return false, so the event counts as not
        // consumed. Unlike the exit button, this path does not call hide itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            if (mListener != null) {
                mListener.onClickNewsExit();
            }
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public String getEventTag() {
        // Returns the same tag string that AIMediaView uses for the news prompt flag.
        return "news";
    }

    public interface OnPlayViewListener {
        void onClickNewsExit();
        void onClickNewsNext();
        void onClickNewsPause();
        void onClickNewsPlay();
        void onClickNewsPrevious();
    }
}
