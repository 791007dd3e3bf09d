/*
 * Manages AMap offline city map data. It points the SDK's data directory at the app's private
 * storage, and starts a download or an update check for a city code. It reacts to the SDK's
 * download callbacks with log lines and short toasts. downloadByCityCode raises mHasOfflineTask,
 * and the download listener clears it on status 4 and shows the completion toast once for that
 * request. For a city the manager already lists, the path runs through an update check, whose
 * onCheckUpdate callback starts the actual download by city name.
 */
package com.quavador.aimapgaode.map;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.quavador.aimap.map.IMapOfflineManager;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.io.File;

public class MapOfflineManager implements IMapOfflineManager{
    public static final String TAG = MapOfflineManager.class.getSimpleName();
    /**
     * 离线地图管理
     */
    private final OfflineMapManager mOfflineMapManager;
    private boolean mHasOfflineTask = false;
    private boolean isToast = true;

    public MapOfflineManager(Context context) {
        AILog.d(TAG, "new MapOfflineManager");
        // MapsInitializer.sdcardDir is a static field, so this sets the directory for the whole
        // process. It is assigned before the OfflineMapManager is built, so the manager is created
        // with it already in place.
        MapsInitializer.sdcardDir = context.getFilesDir().getPath() + "/mapdata";
        AILog.d(TAG, "Apply the private directory and use the default offline map directory :" + MapsInitializer.sdcardDir);
        mOfflineMapManager = new OfflineMapManager(context, new OfflineMapManager.OfflineMapDownloadListener() {
            @Override
            public void onDownload(int status, int completeCode, String name) {
                AILog.d(TAG, String.format("onDownload:status=%s,completeCode=%s,name=%s", status, completeCode, name));
                // The flag makes the completion toast appear once per downloadByCityCode request.
                // Later status 4 reports with no pending request only log.
                if (status == 4 && mHasOfflineTask) {
                    mHasOfflineTask = false;
                    if (isToast) {
                        Toast.makeText(context, "已为你下载好当前城市的地图", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            /**
             * 检查更新的回调
             * param hasNew 检查更新结果
             * param name 城市名称
             * */
            @Override
            public void onCheckUpdate(boolean hasNew, String name) {
                AILog.d(TAG, String.format("onCheckUpdate:hasNew=%s,name=%s", hasNew, name));
                // When an update is found, a download by city name starts. This callback does not
                // raise mHasOfflineTask, so a completion toast follows only when a
                // downloadByCityCode request is pending.
                if (hasNew) {
                    try {
                        mOfflineMapManager.downloadByCityName(name);
                        if (isToast) {
                            Toast.makeText(context, "正在为下载当前城市的地图", Toast.LENGTH_SHORT).show();
                        }
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onRemove(boolean success, String name, String describe) {
                AILog.d(TAG, String.format("onRemove:success=%s,name=%s,describe=%s", success, name, describe));
            }
        });

        mOfflineMapManager.setOnOfflineLoadedListener(new OfflineMapManager.OfflineLoadedListener() {
            @Override
            public void onVerifyComplete() {
                AILog.d(TAG, "onVerifyComplete:Offline map check completion");
            }
        });
    }

    private static String getSdCacheDir(Context context) {
        String dir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File fExternalStorageDirectory = Environment.getExternalStorageDirectory();

            // 应用目录
            File autonaviDir = new File(fExternalStorageDirectory, "amapsdk");
            if (!autonaviDir.exists()) {
                autonaviDir.mkdir();
            }
            // 缓存目录
            File minimapDir = new File(autonaviDir, "offlineMap");
            if (!minimapDir.exists()) {
                minimapDir.mkdir();
            }
            dir = minimapDir.toString() + "/";
        }
        return dir;
    }

    /**
     * Calls made directly on the returned manager do not raise mHasOfflineTask.
     */
    public OfflineMapManager getOfflineMapManager() {
        return mOfflineMapManager;
    }

    /**
     * 根据citycode下载离线地图
     */
    @Override
    public void downloadByCityCode(String citycode) {
        AILog.d(TAG, "downloadByCityCode: 下载地图的城市码为" + " =" + citycode + ",Cache directory is=" + MapsInitializer.sdcardDir);
        // The flag is raised before any SDK call, so it is already set when callbacks for this
        // request arrive.
        mHasOfflineTask = true;
        try {
            OfflineMapCity offlineMapCity = mOfflineMapManager.getItemByCityCode(citycode);
            // A non-null item means the manager already lists the city. In that case an update
            // check is requested, and onCheckUpdate starts the download if a newer version exists.
            // Otherwise the city is downloaded directly by its code.
            if (offlineMapCity != null) {
                AILog.d(TAG, "downloadByCityCode: The relevant cities have been downloaded and the check are updated");
                mOfflineMapManager.updateOfflineCityByCode(citycode);
            } else {
                mOfflineMapManager.downloadByCityCode(citycode);
            }
        } catch (AMapException e) {
            AILog.e(TAG, "downloadByCityCode :Download error ");
            e.printStackTrace();
        }
    }
}
