/*
 * Reads the wake-up word from the setting manager so UI text can name it, falling back to a fixed
 * default.
 */
package com.quavador.lyraview.setting.util;

import android.text.TextUtils;

import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechUtil {
    private static final String TAG = "SpeechUtil";

    public static String getMajorWord() {
        // The setting holds a JSON array of objects with name and hide fields; an absent setting
        // yields the empty string.
        String major = AiLitBusiness.getSettingManager().getString("speech.wakeup.major.word", "");
        AILog.d(TAG, "[getMajorWord] -> major=" + major);
        if (!TextUtils.isEmpty(major)) {
            try {
                JSONArray ja = new JSONArray(major);
                for (int i = 0; ja != null && i < ja.length(); i++) {
                    JSONObject item = ja.getJSONObject(i);
                    String name = item.optString("name");
                    boolean isCanUse = item.optBoolean("hide");
                    // The first entry with a non-empty name and hide set to true wins; e.g.
                    // [{name:A,hide:false},{name:B,hide:true}] returns B.
                    if (!TextUtils.isEmpty(name) && isCanUse) {
                        return name;
                    }
                }
                AILog.w(TAG, "[getMajorWord] -> parser wakeup major fail.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on an empty setting, no matching entry or a parse error.
        return "小天";
    }
}
