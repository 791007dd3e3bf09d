/*
 * Carries the outcome of a control call as a success flag plus a free-form extra string, and can
 * travel across processes as a Parcelable. The response factories store every typed extra as its
 * string form. The get*Extra methods parse that text back and fall back to -1, false or null when
 * it does not parse. NONSUPPORT is a shared failure instance. UNTREATED is null, so callers must
 * null-check before reading from it.
 */
package com.quavador.integrate.contract.system;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于返回控制方法的返回执行状态的辅助类
 */
public class ControlResponse implements Parcelable {

    /**
     * 给方法提供一个未处理的返回标识
     */
    public static final ControlResponse UNTREATED = null;
    /**
     * This field is not final, but NONSUPPORT captured its value when the class was initialised,
     * so reassigning it later leaves NONSUPPORT's extra unchanged.
     */
    public static String NONSUPPORT_TEXT = "暂不支持此功能";
    /**
     * 提供一个标准的不支持该功能的返回标识
     */
    public static final ControlResponse NONSUPPORT = new ControlResponse(false, NONSUPPORT_TEXT);

    /**
     * Rebuilds instances through the Parcel constructor, which must read the fields in the same
     * order writeToParcel writes them.
     */
    public static final Creator<ControlResponse> CREATOR = new Creator<ControlResponse>() {
        @Override
        public ControlResponse createFromParcel(Parcel in) {
            return new ControlResponse(in);
        }

        @Override
        public ControlResponse[] newArray(int size) {
            return new ControlResponse[size];
        }
    };

    /**
     * 是否执行成功
     */
    private boolean isSuccess;

    /**
     * 如果有除此之外需要回传的内容，则使用此参数作为非定义的回传内容
     */
    private String extra;

    /**
     * 构造
     *
     * @param isSuccess 是否执行成功
     */
    public ControlResponse(boolean isSuccess) {
        this.isSuccess = isSuccess;
        // The extra defaults to an empty string rather than null.
        this.extra = "";
    }

    /**
     * 构造
     *
     * @param isSuccess 是否执行成功
     * @param extra     扩展内容
     */
    public ControlResponse(boolean isSuccess, String extra) {
        this.isSuccess = isSuccess;
        this.extra = extra;
    }

    protected ControlResponse(Parcel in) {
        // The read order mirrors writeToParcel: the flag byte first, then the extra string.
        isSuccess = in.readByte() != 0;
        extra = in.readString();
    }

    public static ControlResponse response(String extra) {
        // The single-value overloads of response (string, int and float) always mark the response
        // as successful; for example, response(5) stores the extra "5".
        return new ControlResponse(true, extra);
    }

    public static ControlResponse response(int extra) {
        return new ControlResponse(true, String.valueOf(extra));
    }

    public static ControlResponse response(float extra) {
        return new ControlResponse(true, String.valueOf(extra));
    }

    public static ControlResponse response(boolean extra) {
        // Here the boolean becomes the success flag and the extra stays empty. response(boolean,
        // boolean) differs: it stores its second flag as the text "true" or "false".
        return new ControlResponse(extra, "");
    }

    public static ControlResponse response(boolean isSuccess, String extra) {
        return new ControlResponse(isSuccess, extra);
    }

    public static ControlResponse response(boolean isSuccess, int extra) {
        return new ControlResponse(isSuccess, String.valueOf(extra));
    }

    public static ControlResponse response(boolean isSuccess, float extra) {
        return new ControlResponse(isSuccess, String.valueOf(extra));
    }

    public static ControlResponse response(boolean isSuccess, boolean extra) {
        return new ControlResponse(isSuccess, String.valueOf(extra));
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes over as one byte, 1 for success and 0 otherwise.
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStringExtra() {
        return extra;
    }

    public int getIntExtra() {
        int value;
        try {
            // The extra "12" returns 12. Non-numeric, empty or null text returns -1, which cannot
            // be told apart from a stored -1.
            value = Integer.valueOf(extra);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = -1;
        }
        return value;
    }

    public float getFloatExtra() {
        float value;
        try {
            // Text such as "0.5" parses to 0.5; text that is not a number returns -1.
            value = Float.valueOf(extra);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            value = -1;
        }
        return value;
    }

    public boolean getBooleanExtra() {
        // Only the text "true", in any letter case, yields true; anything else yields false.
        return Boolean.valueOf(extra);
    }

    public JSONObject getJsonExtra() {
        JSONObject object;
        try {
            // The extra must hold JSON object text. Otherwise the exception is printed and null is
            // returned.
            object = new JSONObject(extra);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    public JSONArray getJsonArrayExtra() {
        JSONArray array;
        try {
            // The extra must hold JSON array text. Otherwise the exception is printed and null is
            // returned.
            array = new JSONArray(extra);
        } catch (JSONException e) {
            e.printStackTrace();
            array = null;
        }
        return array;
    }

    @Override
    public String toString() {
        return "ControlResponse{" +
                "isSuccess=" + isSuccess +
                ", extra='" + extra + '\'' +
                '}';
    }
}
