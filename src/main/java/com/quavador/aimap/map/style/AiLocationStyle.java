/*
 * Holds the settings for how the user's location is drawn: whether it shows, the icon resource, an
 * interval, the outline colour and width and fill colour of the radius circle, and a location
 * type. Callers set values through the verb-named methods and read them back through the getters.
 * Any field left unset keeps its default.
 */
package com.quavador.aimap.map.style;

import android.graphics.Color;

/**
 * 自定义的定位图标
 * 
 */
public class AiLocationStyle {

	private boolean showMyLocation = false;
	private int iconId;
	private int interval = 1000;
	/**
	 * Opaque blue outline; the fill below uses alpha 100 of 255, so the circle stays partly
	 * see-through over the map.
	 */
	private int strokeColor = Color.argb(255, 0, 0, 220);
	private int strokeWidth = 1;
	private int radiusFillColor = Color.argb(100, 0, 0, 180);
	private int locationType;


	public void showMyLocation(boolean showMyLocation) {
		this.showMyLocation = showMyLocation;
	}

	public boolean isShowMyLocation() {

		return showMyLocation;
	}

	public void myLocationIconRes(int iconId) {

		this.iconId = iconId;
	}

	public void interval(int interval) {

		this.interval = interval;
	}

	public void strokeColor(int strokeColor) {

		this.strokeColor = strokeColor;
	}

	public void strokeWidth(int strokeWidth) {

		this.strokeWidth = strokeWidth;
	}

	public void radiusFillColor(int radiusFillColor) {

		this.radiusFillColor = radiusFillColor;
	}

	public void myLocationType(int type) {
		locationType = type;
	}

	public int getIconId() {
		return iconId;
	}

	public int getInterval() {
		return interval;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public int getStrokeWidth() {
		return strokeWidth;
	}

	public int getLocationType() {
		return locationType;
	}

	public int getRadiusFillColor() {
		return radiusFillColor;
	}

}
