// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in data: a small table of Chinese cities (name, city code, adcode, province, centre) that
 * answers the stand-in's reverse geocoding and offline-map look-ups in place of AMap's web service.
 */
public final class CityTable {

    /** Points farther than this from every centre get an empty address (as AMap gives at sea). */
    public static final double MAX_DISTANCE_M = 150000d;

    private static final String[] ROWS = {
            "北京市,010,110000,北京市,39.9042,116.4074",
            "上海市,021,310000,上海市,31.2304,121.4737",
            "天津市,022,120000,天津市,39.0842,117.2009",
            "重庆市,023,500000,重庆市,29.5630,106.5516",
            "广州市,020,440100,广东省,23.1291,113.2644",
            "深圳市,0755,440300,广东省,22.5431,114.0579",
            "成都市,028,510100,四川省,30.5728,104.0668",
            "杭州市,0571,330100,浙江省,30.2741,120.1551",
            "南京市,025,320100,江苏省,32.0603,118.7969",
            "苏州市,0512,320500,江苏省,31.2990,120.5853",
            "武汉市,027,420100,湖北省,30.5928,114.3055",
            "西安市,029,610100,陕西省,34.3416,108.9398",
            "长沙市,0731,430100,湖南省,28.2282,112.9388",
            "郑州市,0371,410100,河南省,34.7466,113.6254",
            "沈阳市,024,210100,辽宁省,41.8057,123.4315",
            "大连市,0411,210200,辽宁省,38.9140,121.6147",
            "青岛市,0532,370200,山东省,36.0671,120.3826",
            "济南市,0531,370100,山东省,36.6512,117.1201",
            "厦门市,0592,350200,福建省,24.4798,118.0894",
            "福州市,0591,350100,福建省,26.0745,119.2965",
            "合肥市,0551,340100,安徽省,31.8206,117.2272",
            "昆明市,0871,530100,云南省,25.0389,102.7183",
            "哈尔滨市,0451,230100,黑龙江省,45.8038,126.5350",
            "长春市,0431,220100,吉林省,43.8171,125.3235",
            "石家庄市,0311,130100,河北省,38.0428,114.5149",
            "太原市,0351,140100,山西省,37.8706,112.5489",
            "南昌市,0791,360100,江西省,28.6829,115.8579",
            "南宁市,0771,450100,广西壮族自治区,22.8170,108.3665",
            "贵阳市,0851,520100,贵州省,26.6470,106.6302",
            "海口市,0898,460100,海南省,20.0440,110.1999",
            "兰州市,0931,620100,甘肃省,36.0611,103.8343",
            "乌鲁木齐市,0991,650100,新疆维吾尔自治区,43.8256,87.6168",
    };

    private CityTable() {
    }

    /** Row fields: 0 name, 1 city code, 2 adcode, 3 province, 4 lat, 5 lng. */
    public static String[] byCode(String cityCode) {
        for (String row : ROWS) {
            String[] f = row.split(",");
            if (f[1].equals(cityCode)) {
                return f;
            }
        }
        return null;
    }

    /** By name, with or without the trailing 市. */
    public static String[] byName(String name) {
        for (String row : ROWS) {
            String[] f = row.split(",");
            if (name != null && (f[0].equals(name) || f[0].equals(name + "市"))) {
                return f;
            }
        }
        return null;
    }

    /** The row whose centre is nearest, or null when none lies within MAX_DISTANCE_M. */
    public static String[] nearest(double lat, double lng) {
        String[] best = null;
        double bestDistance = MAX_DISTANCE_M;
        for (String row : ROWS) {
            String[] f = row.split(",");
            double d = AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                    new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5])));
            if (d <= bestDistance) {
                bestDistance = d;
                best = f;
            }
        }
        return best;
    }
}
