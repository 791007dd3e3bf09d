/*
 * Converts beans of one type to and from org.json values, with subclasses supplying the
 * single-object mapping and an emptiness test. The String entry points parse text into a
 * JSONObject or JSONArray and then call fromJsonInternal per object, and list parsing drops any
 * bean the subclass reports as empty. The plain variants swallow JSONException and return a
 * fallback, while the CareException variants let it reach the caller.
 */
package com.quavador.integrate.contract.internal.parser;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsParser<T> extends JsonTransformer<T> {

    private static final String TAG = "AbsParser";

    /**
     * 将对象转为json。
     *
     * @param bean
     * @return
     */
    public JSONObject toJson(T bean) {
        try {
            return toJsonInternal(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the stack trace is printed and an empty object is returned, so
        // toJsonArray puts an empty entry for that bean instead of failing.
        return new JSONObject();
    }

    public JSONArray toJsonArray(List<T> beanList) {
        JSONArray poiJsonArray = new JSONArray();
        if (beanList != null) {
            for (T bean : beanList) {
                poiJsonArray.put(toJson(bean));
            }
        }
        return poiJsonArray;
    }

    /**
     * 从json转为对象。
     *
     * @param source
     * @return
     */
    public T fromJson(String source) {
        try {
            return fromJsonCareException(source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed text yields null after the stack trace is printed.
        return null;
    }

    public T fromJsonCareException(String source) throws JSONException {
        JSONObject poiJson = new JSONObject(source);
        return fromJson(poiJson);
    }

    /**
     * 从json转为对象。
     *
     * @param object
     * @return
     */
    public T fromJson(JSONObject object) {
        return fromJsonInternal(object);
    }

    /**
     * 从json数组转为对象集合。
     *
     * @return
     */
    public List<T> fromJsonArray(String source) {
        List<T> beanList = new ArrayList<>();
        try {
            // A parse error stops the loop; beans read before it stay in the returned list, and
            // unreadable array text gives an empty list.
            JSONArray poiArray = new JSONArray(source);
            for (int i = 0; i < poiArray.length(); i++) {
                T bean = fromJson(poiArray.getJSONObject(i));
                if (isEmpty(bean)) {
                    AILog.w(TAG, "add list failed: %s[%s] is empty", bean.getClass().getSimpleName(), bean);
                } else {
                    beanList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return beanList;
    }

    public List<T> fromJsonArrayCareException(String source) throws JSONException {
        List<T> beanList = new ArrayList<>();
        JSONArray poiArray = new JSONArray(source);
        for (int i = 0; i < poiArray.length(); i++) {
            // Each element is turned back into text and reparsed, so any JSONException propagates
            // and no partial list is returned.
            T bean = fromJsonCareException(poiArray.getJSONObject(i).toString());
            if (isEmpty(bean)) {
                AILog.w(TAG, "add list failed: %s[%s] is empty", bean.getClass().getSimpleName(), bean);
            } else {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    public abstract boolean isEmpty(T bean);
}
