/*
 * Creates the home view and connects it to two hosts: a dialog wrapper registered with ViewManager
 * and a remote-view implementation handed to AiHome. Every AiHome callback except hideHome and
 * onVoiceWake is forwarded to the HomeViewAuto after a null check. The three text callbacks are
 * forwarded only when isReplace is true. In this way the voice pipeline's wake, listening,
 * recognition and text events drive the view, and the wrapper and the remote view both hand out or
 * call the single view built in the constructor.
 */
package com.quavador.lyra.view.home;

import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.IBaseDialogWrapper;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.home.AiHome;
import com.quavador.uisdk.home.view.AbsHomeRemoteView;

public class HomeViewAutoRemoteUnit extends BaseUnit {
    final String TAG = "HomeViewAutoRemoteUnit";
    private IBaseDialogWrapper baseDialogWrapper;

    private HomeViewAuto mHomeViewAuto;

    public HomeViewAutoRemoteUnit(LyraContext lyraContext) {
        super(lyraContext);

        // Runs before the wrapper and the remote view are registered, so the view they return or
        // call already exists.
        initHomeView();
        // Reports the same type and priority that HomeViewAuto itself returns.
        baseDialogWrapper = new IBaseDialogWrapper() {

            @Override
            public HomeViewAuto getView() {
                return mHomeViewAuto;
            }

            @Override
            public DialogType getType() {
                return DialogType.INTERACTIVE;
            }

            @Override
            public int getPriority() {
                return 2;
            }

            @Override
            public boolean destroyView() {
                return true;
            }
        };
        ViewManager.getInstance().addViewWrapper(baseDialogWrapper);


        AiHome.getInstance().setHomeRemoteViewImpl(new AbsHomeRemoteView() {
            @Override
            public void addHomeOnly(String reason) {
                AILog.d(TAG, "addHomeOnly");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.addHomeOnly(reason);
                }
            }

            @Override
            public void displayHome(String reason) {
                AILog.d(TAG, "displayHome");
                AILog.d("wakeupimp", "displayHome before");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.displayHome(reason);
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            // Only logs; HomeViewAuto.hideHome is not called from here, so the view stays where it
            // is.
            @Override
            public void hideHome() {
                AILog.d(TAG, "hideHome");
            }

            @Override
            public void onVoiceWake() {
                AILog.d(TAG, "onVoiceWake");
                //唤醒时取消窗口的延迟消失
                ViewManager.getInstance().setWindowDelayDismiss(-1L, false);
            }

            @Override
            public void onVoiceSleep() {
                AILog.d(TAG, "onVoiceSleep");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.onVoiceSleep();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void startListening() {
                AILog.d(TAG, "startListening");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.startListening();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void stopListening() {
                AILog.d(TAG, "stopListening");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.stopListening();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void startRecognition() {
                AILog.d(TAG, "startRecognition");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.startRecognition();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void stopRecognition() {
                AILog.d(TAG, "stopRecognition");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.stopRecognition();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void startLoading() {
                AILog.d(TAG, "startLoading");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.startLoading();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void stopLoading() {
                AILog.d(TAG, "stopLoading");
                if (mHomeViewAuto != null) {
                    mHomeViewAuto.stopLoading();
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void showInputContext(String text, boolean isReplace) {
                AILog.d(TAG, "showInputContext -> isReplace=" + isReplace);
                // Text is forwarded only when isReplace is true. Otherwise it is dropped, and the
                // else branch writes the same null-view log line even though the view exists.
                if (mHomeViewAuto != null && isReplace) {
                    mHomeViewAuto.showInputContext(text);
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void showInputContextRealTime(String text, boolean isReplace) {
                AILog.d(TAG, "showInputContextRealTime -> isReplace=" + isReplace);
                // Same isReplace gate as showInputContext; partial text with isReplace false never
                // reaches the view.
                if (mHomeViewAuto != null && isReplace) {
                    mHomeViewAuto.showInputContextRealTime(text);
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }

            @Override
            public void showOutputContext(String text, boolean isReplace) {
                AILog.d(TAG, "showOutputContext -> isReplace=" + isReplace);
                // Same isReplace gate; the view then applies its own output-text flag before
                // showing the reply.
                if (mHomeViewAuto != null && isReplace) {
                    mHomeViewAuto.showOutputContext(text);
                } else {
                    AILog.d(TAG, "mHomeRemoteView is null!");
                }
            }
        });
    }

    private void initHomeView() {

        AILog.d("wakeupimp", "homeview create before");
        mHomeViewAuto = new HomeViewAuto(getContext());
        // This listener only logs attach and detach. The attach flag that the view relies on is
        // kept by its own onAttachedToWindow and onDetachedFromWindow.
        mHomeViewAuto.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
            }
        });
        AILog.d("wakeupimp", "homeview create after");
    }

}
