package com.quavador.aimapwidget;

public final class R {

    public final static class drawable{
        // 没有定位为止
        public final static int ailitenavi_location_nothing=2130837590;
        // 出发点
        public final static int ic_mapview_gaode_start=2130837763;
        // 目的地
        public final static int ic_mapview_gaode_end=2130837759;
        // 途经点
        public final static int ic_mapview_gaode_through=2130837764;
        // 开车
        public final static int ic_mapview_gaode_car=2130837757;
        // 公交
        public final static int ic_mapview_gaode_bus=2130837756;
        // 步行
        public final static int ic_mapview_gaode_man=2130837762;
        // 定位
        public final static int ic_mapview_gaode_gps=2130837760;
        // 家
        public final static int ic_mapview_gaode_home=2130837761;
        // 公司
        public final static int ic_mapview_gaode_company=2130837758;


    }

}
