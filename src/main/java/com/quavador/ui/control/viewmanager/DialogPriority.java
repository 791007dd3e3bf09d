/*
 * Integer levels returned by BaseDialogView.getPriority, from Low (0) to High (2).
 */
package com.quavador.ui.control.viewmanager;

/**
 * The dialog priority
 **/
public class DialogPriority {

    public static final int Low_Priority = 0;

    public static final int Normal_Priority = 1;

    public static final int High_Priority = 2;
}
