/*
 * Reads build-time settings from config.properties, looking first in a directory named by a system
 * property and then in the app's assets, and falling back to a caller default. The String overload
 * does the lookup. The int and boolean overloads turn their default into text, call it, and parse
 * the result.
 */
package com.quavador.widget.anim.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.quavador.lyra.ailog.AILog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigUtil {
    private static String TAG = "ConfigUtil";

    public static final String RO_ANIMATION_FRAME = "ro_animation_frame";

    /**
     * 读取构建时的配置属性，如果在config.properties中不存在，返回默认值
     * @param key 属性KEY
     * @param defaultVal if the property is empty
     * @return 返回属性设置值
     */
    public static int readProp(Context context, String key, int defaultVal){
        // The default travels as text, so a missing key comes back as the same number. Text that
        // is not an integer, e.g. "abc", makes Integer.valueOf throw, and the catch leaves
        // defaultVal in place.
        String ret = readProp(context, key, ""+defaultVal);
        int iRet = defaultVal;
        try{
            iRet = Integer.valueOf(ret);
        }catch (Exception e){
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * 读取构建时的配置属性，如果在config.properties中不存在，返回默认值
     * @param key 属性KEY
     * @param defaultVal if the property is empty
     */
    public static boolean readProp(Context context, String key, boolean defaultVal){
        // Boolean.valueOf gives true only for "true" in any letter case, so any other stored text,
        // e.g. "yes", yields false rather than defaultVal.
        String ret = readProp(context, key, defaultVal?"true":"false");
        boolean iRet = defaultVal;
        try{
            iRet = Boolean.valueOf(ret);
        }catch (Exception e){
            e.printStackTrace();
        }
        return iRet;
    }

    /**
     * 读取构建时的配置属性，如果在config.properties中不存在，返回默认值
     * @param key 属性KEY
     * @param defaultValue if the property is empty
     */
    public static String readProp(Context context, String key, String defaultValue){
        // if context is null, we can not read assets/config.properties
        // and also have no access to /system/etc/lyra/config.properties
        String propertyVal = null;
        // With no Context neither source can be located, so the default is returned as given,
        // untrimmed.
        if(context == null) {
            AILog.w(TAG, "context is null\tproperty@asset["+key+"]: " + defaultValue);
            propertyVal = defaultValue;
        } else {
            // 首先尝试从自定义出厂设置文件获取配置值
            // 默认为 /system/etc/lyra/config.properties
            String confFile = getAiosConfPath(context) + "/config.properties";
            InputStream is = null;
            try{
                File file = new File(confFile);
                // The directory file is read only if it is a regular, readable file; otherwise the
                // lookup falls through to the asset copy.
                if(file.isFile() && file.canRead()){
                    Properties conf = new Properties();
                    InputStream fileStream = new FileInputStream(file);
                    InputStreamReader inStream = new InputStreamReader(fileStream, "UTF-8");
                    conf.load(inStream);
                    propertyVal = conf.getProperty(key);
                    inStream.close();
                    fileStream.close();

                    // A key found in the directory file wins and returns trimmed, without opening
                    // the asset file. A key absent there is looked up in the assets next.
                    if(propertyVal != null){
                        AILog.i(TAG, "property@etc["+key+"]: " + propertyVal);
                        defaultValue = propertyVal.trim();
                        return defaultValue;
                    }
                }

                // Asset lookup. Its result, possibly null, is kept in propertyVal for the default
                // check below.
                Resources resources = context.getResources();
                if(resources != null) {
                    AssetManager assetManager = resources.getAssets();
                    if (assetManager != null) {
                        is = assetManager.open("config.properties");
                        InputStreamReader inputStreamReader =
                                new InputStreamReader(is, "UTF-8");
                        Properties prop = new Properties();
                        prop.load(inputStreamReader);
                        propertyVal = prop.getProperty(key);
                        inputStreamReader.close();
                    } else {
                        AILog.w(TAG, "AssetManager is null\tproperty@asset["+key+"]: ");
                    }
                } else {
                    AILog.w(TAG, "Resources is null\tproperty@asset["+key+"]: ");
                }
                // Closes the asset stream that the reader above was built on.
                is.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached when the key is in neither file or any read threw, which the catch swallows;
            // e.g. key absent everywhere with default "1" yields "1".
            if(propertyVal == null)
                propertyVal = defaultValue;

            AILog.i(TAG, "property@asset["+key+"]: " + propertyVal);
            // Values from the assets and the default are both trimmed here, e.g. " 2 " becomes
            // "2".
            if (propertyVal != null)
                propertyVal = propertyVal.trim();
        }

        return propertyVal;
    }

    private static String getAiosConfPath(Context context){
        // Directory comes from the system property ro.quavador.lyra.conf_path, with
        // /system/etc/lyra passed as the default.
        String conf_path = SystemPropertiesProxy.get(context,
                "ro.quavador.lyra.conf_path", "/system/etc/lyra");
        return conf_path;
    }

}
