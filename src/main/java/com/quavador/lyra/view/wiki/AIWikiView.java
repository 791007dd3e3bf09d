/*
 * Container view that shows wiki text in one scrollable TextView. getView inflates the TextView on
 * its first call and returns the cached one afterwards. updateData writes into that field, so
 * getView must have run before any data arrives.
 */
package com.quavador.lyra.view.wiki;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.widget.BaseContainerView;

public class AIWikiView extends BaseContainerView<String> {
    public static final String TAG = AIWikiView.class.getName();
    private TextView textView;

    public AIWikiView(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        if (textView == null) {
            // attachToRoot is false, so the inflated view is not added to this container here; the
            // caller places the returned view.
            textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_wiki, this, false);
            //启用scrollingMovementMethod
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return textView;
    }

    @Override
    protected void updateData(String data) {
        AILog.d(TAG,"updateData with: data = " + data);
        textView.setText(data);
    }
}
