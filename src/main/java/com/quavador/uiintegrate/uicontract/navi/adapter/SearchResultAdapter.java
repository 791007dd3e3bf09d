/*
 * Converts a SearchResult to and from a JSONObject: a page of Poi results with its page index,
 * selected item and search intent. The Poi list is handed to the Poi adapter held by
 * NaviBeanAdapterHolder. Serialize and deserialize use the same four keys. A null input gives an
 * empty JSONObject or a default SearchResult rather than null.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.SearchResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultAdapter extends TypeAdapter<SearchResult> {
    private String TAG = SearchResultAdapter.class.getSimpleName();

    @Override
    public boolean isEmpty(SearchResult src) {
        return src == null;
    }

    @Override
    public SearchResult deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);

        SearchResult ret = new SearchResult();
        // optInt turns a missing or non-numeric field into 0, so an absent searchIntent comes back
        // as 0. That is the value of SearchIntent.TO_SET_DESTINATION, not DEFAULT_STATE (-1).
        if (object != null) {

            //item currentPageIndex int
            ret.setCurrentPageIndex(object.optInt("currentPageIndex"));

            //item currentSelectItemIndex int
            ret.setCurrentSelectItemIndex(object.optInt("currentSelectItemIndex"));

            //item searchIntent int
            ret.setSearchIntent(object.optInt("searchIntent"));

            //item lstOfPoi List<Poi>
            String arrayOfPoi =  object.optString("lstOfPoi");
            // The Poi array is read as its JSON text and parsed by the Poi adapter, matching the
            // JSONArray that serialize writes.
            List<Poi> lstOfPoi = NaviBeanAdapterHolder.getPoiAdapter().fromJsonArray(arrayOfPoi);
            ret.setLstOfPoi(lstOfPoi);

            AILog.d(TAG, "deserialize end: " + ret);

        }
        return ret;
    }

    @Override
    public JSONObject serialize(SearchResult source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);

        JSONObject ret = new JSONObject();
        if (source != null) {
            //item currentPageIndex int
            ret.put("currentPageIndex", source.getCurrentPageIndex());

            //item currentSelectItemIndex int
            ret.put("currentSelectItemIndex", source.getCurrentSelectItemIndex());

            //item searchIntent int
            ret.put("searchIntent", source.getSearchIntent());

            //item lstOfPoi List<Poi>
            JSONArray poiArray = NaviBeanAdapterHolder.getPoiAdapter().toJsonArray(source.getLstOfPoi());
            // Stored as a JSONArray object; deserialize depends on optString turning it back into
            // text before the Poi adapter parses it.
            ret.put("lstOfPoi", poiArray);

            AILog.d(TAG, "serialize end: " + ret);

        }
        return ret;
    }

}
