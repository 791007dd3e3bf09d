/*
 * Client side of ViewProvider: reads single values with query and turns the provider's change
 * notifications into listener calls for chosen keys. The constructor registers a content observer
 * on the provider URI and its descendants at once, but changes reach the listener only after
 * subscribe has set it and the key list. unsubscribe unregisters the observer and clears the
 * context, after which query only returns its default.
 */
package com.quavador.lyraview.viewprovider;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.quavador.lyra.ailog.AILog;

public class ViewProviderObserver {

    private static final String TAG = "ViewProviderObserver";
    private ViewProviderChangedListener listener;

    private String[] commandArray;
    private Context mContext;

    private String tagPreName;

    private ContentObserver contentObserver;


    /**
     * @param name    表明调用者的类型
     */
    public ViewProviderObserver(@NonNull Context context, String name) {
        mContext = context;
        tagPreName = "_" + name;
        // new Handler() binds to the constructing thread's looper, so this must be built on a
        // thread that has one, and onChange runs on that thread.
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public boolean deliverSelfNotifications() {
                return super.deliverSelfNotifications();
            }

            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                AILog.d(TAG, "uri---" + uri.getPath());
                // Strips the leading slash and splits on "=", so "/st_mini_window_visible=true"
                // yields key st_mini_window_visible and value true.
                String pathParam = uri.getPath().substring(1);
                AILog.d(TAG, "pathParam---" + pathParam);
                String[] paramKV = pathParam.split("=");
                // A change with an empty value ends in "=", which split reduces to one element, so
                // such changes are logged and dropped here.
                if (paramKV == null || paramKV.length <= 1) {
                    AILog.e(TAG + tagPreName, "[onChange] -> view provider parser paramKV fail. pathParam:{" + pathParam + "}");
                    return;
                }

                // Before subscribe, or after unsubscribe, commandArray is null and contains
                // returns false, so nothing is delivered.
                if (contains(commandArray, paramKV[0])) {
                    AILog.d(TAG + tagPreName, "[onChange] =>  uri=" + uri.getPath());
                    AILog.d(TAG + tagPreName, "paramKV[1]=" + paramKV[1]);
                    if (listener != null) {
                        listener.onChanged(paramKV[0], paramKV.length >= 2 ? paramKV[1] : "");
                    }
                }

            }
        };
        mContext.getContentResolver().registerContentObserver(ViewProtocol.viewProviderUri, true, contentObserver);
    }


    /**
     * Returns defVal on any failure. The provider's cursor is read at column 0 of its first row.
     */
    public String query(@NonNull String key, @NonNull String defVal) {
        String result = defVal;
        try {
            // The key goes in as selection and the default as the only selection argument,
            // matching how ViewProvider.query reads them.
            Cursor viewCursor = mContext.getContentResolver().query(ViewProtocol.viewProviderUri, null, key, new String[]{defVal}, null);
            if (viewCursor != null) {
                if (viewCursor.moveToFirst()) {
                    result = viewCursor.getString(0);
                }
                viewCursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AILog.w(TAG + tagPreName, "[query] -> query view provider fail. key=" + key);
        }
        return result;
    }


    /**
     * Replaces any earlier listener and key list; only one subscription is kept per instance.
     */
    public void subscribe(@NonNull ViewProviderChangedListener listener, String... commands) {
        this.listener = listener;
        commandArray = commands;
    }

    public void unsubscribe() {
        if (contentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }

        listener = null;

        commandArray = null;

        mContext = null;

    }


    private boolean contains(String[] array, String val) {
        if (val == null || array == null) {
            return false;
        }
        for (int i = 0; i < array.length; i++) {
            if (val.equals(array[i])) {
                return true;
            }
        }
        return false;
    }
}
