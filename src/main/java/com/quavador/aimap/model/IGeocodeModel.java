package com.quavador.aimap.model;

import com.quavador.aimap.bean.AiRegeocodeResult;

public interface IGeocodeModel {

	/**
	 * Callback for a reverse geocode lookup; resultCode carries the error code and the address
	 * comes from the result object.
	 */
	interface RegeocodeSearchListener {
		/**
		 * @param regeocodeResult： result.getRegeocodeAddress().getFormatAddress() 获取详细地址
		 * @param resultCode: 返回结果的错误码
		 */
		void onRegeocodeSearched(AiRegeocodeResult regeocodeResult, int resultCode);
	}

	/**
	 * 根据经纬度搜索地图地址
	 *
	 * @param latitude  纬度
	 * @param longitude 经度
	 */
	void geocoderSearch(final double latitude, final double longitude, RegeocodeSearchListener listener);
}
