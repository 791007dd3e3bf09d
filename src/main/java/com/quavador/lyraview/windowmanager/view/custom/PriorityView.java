/*
 * Wraps a BaseDialogView with a timestamp so a PriorityQueue keeps the newest entry at its head,
 * while equality depends only on the wrapped view.
 */
package com.quavador.lyraview.windowmanager.view.custom;

import android.support.annotation.NonNull;

import com.quavador.ui.control.viewmanager.BaseDialogView;

public class PriorityView implements Comparable {

    public long utc;
    public BaseDialogView view;

    public PriorityView(BaseDialogView view, long utc) {
        this.view = view;
        this.utc = utc;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        int e;
        if (o instanceof PriorityView) {
            // Subtracting this from the other reverses the natural order: this utc 105 against 100
            // gives -5, so the later entry sorts first; a non-PriorityView compares as equal.
            e = (int) (((PriorityView) o).utc - this.utc);
        } else {
            e = 0;
        }
        return e;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PriorityView) {
            return view.equals(((PriorityView) obj).view);
        }
        return super.equals(obj);
    }
}
