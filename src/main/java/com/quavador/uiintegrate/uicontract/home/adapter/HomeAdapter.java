/*
 * Converts a ContentBean to and from a JSONObject with the keys "text" and "isReplace", logging
 * each incoming object and never returning null from either direction.
 */
package com.quavador.uiintegrate.uicontract.home.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.home.bean.ContentBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: 主界面文本 ContentBean 与 JSONObject {"text", "isReplace"} 之间的转换器.
 */
public class HomeAdapter extends TypeAdapter<ContentBean> {
    private String TAG = "HomeAdapter";

    @Override
    public boolean isEmpty(ContentBean source) {
        // Only null counts as empty; a bean with empty text is still serialized.
        return source == null;
    }

    @Override
    public ContentBean deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        // A null object yields a bean with default fields, never null.
        ContentBean bean = new ContentBean();
        if (object != null) {
            // A missing "isReplace" reads as false, so such text is not shown.
            bean.setText(object.optString("text"));
            bean.setReplace(object.optBoolean("isReplace"));
        }
        return bean;
    }

    @Override
    public JSONObject serialize(ContentBean source) throws JSONException {
        // A null source yields an empty JSONObject rather than null.
        JSONObject object = new JSONObject();
        if (source != null) {
            // JSONObject.put with a null text removes the key, so the output then holds only
            // "isReplace".
            object.put("text", source.getText());
            object.put("isReplace", source.isReplace());
        }
        return object;
    }
}
