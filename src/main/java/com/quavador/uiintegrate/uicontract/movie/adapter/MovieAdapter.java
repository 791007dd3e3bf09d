/*
 * Converts Movie beans to and from JSONObject for the shared TypeAdapter serializer, mapping each
 * bean property to a JSON key of the same short name. Both directions log their input and result
 * through AILog. Neither direction returns null, so callers always get an object even for null
 * input.
 */
package com.quavador.uiintegrate.uicontract.movie.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.movie.bean.Movie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: movie自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class MovieAdapter extends TypeAdapter<Movie> {
    /**
     * Log tag; an instance field here, so each adapter carries its own copy.
     */
    private String TAG = "MovieAdapter";

    /**
     * @功能描述: 判断将要序列化的Object对象是否为空.
     */
    @Override
    public boolean isEmpty(Movie source) {
        // Only a null reference is empty; a Movie with all default fields still counts as present.
        return source == null;
    }

    /**
     * @功能描述: 将 json 对象反序列化为 Movie 对象.
     */
    @Override
    public Movie deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        // Created before the null check, so a null object yields a Movie with default values.
        Movie movie = new Movie();
        if (object != null) {
            // Missing keys take optInt's 0 and optString's "" here, so an input of {} gives showst
            // 0, id 0 and every string field "".
            movie.setShowst(object.optInt("showst"));
            movie.setDir(object.optString("dir"));
            movie.setDur(object.optString("dur"));
            movie.setId(object.optInt("id"));
            movie.setImg(object.optString("img"));
            movie.setName(object.optString("name"));
            movie.setRt(object.optString("rt"));
            movie.setSc(object.optString("sc"));
            movie.setStar(object.optString("star"));
            movie.setVer(object.optString("ver"));
            AILog.d(TAG, "deserialize end: " + movie);
        }
        return movie;
    }

    /**
     * @功能描述: 将 Movie 对象序列化为 json 对象.
     */
    @Override
    public JSONObject serialize(Movie source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        // A null source gives an empty JSONObject, not null.
        JSONObject movieObj = new JSONObject();
        if (source != null) {
            // Uses the same keys deserialize reads, so serialize followed by deserialize restores
            // each field whose value survives the JSON types.
            movieObj.put("showst", source.getShowst());
            movieObj.put("dir", source.getDir());
            movieObj.put("dur", source.getDur());
            movieObj.put("id", source.getId());
            movieObj.put("img", source.getImg());
            movieObj.put("name", source.getName());
            movieObj.put("rt", source.getRt());
            movieObj.put("sc", source.getSc());
            movieObj.put("star", source.getStar());
            movieObj.put("ver", source.getVer());
            AILog.d(TAG, "serialize end: " + movieObj);
        }
        return movieObj;
    }
}
