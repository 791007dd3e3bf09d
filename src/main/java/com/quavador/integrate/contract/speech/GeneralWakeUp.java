/*
 * Holds a general wake-up word: the word, its pinyin, a threshold, optional greetings, a hide flag
 * and a source tag. The three- and four-argument constructors strip commas from word and pinyin,
 * and every public constructor sets the source to SOURCE_API. Deprecated helpers read entries from
 * JSON, taking the word from major or else name, and filter a JSON array down to entries that have
 * word, pinyin and threshold. toJson writes the fields back out, and equals treats two words as
 * the same when word, pinyin and source match.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用唤醒词
 */
public class GeneralWakeUp implements Parcelable, Cloneable{

    private static final String TAG = "GeneralWakeUp";

    // 唤醒词来源
    public static final String SOURCE_PRODUCT = "product.cfg";
    public static final String SOURCE_XML_INSIDE = "xmlInside";
    public static final String SOURCE_XML_OUTSIDE = "xmlOutside";
    public static final String SOURCE_API = "ddsApi";

    /**
     * 自定义唤醒词
     */
    private String word;
    /**
     * 自定义唤醒词拼音
     */
    private String pinyin;
    /**
     * 自定义唤醒词唤醒阈值
     */
    private String threshold;

    /**
     * 唤醒后的问候语
     */
    private String[] greetings;
    /**
     * 是否隐藏该唤醒词
     */
    private boolean isHide;

    /**
     * 唤醒词的来源，默认来自api命令
     */
    private String source;

    /**
     * The no-argument form leaves word, pinyin and threshold null, so isValid fails until they are
     * set.
     */
    public GeneralWakeUp() {
        this.source = SOURCE_API;
    }



    public GeneralWakeUp(String word, String pinyin, String threshold) {
        // Commas are removed before storing, so "hi,there" becomes "hithere". This form defaults
        // isHide to true and leaves greetings null.
        this(word.replace(",", ""), pinyin.replace(",", ""), threshold, null, true);
    }

    public GeneralWakeUp(String word, String pinyin, String threshold, String[] greetings) {
        // A null word or pinyin becomes "", which isValid still rejects.
        this(word == null ? "" : word.replace(",", "")
                , pinyin == null ? "" : pinyin.replace(",", "")
                , threshold
                , greetings, true);
    }

    /**
     * Stores the arguments unchanged, commas included, and sets the source to SOURCE_API.
     */
    public GeneralWakeUp(String word, String pinyin, String threshold, String[] greetings, boolean isHide) {
        this.word = word;
        this.pinyin = pinyin;
        this.threshold = threshold;
        this.greetings = greetings;
        this.isHide = isHide;
        this.source = SOURCE_API;
    }

    /**
     * Reads fields in writeToParcel's order. isHide travels as the text "true"/"false".
     */
    protected GeneralWakeUp(Parcel in) {
        word = in.readString();
        pinyin = in.readString();
        threshold = in.readString();
        greetings = in.createStringArray();
        isHide = TextUtils.equals("true", in.readString());
        // The source is read back from the Parcel rather than reset to SOURCE_API.
        source = in.readString();
    }

    public static final Creator<GeneralWakeUp> CREATOR = new Creator<GeneralWakeUp>() {
        @Override
        public GeneralWakeUp createFromParcel(Parcel in) {
            return new GeneralWakeUp(in);
        }

        @Override
        public GeneralWakeUp[] newArray(int size) {
            return new GeneralWakeUp[size];
        }
    };

    @Deprecated
    public static GeneralWakeUp fromJson(String json) {
        GeneralWakeUp up = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            up = fromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return up;
    }

    @Deprecated
    public static GeneralWakeUp fromJson(JSONObject jsonObject) {
        GeneralWakeUp up = null;
        try {
            // A missing or empty major falls back to name; getString throws when name is absent
            // too, and the catch below turns that into a null result.
            String wakeup = jsonObject.optString("major");
            if (TextUtils.isEmpty(wakeup)) {
                // major 为空时取 name
                wakeup = jsonObject.getString("name");
            }
            String wakeupPinyin = jsonObject.optString("pinyin");
            String confidence = jsonObject.optString("threshold");
            // optString gives "" for an absent pinyin or threshold, so such entries are still
            // built but later fail the array filter and isValid.
            up = new GeneralWakeUp(wakeup, wakeupPinyin, confidence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return up;
    }

    @Deprecated
    public static List<GeneralWakeUp> fromJsonArray(String jsonArray) {
        GeneralWakeUp majorWakeup;
        List<GeneralWakeUp> majorWakeups = new ArrayList<>();

        AILog.d(TAG, "fromJsonArray: "+jsonArray);
        try {
            JSONArray jsonAll = new JSONArray(jsonArray);
            for (int i = 0; i < jsonAll.length(); i++) {
                JSONObject jsonObject = jsonAll.getJSONObject(i);
                majorWakeup = fromJson(jsonObject);
                if (majorWakeup != null) {
                    AILog.d(TAG, "Major word: " + majorWakeup.toString());
                    if (!TextUtils.isEmpty(majorWakeup.word)
                            && !TextUtils.isEmpty(majorWakeup.pinyin)
                            && !TextUtils.isEmpty(majorWakeup.threshold)) {
                        majorWakeups.add(majorWakeup);
                    } else {
                        AILog.w(TAG, "fromJsonArray: empty field, throw it");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return majorWakeups;
    }

    @Deprecated
    public static JSONArray toJsonArray(List<GeneralWakeUp> majorWakeups) {
        JSONArray jsonArray = new JSONArray();
        for (GeneralWakeUp majorWakeup:majorWakeups) {
            jsonArray.put(majorWakeup.toJson());
        }
        return jsonArray;
    }

    /**
     * Applies the same emptiness check as the array filter, with null checked first.
     */
    public static boolean isValid(GeneralWakeUp generalWakeUp) {
        return generalWakeUp != null
                && !TextUtils.isEmpty(generalWakeUp.getWord())
                && !TextUtils.isEmpty(generalWakeUp.getPinyin())
                && !TextUtils.isEmpty(generalWakeUp.getThreshold());
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String[] getGreetings() {
        return greetings;
    }

    public void setGreetings(String[] greetings) {
        this.greetings = greetings;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("word", word);
            jsonObject.put("pinyin", pinyin);
            jsonObject.put("threshold", threshold);
            // A null greetings array becomes a missing key, because put with null removes the
            // mapping.
            jsonObject.put("greetings", greetings == null ? null : new JSONArray(Arrays.asList(greetings)));
            // The flag goes out as a JSON boolean under the key hide, and source is not written.
            jsonObject.put("hide", isHide);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(pinyin);
        dest.writeString(threshold);
        // isHide is written as text to match the Parcel constructor.
        dest.writeStringArray(greetings);
        dest.writeString(String.valueOf(isHide));
        dest.writeString(source);
    }

    /**
     * The copy is shallow, so it shares the greetings array; null comes back only if cloning is
     * unsupported, which implementing Cloneable rules out.
     */
    @Override
    public Object clone() {
        GeneralWakeUp wakeUpWord = null;

        try {
            wakeUpWord = (GeneralWakeUp) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return wakeUpWord;
    }

    @Override
    public String toString() {
        return "GeneralWakeUp{" +
                "word='" + word + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", threshold='" + threshold + '\'' +
                ", greetings=" + Arrays.toString(greetings) +
                ", isHide=" + isHide +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // Threshold, greetings and isHide are ignored, so the same word and pinyin from the same
        // source but with a different threshold count as equal.
        if (obj != null && obj instanceof GeneralWakeUp) {
            GeneralWakeUp temp = (GeneralWakeUp) obj;
            if (TextUtils.equals(this.pinyin, temp.getPinyin())
                    && TextUtils.equals(this.word, temp.getWord())
                    && TextUtils.equals(this.source, temp.getSource())) {
                result = true;
            }
        }
        return result;
    }
}
