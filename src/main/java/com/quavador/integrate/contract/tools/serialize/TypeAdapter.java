package com.quavador.integrate.contract.tools.serialize;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象与 JSON 之间的转换基类，子类实现 serialize/deserialize。
 * 解析失败时 fromJson 返回 null，fromJsonArray 返回空列表。
 */
public abstract class TypeAdapter<T> {

    private static final String TAG = "TypeAdapter";

    public abstract boolean isEmpty(T value);

    public abstract T deserialize(JSONObject object);

    public abstract JSONObject serialize(T value) throws JSONException;

    public T fromJson(String json) {
        try {
            return deserialize(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            AILog.w(TAG, "fromJson: bad json %s", json);
        }
        return null;
    }

    /**
     * @return 可修改的列表，解析失败时为空列表；跳过空对象和数值无法解析的对象
     */
    public List<T> fromJsonArray(String json) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                T value;
                try {
                    value = deserialize(array.getJSONObject(i));
                } catch (NumberFormatException e) {
                    value = null;
                }
                if (value == null || isEmpty(value)) {
                    AILog.w(TAG, "fromJsonArray: item[%d] is empty", i);
                } else {
                    list.add(value);
                }
            }
        } catch (JSONException | NullPointerException e) {
            AILog.w(TAG, "fromJsonArray: bad json %s", json);
        }
        return list;
    }

    public JSONObject toJson(T value) {
        JSONObject object = null;
        try {
            object = serialize(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object != null ? object : new JSONObject();
    }

    public String toJsonString(T value) {
        return toJson(value).toString();
    }

    public JSONArray toJsonArray(List<T> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (T value : values) {
                array.put(toJson(value));
            }
        }
        return array;
    }

    public String toJsonArrayString(List<T> values) {
        return toJsonArray(values).toString();
    }
}
