// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.services.core.CityTable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Offline maps for the cities of the local CityTable: a "download" reports progress 0, 50, 100
 * (status 0 = downloading) and then status 4 (SUCCESS) through the listener, and the city counts
 * as downloaded for this manager from then on. Nothing is fetched or stored.
 */
public class OfflineMapManager {

    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_SUCCESS = 4;

    private final Map<String, OfflineMapCity> downloaded = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public void setOnOfflineLoadedListener(OfflineLoadedListener loadedListener) {
        handler.post(loadedListener::onVerifyComplete);
    }

    public OfflineMapCity getItemByCityCode(String cityCode) {
        // Gives null for any city this manager has not "downloaded", unlike AMap, which gives the
        // item of any known city along with its download state.
        return downloaded.get(cityCode);
    }

    public void downloadByCityCode(String cityCode) throws AMapException {
        download(CityTable.byCode(cityCode));
    }

    public void downloadByCityName(String name) throws AMapException {
        download(CityTable.byName(name));
    }

    public void updateOfflineCityByCode(String cityCode) throws AMapException {
        final String[] city = CityTable.byCode(cityCode);
        if (city == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        // Always reports that no newer data exists, without any check, unlike AMap, which asks the
        // server whether the city's offline map has a newer version.
        handler.post(() -> listener.onCheckUpdate(false, city[0]));
    }

    private void download(final String[] city) throws AMapException {
        if (city == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        for (int progress = 0; progress <= 100; progress += 50) {
            final int p = progress;
            handler.post(() -> listener.onDownload(STATUS_DOWNLOADING, p, city[0]));
        }
        handler.post(() -> {
            downloaded.put(city[1], new OfflineMapCity());
            listener.onDownload(STATUS_SUCCESS, 100, city[0]);
        });
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }
}
