// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.CityTable;

/**
 * Reverse geocoding from the local CityTable: the nearest city centre gives city, city code and
 * the address (province + city); the answer is posted on the main looper with code 1000.
 */
public class GeocodeSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // Radius and coordinate type are ignored and only the nearest city centre counts, so
        // addresses lack AMap's district and street parts.
        String[] city = CityTable.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude());
        RegeocodeAddress address = city == null ? new RegeocodeAddress("", "", "")
                : new RegeocodeAddress(city[0], city[1], city[3].equals(city[0]) ? city[0] : city[3] + city[0]);
        final RegeocodeResult result = new RegeocodeResult(address);
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }
}
