/*
 * Converts a StockBean to and from a flat JSONObject, with one key per bean field under the same
 * name, for the TypeAdapter serialization framework. deserialize and serialize mirror each other
 * key for key. The one list field, tradeTime, travels as a single comma-joined string:
 * listToString builds it and stringToList splits it back. Both directions log their input and
 * result through AILog, and a null argument gives an empty bean or an empty object instead of an
 * error.
 */
package com.quavador.uiintegrate.uicontract.stock.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.stock.bean.StockBean;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StockAdapter extends TypeAdapter<StockBean> {
    private String TAG = "StockAdapter";

    /**
     * Only a null reference counts as empty; a bean whose fields are all blank is still
     * serialized.
     */
    @Override
    public boolean isEmpty(StockBean stock) {
        return stock == null;
    }

    @Override
    public StockBean deserialize(JSONObject jsonObject) {
        AILog.d(TAG, "deserialize with: object = " + jsonObject);
        // The bean is created before the null check, so a null input yields a fresh bean with
        // default field values rather than null.
        StockBean stockBean = new StockBean();
        if (jsonObject != null) {
            // optString returns an empty string for a missing key, so absent fields become ""
            // rather than null, and non-string values such as numbers come back as their text.
            stockBean.setCode(jsonObject.optString("code"));
            stockBean.setName(jsonObject.optString("name"));
            stockBean.setExchange(jsonObject.optString("exchange"));
            stockBean.setSymbol(jsonObject.optString("symbol"));
            stockBean.setCurrent(jsonObject.optString("current"));
            stockBean.setHigh(jsonObject.optString("high"));
            stockBean.setVolume(jsonObject.optString("volume"));
            stockBean.setAmount(jsonObject.optString("amount"));
            // Reads the joined text back into a list, e.g. "09:30,11:30" becomes [09:30, 11:30].
            stockBean.setTradeTime(stringToList(jsonObject.optString("tradeTime")));
            stockBean.setLastClose(jsonObject.optString("lastClose"));
            stockBean.setDate(jsonObject.optString("date"));
            stockBean.setPercentage(jsonObject.optString("percentage"));
            stockBean.setOpen(jsonObject.optString("open"));
            stockBean.setChange(jsonObject.optString("change"));
            stockBean.setLow(jsonObject.optString("low"));
            stockBean.setDown_percentage(jsonObject.optString("down_percentage"));
            stockBean.setUp_percentage(jsonObject.optString("up_percentage"));
            AILog.d(TAG, "deserialize end: " + stockBean);
        }
        return stockBean;
    }

    @Override
    public JSONObject serialize(StockBean stock) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + stock);
        JSONObject stockObject = new JSONObject();
        // With a null bean the empty object is returned and the end marker is not logged.
        if (stock != null) {
            // org.json drops a key whose value is put as null, so null bean fields are left out of
            // the object and read back as "" by deserialize.
            stockObject.put("code", stock.getCode());
            stockObject.put("name", stock.getName());
            stockObject.put("exchange", stock.getExchange());
            stockObject.put("symbol", stock.getSymbol());
            stockObject.put("current", stock.getCurrent());
            stockObject.put("high", stock.getHigh());
            stockObject.put("volume", stock.getVolume());
            stockObject.put("amount", stock.getAmount());
            stockObject.put("tradeTime", listToString(stock.getTradeTime()));
            stockObject.put("lastClose", stock.getLastClose());
            stockObject.put("date", stock.getDate());
            stockObject.put("percentage", stock.getPercentage());
            stockObject.put("open", stock.getOpen());
            stockObject.put("change", stock.getChange());
            stockObject.put("low", stock.getLow());
            stockObject.put("down_percentage", stock.getDown_percentage());
            stockObject.put("up_percentage", stock.getUp_percentage());
            AILog.d(TAG, "serialize end: " + stockObject);
        }
        return stockObject;
    }

    /**
     * Joins the list with commas and no spaces, e.g. [a, b, c] gives "a,b,c". An empty list gives
     * an empty string, and a null list gives null, so serialize omits the key.
     */
    private String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }
            // A null element is appended as the text "null", and an element that itself contains a
            // comma is split apart on the way back.
            builder.append(string);
        }
        return builder.toString();
    }

    /**
     * Only called with the result of optString, which is never null, so no null check is made
     * here.
     */
    private List<String> stringToList(String strings) {
        // String.split drops trailing empty pieces, so "a,b," gives [a, b]. The returned list is
        // fixed-size and backed by the array, so adding or removing elements throws.
        String[] strs = strings.split(",");
        return Arrays.asList(strs);
    }
}
