/*
 * Binds a list of contacts to recycler rows and turns a tap on a row into a delayed selection
 * callback. Each row shows its index within the page, the name, attribution and operator, and the
 * top number. Rows with neither number nor name are blank padding and get no click handler. A
 * click focuses the row and posts a message to a main-looper handler, which after
 * DELAY_CLICK_FUNCTION ms looks the contact up in the same list and calls itemSelectListener. The
 * list is kept by reference and returned by getAllData, so the caller's list and the adapter's
 * data are one object.
 */
package com.quavador.lyra.view.phone.contacts.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.custom.MarqueeTextView;
import com.quavador.lyra.view.phone.contacts.listener.OnItemSelectListener;

import java.util.List;

public class PhoneRecyclerAdapter extends RecyclerView.Adapter<PhoneRecyclerAdapter.MenuViewHolder> {
    private String TAG = PhoneRecyclerAdapter.class.getSimpleName();
    /**
     * Held by reference, not copied; supplies the row data for every position, including blank
     * padding entries.
     */
    private List<ContactsInfo> list;
    private static final int MSG_DELAY_CLICK_FUNCTION = 1;
    /**
     * Milliseconds a click waits before the listener is called.
     */
    private long DELAY_CLICK_FUNCTION = 100;
    private OnItemSelectListener<ContactsInfo> itemSelectListener;

    public PhoneRecyclerAdapter(List<ContactsInfo> list) {
        this.list = list;
    }

    public OnItemSelectListener getItemSelectListener() {
        return itemSelectListener;
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Returns the live list itself, which the owner compares with new data to decide whether to
     * rebuild.
     */
    public List<ContactsInfo> getAllData(){
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one constant view type, so all holders are interchangeable.
        return 9;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AILog.w(TAG, "onCreateViewHolder");
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phone_search_result_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        AILog.i(TAG, "onBindViewHolder position:" + position);
        holder.setUpView(list.get(position), position, this);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        private String TAG = MenuViewHolder.class.getSimpleName();
        /**
         * Set by the first click after a bind and cleared on each bind, so repeated taps on the
         * same bound row schedule only one selection.
         */
        boolean clickOnece = false;

        public TextView indexTv;
        public MarqueeTextView nameMtv;
        public TextView infoTv;
        public MarqueeTextView numberMtv;

        public MenuViewHolder(View itemView) {
            super(itemView);
            indexTv = (TextView) itemView.findViewById(R.id.navi_search_result_list_item_index);
            nameMtv = (MarqueeTextView) itemView.findViewById(R.id.navi_search_result_list_item_name);
            infoTv = (TextView) itemView.findViewById(R.id.navi_search_result_list_item_distance);
            numberMtv = (MarqueeTextView) itemView.findViewById(R.id.navi_search_result_list_item_address);
            itemView.setFocusable(true);
        }

        public void setUpView(final ContactsInfo contactsInfo, final int position, RecyclerView.Adapter adapter) {
            // Blank rows are detected by both number and name being empty. Clearing the click
            // listener stops a recycled holder from keeping the handler of a previous real
            // contact.
            if (TextUtils.isEmpty(contactsInfo.getTopNumber()) && TextUtils.isEmpty(contactsInfo.getOriginalName())){
                indexTv.setVisibility(View.GONE);
                nameMtv.setVisibility(View.GONE);
                infoTv.setVisibility(View.GONE);
                numberMtv.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            } else {
                indexTv.setVisibility(View.VISIBLE);
                nameMtv.setVisibility(View.VISIBLE);
                infoTv.setVisibility(View.VISIBLE);
                numberMtv.setVisibility(View.VISIBLE);

                // index within the current page of 4 items
                indexTv.setText(String.valueOf(position % 4 + 1));
                nameMtv.setText(contactsInfo.getOriginalName());
                // 归属地 + 运营商
                StringBuilder infoBuilder = new StringBuilder();
                // Attribution and a trailing space come first only when present; for example
                // attribution "A" and operator "B" give "A B", and no attribution gives just "B".
                if (!TextUtils.isEmpty(contactsInfo.getTopAttribution())){
                    infoBuilder.append(contactsInfo.getTopAttribution()).append(" ");
                }
                infoBuilder.append(contactsInfo.getTopOperator());
                infoTv.setText(infoBuilder.toString());

                // Removes the row background on each bind.
                itemView.setBackground(null);
                numberMtv.setText(contactsInfo.getTopNumber());
                // re-init the initial state.
                clickOnece = false;

                itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        AILog.i(TAG, "onFocusChange");
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AILog.e(TAG, getLayoutPosition() + " Click");
                        // A view with no parent is detached from the list, so the click is only
                        // logged.
                        if (view.getParent() != null) {
                            AILog.i(TAG, "((ViewGroup)view.getParent()).requestFocus()");
                            view.setFocusable(true);
                            view.setFocusableInTouchMode(true);
                            view.requestFocusFromTouch();

                            Message msg = Message.obtain();
                            msg.what = MSG_DELAY_CLICK_FUNCTION;
                            // Carries the position captured at bind time, not the current layout
                            // position.
                            msg.obj = position;
                            if (!clickOnece) {
                                // Any pending click from another row is cancelled first, so of
                                // several rows tapped within 100 ms only the last posted click is
                                // delivered.
                                mHandler.removeMessages(MSG_DELAY_CLICK_FUNCTION);
                                mHandler.sendMessageDelayed(msg, DELAY_CLICK_FUNCTION);
                                clickOnece = true;
                            }
                        } else {
                            AILog.i(TAG, "view.getParent() == null");
                        }
                    }
                });
            }

        }

        /**
         * Enlarges the row to 1.2 times and lifts translationZ from 0 to 1 over 200 ms. Below API
         * 21 it also re-lays out and redraws the parent, which must then be a non-null ViewGroup.
         */
        private void focusStatus(View itemView) {
            if (itemView != null) {
                ObjectAnimator oaX;
                ObjectAnimator oaY;
                ObjectAnimator oaZ;

                if (Build.VERSION.SDK_INT >= 21) {
                    oaX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.2f);
                    oaY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 1.2f);
                    oaZ = ObjectAnimator.ofFloat(itemView, "translationZ", 0f, 1f);
                    AnimatorSet as = new AnimatorSet();
                    as.play(oaX).with(oaY).with(oaZ);
                    as.setDuration(200);
                    as.start();
                } else {
                    oaX = ObjectAnimator.ofFloat(itemView, "scaleX", 1f, 1.2f);
                    oaY = ObjectAnimator.ofFloat(itemView, "scaleY", 1f, 1.2f);
                    oaZ = ObjectAnimator.ofFloat(itemView, "translationZ", 0f, 1f);
                    AnimatorSet as = new AnimatorSet();
                    as.play(oaX).with(oaY).with(oaZ);
                    as.setDuration(200);
                    as.start();

                    ViewGroup parent = (ViewGroup) itemView.getParent();
                    parent.requestLayout();
                    parent.invalidate();
                }
            }
        }

        /**
         * Reverses focusStatus: scales back from 1.2 to 1 and drops translationZ to 0 over 200 ms,
         * with the same parent refresh below API 21.
         */
        private void normalStatus(View itemView) {
            if (itemView != null) {
                ObjectAnimator oaX;
                ObjectAnimator oaY;
                ObjectAnimator oaZ;

                if (Build.VERSION.SDK_INT >= 21) {
                    oaX = ObjectAnimator.ofFloat(itemView, "scaleX", 1.2f, 1f);
                    oaY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 1f);
                    oaZ = ObjectAnimator.ofFloat(itemView, "translationZ", 1f, 0f);
                    AnimatorSet as = new AnimatorSet();
                    as.setDuration(200);
                    as.play(oaX).with(oaY).with(oaZ);
                    as.start();
                } else {
                    oaX = ObjectAnimator.ofFloat(itemView, "scaleX", 1.2f, 1f);
                    oaY = ObjectAnimator.ofFloat(itemView, "scaleY", 1.2f, 1f);
                    oaZ = ObjectAnimator.ofFloat(itemView, "translationZ", 1f, 0f);
                    AnimatorSet as = new AnimatorSet();
                    as.setDuration(200);
                    as.play(oaX).with(oaY).with(oaZ);
                    as.start();

                    ViewGroup parent = (ViewGroup) itemView.getParent();
                    parent.requestLayout();
                    parent.invalidate();
                }
            }
        }

    }

    /**
     * Bound to the main looper, so the listener runs on the main thread whatever thread posted the
     * message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_CLICK_FUNCTION: {
                    int position = (int) msg.obj;
                    if (itemSelectListener != null) {
                        // The contact is read from the list when the message is handled, so the
                        // list's contents at that moment decide which entry is passed. Blank
                        // padding rows post nothing because their click listener is cleared.
                        itemSelectListener.onItemSelect(position, list.get(position));
                    }
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
