/*
 * Reverse-geocodes a coordinate through the AMap GeocodeSearch service and reports the city, city
 * code and formatted address to an IGeocodeModel listener. geocoderSearch stores the caller's
 * listener and then starts an asynchronous query. The single search listener registered in the
 * constructor converts the SDK result into an AiRegeocodeResult and forwards it. Because one
 * listener field is shared, a second call made before the first result arrives sends both results
 * to the newer listener.
 */
package com.quavador.aimapgaode.model;

import android.content.Context;

import com.quavador.aimap.bean.AiRegeocodeResult;
import com.quavador.aimap.model.IGeocodeModel;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AMapGeocodeModel implements IGeocodeModel {

    public static final String TAG = AMapGeocodeModel.class.getSimpleName();
    private static AMapGeocodeModel ourInstance = null;
    private final GeocodeSearch geocoderSearch;
    /**
     * Listener for the pending lookup, replaced by each geocoderSearch call; while it is null,
     * results are not delivered.
     */
    private RegeocodeSearchListener mRegeocodeSearchListener;


    public AMapGeocodeModel(Context context) {
        this.geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultID) {
                // A null result yields a null address, which skips the log below and leaves the
                // forwarded result empty.
                RegeocodeAddress regeocodeAddress = regeocodeResult != null ? regeocodeResult.getRegeocodeAddress() : null;

                if (regeocodeAddress != null) {
                    AILog.d(TAG, String.format("onRegeocodeSearched: city=%s,citycode=%s ,resultID=%s", regeocodeAddress.getCity(), regeocodeAddress.getCityCode(), resultID));
                }
                if (mRegeocodeSearchListener != null) {
                    AiRegeocodeResult aiRegeocodeResult = new AiRegeocodeResult();
                    // With no address the listener still gets an empty result together with the
                    // result code, so callers can tell the lookup failed.
                    if (regeocodeAddress != null) {
                        aiRegeocodeResult.setCity(regeocodeAddress.getCity());
                        aiRegeocodeResult.setCityCode(regeocodeAddress.getCityCode());
                        aiRegeocodeResult.setFormatAddress(regeocodeAddress.getFormatAddress());
                    }
                    mRegeocodeSearchListener.onRegeocodeSearched(aiRegeocodeResult, resultID);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    @Override
    public void geocoderSearch(double latitude, double longitude, RegeocodeSearchListener listener) {
        this.mRegeocodeSearchListener = listener;
        // 200.0F is the search radius around the point, and "autonavi" names the coordinate type
        // of the point.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200.0F, "autonavi");
        // Returns at once; the answer arrives later in onRegeocodeSearched, registered in the
        // constructor.
        geocoderSearch.getFromLocationAsyn(query);
    }
}
