/*
 * A do-nothing IWindowAppearanceManager that ViewManager hands out when no window manager is set.
 * Each method only logs that the window manager is missing and returns false. Callers can
 * therefore use the result without a null check and read false as "nothing was done".
 */
package com.quavador.ui.control.viewmanager;

import com.quavador.lyra.ailog.AILog;

public class EmptyWindowAppearanceManager implements IWindowAppearanceManager {
    private String TAG = EmptyWindowAppearanceManager.class.getSimpleName();

    @Override
    public boolean packDialogBlockView() {
        AILog.d(TAG, "packDialogBlockView null WindowManager!");
        // Both packDialogBlockView overloads behave the same, whatever the background flag is.
        return false;
    }

    @Override
    public boolean packDialogBlockView(boolean isNeedRemoveBackGround) {
        AILog.d(TAG, "packDialogBlockView null WindowManager!");
        return false;
    }

    @Override
    public boolean unPackDialogBlockView() {
        AILog.d(TAG, "unPackDialogBlockView null WindowManager!");
        return false;
    }

    @Override
    public boolean addInteractiveBlockView(BaseDialogView view) {
        AILog.d(TAG, "addInteractiveBlockView null WindowManager!");
        return false;
    }

    @Override
    public boolean addInteractiveBlockText(String text) {
        AILog.d(TAG, "addInteractiveBlockText null WindowManager!");
        return false;
    }

    @Override
    public boolean removeInteractiveBlock() {
        AILog.d(TAG, "removeInteractiveBlock null WindowManager!");
        return false;
    }

    @Override
    public boolean expandDialogView() {
        AILog.d(TAG, "expandDialogView null WindowManager!");
        return false;
    }

    @Override
    public boolean collapseDialogView() {
        AILog.d(TAG, "collapseDialogView null WindowManager!");
        return false;
    }
}
