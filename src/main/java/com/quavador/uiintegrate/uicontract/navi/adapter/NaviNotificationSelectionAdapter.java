/*
 * Converts NaviNotificationSelection beans to and from JSONObject for the shared TypeAdapter
 * serializer, using the keys type, strategy and operation in both directions. Both directions log
 * their input and result through AILog. Null input yields a default bean or an empty JSONObject,
 * never null.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotificationSelection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: NaviNotificationSelection自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class NaviNotificationSelectionAdapter extends TypeAdapter<NaviNotificationSelection> {
    private String TAG = "NaviNotificationSelectionAdapter";

    @Override
    public boolean isEmpty(NaviNotificationSelection source) {
        // Only a null reference is empty.
        return source == null;
    }

    @Override
    public NaviNotificationSelection deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        NaviNotificationSelection ret = new NaviNotificationSelection();
        if (object != null) {
            // Defaults apply per key: a missing type gives 0, and a missing strategy or operation
            // gives "", so {"type":2} yields type 2 with two empty strings.
            ret.setType(object.optInt("type"));
            ret.setStrategy(object.optString("strategy"));
            ret.setOperation(object.optString("operation"));
            AILog.d(TAG, "deserialize end: " + ret);
        }
        return ret;
    }

    @Override
    public JSONObject serialize(NaviNotificationSelection source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        // Returned empty when source is null.
        JSONObject ret = new JSONObject();
        if (source != null) {
            // Writes the same three keys deserialize reads, so a bean round-trips through both
            // methods.
            ret.put("type", source.getType());
            ret.put("strategy", source.getStrategy());
            ret.put("operation", source.getOperation());
            AILog.d(TAG, "serialize end: " + ret);
        }
        return ret;
    }
}
