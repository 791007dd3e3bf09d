package com.quavador.integrate.contract.internal.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 转换。
 *
 */
public abstract class JsonTransformer<T> {
    /**
     * 将对象转为json。
     *
     * @param source
     * @return
     */
    protected abstract JSONObject toJsonInternal(T source) throws JSONException;

    /**
     * 从json转为对象。
     *
     * @param source
     * @return
     */
    protected abstract T fromJsonInternal(JSONObject source);
}
