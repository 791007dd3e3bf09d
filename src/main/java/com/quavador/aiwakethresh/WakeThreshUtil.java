/*
 * Keeps a process-wide table of wake words read from a CSV asset, keyed by the pinyin column, and
 * answers lookups from it. initLoad must run before getWakeWordByPinyin can find anything. The
 * concurrent map lets lookups run on other threads while loading is under way.
 */
package com.quavador.aiwakethresh;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.integrate.contract.speech.GeneralWakeUp;
import com.quavador.lyra.ailog.AILog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 命令唤醒词阈值表（assets/wake_thresh.csv：唤醒词,拼音,阈值），按拼音查找唤醒词。
 */
public class WakeThreshUtil {

    private static final String TAG = "WakeThreshUtil";
    private static final String FILE = "wake_thresh.csv";
    private static final Map<String, GeneralWakeUp> WAKE_WORDS = new ConcurrentHashMap<>();

    /**
     * 从 assets 加载阈值表。
     */
    public static void initLoad(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line such as word,pinyin,thresh gives three fields. Lines with fewer fields,
                // or that start with #, are skipped, and any extra fields are ignored.
                String[] fields = line.trim().split(",");
                if (line.startsWith("#") || fields.length < 3) {
                    continue;
                }
                // A repeated pinyin replaces the earlier entry. The map is never cleared, so
                // entries from an earlier initLoad call stay.
                WAKE_WORDS.put(fields[1].trim(), new GeneralWakeUp(fields[0].trim(), fields[1].trim(), fields[2].trim()));
            }
            AILog.d(TAG, "initLoad: %d wake words", WAKE_WORDS.size());
        } catch (Exception e) {
            AILog.e(TAG, "initLoad: " + e);
        }
    }

    /**
     * @return 拼音对应的唤醒词，未知时为 null
     */
    public static GeneralWakeUp getWakeWordByPinyin(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return null;
        }
        // The key is trimmed in the same way initLoad trimmed it when storing, so " ni hao " finds
        // "ni hao".
        GeneralWakeUp wakeUp = WAKE_WORDS.get(pinyin.trim());
        if (wakeUp == null) {
            AILog.w(TAG, "getWakeWordByPinyin: unknown %s", pinyin);
        }
        return wakeUp;
    }
}
