/*
 * Implements the phone view callbacks of AbsPhoneRemoteView by turning each phone state into a
 * change on one of five window views, each created lazily by its own getter. Every display
 * callback except displayLoadingAnimation posts its view work to the main thread through
 * uiHandler. The call-state callbacks, from displayOutgoingRing through displayIncomingReject, are
 * gated by isEnableCallOutgoingPhoneUI; that flag is read from a ViewProviderObserver at
 * construction and updated when the observer reports a change. currentInfo is the shared state:
 * call-state callbacks store the contact, the posted runnables read it when they run, and
 * OnClickListenerImpl hands it to AiPhone actions when a button is clicked.
 */
package com.quavador.lyra.view.phone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.InstanceHolder;
import com.quavador.lyra.view.phone.vessel.DialogNormalVessel;
import com.quavador.lyra.view.phone.vessel.DialogNotificationVessel;
import com.quavador.lyra.view.phone.vessel.StableNotificationVessel;
import com.quavador.lyra.view.phone.vessel.StablePromptVessel;
import com.quavador.lyra.view.phone.vessel.SyncContactTipVessel;
import com.quavador.lyraview.viewprovider.ViewProviderChangedListener;
import com.quavador.lyraview.viewprovider.ViewProviderObserver;
import com.quavador.ubs.content.LyraContext;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.phone.AiPhone;
import com.quavador.uisdk.phone.view.AbsPhoneRemoteView;

import java.util.List;

public class PhoneViewVessel extends AbsPhoneRemoteView {
    /**
     * Log tag used by every AILog call in this class, including those in the anonymous listeners
     * and the click handler.
     */
    private static final String TAG = "PhoneViewVessel";
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread whatever thread
     * the callback arrived on; it also schedules the delayed window dismissals.
     */
    private Handler uiHandler;
    private Context context;
    /**
     * Starts as an empty ContactsInfo rather than null. displayOutgoingRing, displayIncomingRing
     * and displayIncomingReject overwrite it with their argument as given, while displayDialing
     * overwrites it only with a non-null argument.
     */
    private ContactsInfo currentInfo;
    /**
     * Each of the five view fields stays null until its getter first builds the view, and is set
     * back to null when that view detaches from its window.
     */
    private DialogNotificationVessel mDialogNotificationVessel;
    private StableNotificationVessel mStableNotificationVessel;
    private StablePromptVessel mStablePromptVessel;
    private SyncContactTipVessel mSyncContactTipVessel;
    private DialogNormalVessel mDialogNormalVessel;
    /**
     * Defaults to true, but initViewProvider overwrites it before the constructor returns.
     */
    private boolean isEnableCallOutgoingPhoneUI = true;

    /**
     * The handler exists before initViewProvider runs, and the click listener registered on the
     * InstanceHolder singleton is an inner instance, so clicks read this object's currentInfo.
     */
    public PhoneViewVessel(LyraContext lyraContext) {
        context = lyraContext.getContext();
        currentInfo = new ContactsInfo();
        uiHandler = new Handler(Looper.getMainLooper());
        InstanceHolder.getInstance().setOnClickListener(new OnClickListenerImpl());
        initViewProvider(lyraContext.getContext());
    }

    /**
     * Subscribes to two keys under the "PhoneView" provider, but only
     * "lt_phone_call_outgoing_ui_enable" changes the flag; changes to the other key are only
     * logged.
     */
    private void initViewProvider(Context context) {
        ViewProviderObserver vpo = new ViewProviderObserver(context, "PhoneView");
        vpo.subscribe(new ViewProviderChangedListener() {
            @Override
            public void onChanged(String key, String val) {
                AILog.d(TAG, "[onChanged] -> key=" + key + ", val=" + val);
                if (TextUtils.equals(key, "lt_phone_call_outgoing_ui_enable")) {
                    // The comparison is exact and case-sensitive: "enable" gives true, while
                    // "Enable", "disable" or null all give false.
                    isEnableCallOutgoingPhoneUI = TextUtils.equals("enable", val);
                }
            }
        }, "lt_phone_call_outgoing_ui_enable", "lt_phone_all_ui_enable");

        // The default "enable" means a key with no stored value leaves the call UI on; a stored
        // "disable" turns it off until a change event reports "enable".
        isEnableCallOutgoingPhoneUI = TextUtils.equals(vpo.query("lt_phone_call_outgoing_ui_enable", "enable"), "enable");
    }

    @Override
    public void displayConnectTips(final String bluetoothName) {
        AILog.d(TAG, "displayConnectTips with: bluetoothName = " + bluetoothName);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getStablePromptVessel().displayBluetoothConnectView(bluetoothName);
                ViewManager.getInstance().setWindowDelayDismiss(10 * 1000, true);
            }
        });
    }

    @Override
    public void displayAuthTips() {
        AILog.d(TAG, "displayAuthTips");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getDialogNormalVessel().displayBluetoothAuthView();
            }
        });
    }

    @Override
    public void displayRecordsLoadingTips() {
        AILog.d(TAG, "displayRecordsLoadingView");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().jumpToPromptIndex("displayRecordsLoadingView");
            }
        });
    }

    @Override
    public void displaySyncRecordsFailedTips() {
        AILog.d(TAG, "displaySyncRecordsFailedTips");
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().jumpToPromptIndex("displaySyncRecordsFailedView");
            }
        });
    }

    @Override
    public void displayLoadingAnimation() {
        AILog.d(TAG, "displayLoadingAnimation");
    }

    @Override
    public void displaySyncStateTips(final String syncState) {
        AILog.d(TAG, "displaySyncStateTips with: syncState = " + syncState);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals(syncState, "connecting")) {
                    getSyncContactTipVessel().displayGuideSyncContactView();
                } else {
                    getStablePromptVessel().displayPhoneSyncStatusView(syncState);
                }
            }
        });
    }

    @Override
    public void displayCallRecords(final List<CallRecords> lstOfContacts, final int pageIndex) {
        AILog.d(TAG, "displayCallRecords with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewManager.getInstance().jumpToPromptIndex("displayCallRecords");
            }
        });
    }

    @Override
    public void displayContacts(final List<ContactsInfo> lstOfContacts, final int pageIndex) {
        AILog.d(TAG, "displayContacts with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getDialogNormalVessel().displayContacts(lstOfContacts, pageIndex);
            }
        });
    }

    @Override
    public void displayMissedCall(final List<ContactsInfo> lstOfContacts, final int pageIndex) {
        AILog.d(TAG, "displayMissedCall with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void displayOutgoingRing(ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayOutgoingRing with: contactsInfo = " + contactsInfo);
        this.currentInfo = contactsInfo;
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayOutgoingRing] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getDialogNotificationVessel().displayOutgoingRing(currentInfo);
                // Runs after the ring view is shown, so the interactive view is hidden only once
                // the outgoing call window has content.
                ViewManager.getInstance().setInteractiveViewVisibility(View.GONE);
            }
        });
    }

    @Override
    public void displayDialing(ContactsInfo newInfo) {
        AILog.d(TAG, "displayDialing with: newInfo = " + newInfo);
        if (newInfo != null) {
            currentInfo = newInfo;
        }
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayDialing] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getStableNotificationVessel().displayDialing(currentInfo);
            }
        });
    }

    @Override
    public void displayOnThePhone() {
        AILog.d(TAG, "displayOnThePhone");
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayOnThePhone] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getStableNotificationVessel().displayOnThePhone(currentInfo);
            }
        });
    }

    @Override
    public void displayOutgoingFailed() {
        AILog.d(TAG, "displayOutgoingFailed");
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayOutgoingFailed] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                AILog.d(TAG, "displayOutgoingFailed#run");
                // Hides the interactive view before showing the redial ring; both steps run in one
                // posted runnable, so they are applied together on the main thread.
                ViewManager.getInstance().setInteractiveViewVisibility(View.GONE);
                getDialogNotificationVessel().displayRedialRing(currentInfo);
            }
        });
    }

    @Override
    public void displayOutgoingTimeOut() {
        AILog.d(TAG, "displayOutgoingTimeOut");
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayOutgoingTimeOut] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void displayPhoneEnd() {
        AILog.d(TAG, "displayPhoneEnd");
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayPhoneEnd] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getStableNotificationVessel().displayPhoneEnd(currentInfo);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read again when the delayed runnable runs. If the view
                        // detached in that second, the detach listener set it to null and nothing
                        // happens. If a new view was created in the meantime, that new view is
                        // dismissed.
                        if (mStableNotificationVessel != null) {
                            mStableNotificationVessel.dismissWindow();
                        }
                    }
                }, DELAY_TIME);
            }
        });
    }

    /**
     * 来电响铃
     *
     * @param contactsInfo 来电联系人的结构化数据
     * @param labelCount   标签的数量
     * @param tipsType     tts的播报的类型:回拨/接听
     */
    @Override
    public void displayIncomingRing(final ContactsInfo contactsInfo, final String labelCount, final String tipsType) {
        // The contact is stored before the enable check, like displayOutgoingRing. When enabled,
        // the runnable shows the ring with labelCount and tipsType, hides the interactive view and
        // asks ViewManager to dismiss the window after DELAY_TIME (1000 ms).
        AILog.d(TAG, "displayIncomingRing with: contactsInfo = " + contactsInfo);
        this.currentInfo = contactsInfo;
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayIncomingRing] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getStableNotificationVessel().displayIncomingRing(currentInfo, labelCount, tipsType);
                ViewManager.getInstance().setInteractiveViewVisibility(View.GONE);
                ViewManager.getInstance().setWindowDelayDismiss(DELAY_TIME, true);
            }
        });
    }

    @Override
    public void displayIncomingReject(ContactsInfo contactsInfo, final String labelCount, final String tipsType) {
        AILog.d(TAG, "displayIncomingReject");
        this.currentInfo = contactsInfo;
        if (!isEnableCallOutgoingPhoneUI) {
            AILog.d(TAG, "[displayIncomingReject] phone ui is disable.");
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                getStableNotificationVessel().displayIncomingReject(currentInfo, labelCount, tipsType);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mStableNotificationVessel != null) {
                            mStableNotificationVessel.dismissWindow();
                        }
                    }
                }, DELAY_TIME_REJECT);
            }
        });
    }

    @Override
    public void dismissPhoneView() {
        AILog.d(TAG, "dismissPhoneView");
        ViewManager.getInstance().hideView(mDialogNormalVessel);
        ViewManager.getInstance().hideView(mDialogNotificationVessel);
    }

    @Override
    public void dismissAllView() {
        AILog.d(TAG, "dismissAllView");
        ViewManager.getInstance().dismissAllWindow();
    }

    @Override
    public void dismissPhoneWindow() {
        AILog.d(TAG, "dismissPhoneWindow");
        if (mStableNotificationVessel != null && mStableNotificationVessel.isShowing()) {
            mStableNotificationVessel.dismissWindow();
        }
        if (mStablePromptVessel != null) {
            mStablePromptVessel.dismissWindow();
        }
    }

    /**
     * Builds the view on first use and attaches a listener that, on detach, unregisters itself and
     * clears the field. The next call then builds a fresh view instead of reusing a detached one.
     * The attach callback only logs.
     */
    private DialogNormalVessel getDialogNormalVessel() {
        if (mDialogNormalVessel == null) {
            AILog.d(TAG, "getDialogNormalVessel new");
            mDialogNormalVessel = new DialogNormalVessel(context);
            mDialogNormalVessel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    // The listener is removed through the field before the field is set to null;
                    // in the reverse order, that call would hit a null reference.
                    mDialogNormalVessel.removeOnAttachStateChangeListener(this);
                    mDialogNormalVessel = null;
                }
            });
        }
        return mDialogNormalVessel;
    }

    /**
     * Same lazy pattern; used for the outgoing ring and redial ring, and hidden by
     * dismissPhoneView.
     */
    private DialogNotificationVessel getDialogNotificationVessel() {
        if (mDialogNotificationVessel == null) {
            AILog.d(TAG, "getDialogNotificationVessel new");
            mDialogNotificationVessel = new DialogNotificationVessel(context);
            mDialogNotificationVessel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    mDialogNotificationVessel.removeOnAttachStateChangeListener(this);
                    mDialogNotificationVessel = null;
                }
            });
        }
        return mDialogNotificationVessel;
    }

    /**
     * Same lazy pattern. Used for dialing, in-call, end, incoming ring and reject views; the
     * delayed dismissals read this field directly.
     */
    private StableNotificationVessel getStableNotificationVessel() {
        if (mStableNotificationVessel == null) {
            AILog.d(TAG, "getStableNotificationVessel new");
            mStableNotificationVessel = new StableNotificationVessel(context);
            mStableNotificationVessel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    mStableNotificationVessel.removeOnAttachStateChangeListener(this);
                    mStableNotificationVessel = null;
                }
            });
        }
        return mStableNotificationVessel;
    }

    /**
     * Same lazy pattern; used for the Bluetooth connect and sync status prompts, and dismissed by
     * dismissPhoneWindow whenever it exists.
     */
    private StablePromptVessel getStablePromptVessel() {
        if (mStablePromptVessel == null) {
            AILog.d(TAG, "getStablePromptVessel new");
            mStablePromptVessel = new StablePromptVessel(context);
            mStablePromptVessel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    mStablePromptVessel.removeOnAttachStateChangeListener(this);
                    mStablePromptVessel = null;
                }
            });
        }
        return mStablePromptVessel;
    }

    /**
     * Same lazy pattern; used only when the sync state is "connecting".
     */
    private SyncContactTipVessel getSyncContactTipVessel() {
        if (mSyncContactTipVessel == null) {
            AILog.d(TAG, "getStablePromptVessel new");
            mSyncContactTipVessel = new SyncContactTipVessel(context);
            mSyncContactTipVessel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    mSyncContactTipVessel.removeOnAttachStateChangeListener(this);
                    mSyncContactTipVessel = null;
                }
            });
        }
        return mSyncContactTipVessel;
    }


    /**
     * Shared by displayIncomingRing, for the window delay, and displayPhoneEnd, for the delayed
     * dismiss, so changing it affects both.
     */
    private static final long DELAY_TIME = 1000L;
    /**
     * Delay before the reject view's window is dismissed in displayIncomingReject.
     */
    private static final long DELAY_TIME_REJECT = 2000L;

    /**
     * An inner class, so each click reads the outer instance's currentInfo at click time, not at
     * registration.
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag value selects the AiPhone action. Tags 1, 3, 4 and 6 pass the stored
            // contact; 2, 5, 7 and 8 take none; any other value does nothing.
            AILog.d(TAG, "onClick with: v = " + v.getTag());
            // The view tag carries the action id of the clicked button
            switch ((int) v.getTag()) {
                case 3:
                    AiPhone.getInstance().acceptIncomingCall(currentInfo);
                    break;
                case 4:
                    AiPhone.getInstance().rejectIncomingCall(currentInfo);
                    break;
                // Cancelling also closes every window, not only the phone views.
                case 2:
                    AiPhone.getInstance().cancelOutgoingCall();
                    dismissAllView();
                    break;
                case 1:
                    AiPhone.getInstance().confirmOutgoingCall(currentInfo);
                    break;
                case 6:
                    AiPhone.getInstance().redial(currentInfo);
                    break;
                case 5:
                    AiPhone.getInstance().hangUp();
                    break;
                // Clears the resume-dial flag before dismissing, so both actions happen in the
                // same click.
                case 7:
                    AiPhone.getInstance().setNeedResumeDial(false);
                    dismissPhoneWindow();
                    break;
                // Same as tag 7, but opens the phone settings before closing the windows.
                case 8:
                    AiPhone.getInstance().setNeedResumeDial(false);
                    AiPhone.getInstance().openPhoneSetting();
                    dismissPhoneWindow();
                    break;
            }
        }
    }

}
