/*
 * Carries a set of radio query fields as strings. They are filled from a JSON object, from a
 * Parcel, or through setters, and read back through getters. The JSON constructor copies twelve
 * known keys with optString and keeps the whole object's text in jsonStr. The Parcel constructor
 * reads thirteen strings in declaration order. There is no validation or shared state.
 */
package com.quavador.integrate.contract.business.media;

import android.os.Parcel;

import com.quavador.lyra.ailog.AILog;

import org.json.JSONObject;

/**
 * 用来获取播放电台的相关信息
 **/
public class RadioSearchKey {

    /**
     * Used only by the log line in the JSON constructor.
     */
    private static final String TAG = "RadioSearchKey";

    private String program;
    private String singer;
    private String category;
    private String object;
    private String column;
    private String anyTxt;
    private String serialNum;
    private String category1;
    private String category2;
    private String column1;
    private String column2;
    private String playAction;

    /**
     * The text of the source JSON, including keys with no field here. It is not kept in step with
     * the setters.
     */
    private String jsonStr;

    /**
     * Every field starts as null until it is set.
     */
    public RadioSearchKey() {
    }

    public RadioSearchKey(JSONObject duiData) {
        // Logged before the null check, so a null argument is logged as well.
        AILog.i(TAG, "RadioSearchKey create");
        // A null argument leaves every field null, while a missing key gives an empty string. For
        // example, {"program":"p"} gives program "p", singer "" and jsonStr holding that text.
        if (duiData != null) {
            this.program = duiData.optString("program");
            this.singer = duiData.optString("singer");
            this.category = duiData.optString("category");
            this.object = duiData.optString("object");
            this.column = duiData.optString("column");
            this.anyTxt = duiData.optString("anyTxt");
            this.serialNum = duiData.optString("serialNum");
            this.category1 = duiData.optString("category1");
            this.category2 = duiData.optString("category2");
            this.column1 = duiData.optString("column1");
            this.column2 = duiData.optString("column2");
            this.playAction = duiData.optString("playAction");
            // A snapshot of the object's text; later changes to the JSONObject don't reach it.
            this.jsonStr = duiData.toString();
        }
    }

    /**
     * Reads thirteen strings in declaration order, with jsonStr last, so the writer must use the
     * same order; one value out of place shifts every field after it.
     */
    protected RadioSearchKey(Parcel in) {
        this.program = in.readString();
        this.singer = in.readString();
        this.category = in.readString();
        this.object = in.readString();
        this.column = in.readString();
        this.anyTxt = in.readString();
        this.serialNum = in.readString();
        this.category1 = in.readString();
        this.category2 = in.readString();
        this.column1 = in.readString();
        this.column2 = in.readString();
        this.playAction = in.readString();
        this.jsonStr = in.readString();
    }

    /**
     * Getters return the stored values directly, and setters accept any value, including null.
     */
    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getAnyTxt() {
        return anyTxt;
    }

    public void setAnyTxt(String anyTxt) {
        this.anyTxt = anyTxt;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getPlayAction() {
        return playAction;
    }

    public void setPlayAction(String playAction) {
        this.playAction = playAction;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    /**
     * Replaces only the stored text; the other fields are not parsed from it.
     */
    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * Prints every field in declaration order, with a null field shown as 'null'. The JSON content
     * appears again through jsonStr.
     */
    @Override
    public String toString() {
        return "RadioSearchKey{" +
                "program='" + program + '\'' +
                ", singer='" + singer + '\'' +
                ", category='" + category + '\'' +
                ", object='" + object + '\'' +
                ", column='" + column + '\'' +
                ", anyTxt='" + anyTxt + '\'' +
                ", serialNum='" + serialNum + '\'' +
                ", category1='" + category1 + '\'' +
                ", category2='" + category2 + '\'' +
                ", column1='" + column1 + '\'' +
                ", column2='" + column2 + '\'' +
                ", playAction='" + playAction + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                '}';
    }

}
