/*
 * Converts MusicSearchKey objects to and from org.json JSONObject instances as a TypeAdapter.
 * deserialize copies each known JSON key into the matching setter and also keeps the whole
 * incoming object as text through setJsonStr. serialize writes the same named fields back under
 * the same key names, but not that saved text. isEmpty judges a key only by the saved text, so a
 * key filled through its setters without setJsonStr counts as empty.
 */
package com.quavador.integrate.contract.business.media.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.business.media.MusicSearchKey;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicSearchKeyAdapter extends TypeAdapter<MusicSearchKey> {
    private static final String TAG = "MusicSearchKeyAdapter";

    /**
     * Emptiness rests only on the stored JSON text, not on the individual fields: a key whose
     * songName is set but whose jsonStr is null or empty still returns true here.
     */
    @Override
    public boolean isEmpty(MusicSearchKey value) {
        return value == null || TextUtils.isEmpty(value.getJsonStr());
    }

    @Override
    public MusicSearchKey deserialize(JSONObject jsonObject) {
        // Never returns null: a null input yields a fresh MusicSearchKey on which none of the
        // setters below are called.
        AILog.d(TAG, "deserialize with: object = " + jsonObject);
        MusicSearchKey value = new MusicSearchKey();
        if (jsonObject != null) {
            // optString does not throw for absent keys and returns its default string instead, so
            // partial JSON parses without error and every field is assigned something. Non-string
            // JSON values, such as numbers, are stored in their string form.
            value.setVersion(jsonObject.optString("version"));
            value.setPlayList(jsonObject.optString("playList"));
            value.setOperation(jsonObject.optString("operation"));
            value.setObject(jsonObject.optString("object"));
            value.setMusicStyle(jsonObject.optString("musicStyle"));
            value.setSongStructure(jsonObject.optString("songStructure"));
            value.setSongName(jsonObject.optString("songName"));
            value.setSongNum(jsonObject.optString("songNum"));
            value.setSingerName(jsonObject.optString("singerName"));
            value.setSingerSex(jsonObject.optString("singerSex"));
            value.setPace(jsonObject.optString("pace"));
            value.setProgress(jsonObject.optString("progress"));
            value.setInstrument(jsonObject.optString("instrument"));
            value.setYears(jsonObject.optString("years"));
            value.setBoard(jsonObject.optString("board"));
            value.setDate(jsonObject.optString("date"));
            value.setDuration(jsonObject.optString("duration"));
            value.setAge(jsonObject.optString("age"));
            value.setCrowd(jsonObject.optString("crowd"));
            value.setMusicScene(jsonObject.optString("musicScene"));
            value.setMusicType(jsonObject.optString("musicType"));
            value.setMusicSource(jsonObject.optString("musicSource"));
            value.setMusicAppName(jsonObject.optString("musicAppName"));
            value.setLanguage(jsonObject.optString("language"));
            value.setRepeatTimes(jsonObject.optString("repeatTimes"));
            value.setTheme(jsonObject.optString("theme"));
            value.setThemeSongType(jsonObject.optString("themeSongType"));
            value.setAlbum(jsonObject.optString("album"));
            // Saves the entire input, including keys not mapped above, so the original payload
            // stays available; this is also what makes isEmpty return false for a parsed key.
            value.setJsonStr(jsonObject.toString());
            AILog.d(TAG, "deserialize end: " + value);
        }
        return value;
    }

    @Override
    public JSONObject serialize(MusicSearchKey object) throws JSONException {
        // A null source yields an empty JSONObject rather than null or an exception.
        AILog.d(TAG, "serialize with: source = " + object);
        JSONObject jsonObject = new JSONObject();
        if (object != null) {
            // Fields are written under the same key names deserialize reads, so serialize followed
            // by deserialize restores every mapped field; jsonStr itself is not written. If a
            // getter returns null, org.json put removes that key instead of storing it.
            jsonObject.put("version", object.getVersion());
            jsonObject.put("playList", object.getPlayList());
            jsonObject.put("operation", object.getOperation());
            jsonObject.put("object", object.getObject());
            jsonObject.put("musicStyle", object.getMusicStyle());
            jsonObject.put("songStructure", object.getSongStructure());
            jsonObject.put("songName", object.getSongName());
            jsonObject.put("songNum", object.getSongNum());
            jsonObject.put("singerName", object.getSingerName());
            jsonObject.put("singerSex", object.getSingerSex());
            jsonObject.put("pace", object.getPace());
            jsonObject.put("progress", object.getProgress());
            jsonObject.put("instrument", object.getInstrument());
            jsonObject.put("years", object.getYears());
            jsonObject.put("board", object.getBoard());
            jsonObject.put("date", object.getDate());
            jsonObject.put("duration", object.getDuration());
            jsonObject.put("age", object.getAge());
            jsonObject.put("crowd", object.getCrowd());
            jsonObject.put("musicScene", object.getMusicScene());
            jsonObject.put("musicType", object.getMusicType());
            jsonObject.put("musicSource", object.getMusicSource());
            jsonObject.put("musicAppName", object.getMusicAppName());
            jsonObject.put("language", object.getLanguage());
            jsonObject.put("repeatTimes", object.getRepeatTimes());
            jsonObject.put("theme", object.getTheme());
            jsonObject.put("themeSongType", object.getThemeSongType());
            jsonObject.put("album", object.getAlbum());
            AILog.d(TAG, "serialize end: " + jsonObject);
        }
        return jsonObject;
    }
}
