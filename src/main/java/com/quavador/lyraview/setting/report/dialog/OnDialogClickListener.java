/*
 * Callbacks the report dialog views fire: onOkClick for their OK button, onCancelClick for taps
 * anywhere else.
 */
package com.quavador.lyraview.setting.report.dialog;

public interface OnDialogClickListener {
    void onOkClick();
    void onCancelClick();
}
