/*
 * Base class for phone dialog child views. It keeps the dialog type, a numeric current state and a
 * showing flag. On construction it gets a LayoutInflater and then calls the subclass's
 * onCreateView. Detaching from the window clears the showing flag and drops the inflater.
 */
package com.quavador.lyra.view.phone.assist;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

public abstract class AbsPhoneChildView extends BaseDialogView implements PhoneChildView {
    private static final String TAG = "AbsPhoneChildView";
    protected boolean isShowing = false;
    protected DialogType mDialogType = DialogType.PHONE;
    /**
     * Stays -1 until a subclass calls setCurState.
     */
    private int curState = -1;
    protected LayoutInflater mInflater;

    public void setDialogType(DialogType dialogType) {
        mDialogType = dialogType;
    }

    public AbsPhoneChildView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        // onCreateView runs inside this constructor, before the subclass's own field initializers
        // run. A subclass field that onCreateView assigns must therefore have no initializer, or
        // the initializer would overwrite it.
        onCreateView();
    }

    @Override
    public DialogType getType() {
        AILog.d(TAG, ("getType=" + mDialogType.getType()));
        return mDialogType;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    public int getCurState() {
        AILog.d(TAG, "getCurState: " + curState);
        return curState;
    }

    public void setCurState(int state) {
        AILog.d(TAG, "setCurState with: state = " + state);
        this.curState = state;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShowing = false;
        mInflater = null;
    }
}
