/*
 * Serves a small string key-value store to other components through the content resolver. query
 * takes the key in selection and a default in the first selection argument, and answers with a
 * one-value ViewCursor; insert takes "key" and "val" from the ContentValues, stores them by prefix
 * and then broadcasts a change URI that carries both. delete and update do nothing and return 0.
 */
package com.quavador.lyraview.viewprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quavador.lyra.ailog.AILog;

import java.util.HashMap;
import java.util.Map;

public class ViewProvider extends ContentProvider {

    private static final String TAG = "ViewProvider";
    private Context mContext;

    /**
     * Holds st_ values for the life of the provider's process only.
     */
    private Map<String, String> repoSTMap = new HashMap<>(); //一次性状态

    @Override
    public boolean onCreate() {

        mContext = getContext();
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        AILog.d(TAG, "[query] => key=" + selection + ", def=" + selectionArgs[0]);
        ViewCursor cursor;
        if (selection.startsWith(ViewProtocol.ST_KEY_PREFIX)) {
            String result = repoSTMap.get(selection);
            if (result == null) {
                result = selectionArgs[0];
            }
            cursor = new ViewCursor(result);
        } else {
            //long
            cursor = new ViewCursor(
                    PreferenceManager.getDefaultSharedPreferences(getContext()).getString(selection, selectionArgs[0]));

        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        AILog.d(TAG, "[insert] => values=" + values.toString());

        String key = values.getAsString("key");
        String val = values.getAsString("val");

        if (key.startsWith(ViewProtocol.ST_KEY_PREFIX)) {
            // short
            repoSTMap.put(key, val);
        } else if (key.startsWith(ViewProtocol.LT_KEY_PREFIX)) {
            //long
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(key, val).apply();
        }

        // Encodes the pair into the path, e.g. key lt_home_tips_item_hide with val true gives
        // "/lt_home_tips_item_hide=true", which ViewProviderObserver splits back on "=".
        Uri changedUri = Uri.parse(ViewProtocol.VIEW_PROVIDER_URI + "/" + key + "=" + val);
        mContext.getContentResolver().notifyChange(changedUri, null);
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
