/*
 * Holds the colours for four traffic levels, from seriously congested to smooth, plus a ratio that
 * defaults to 0.8. Each value has a plain getter and setter with no checks.
 */
package com.quavador.aimap.map.style;

public class AiTrafficStyle {


	private float mRatio = 0.8f;
	/**
	 * Colours are packed ARGB ints with alpha 0xff, so every default colour is fully opaque.
	 */
	private int mSeriousCongestedColor = 0xff92000a;
	private int mCongestedColor = 0xffea0312;
	private int mSlowColor = 0xffff7508;
	private int mSmoothColor = 0xff00a209;

	public void setRatio(float ratio) {
		this.mRatio = ratio;
	}

	public float getRatio() {
		return mRatio;
	}

	public void setSeriousCongestedColor(int seriousCongestedColor) {
		this.mSeriousCongestedColor = seriousCongestedColor;
	}

	public int getSeriousCongestedColor() {
		return mSeriousCongestedColor;
	}

	public void setCongestedColor(int congestedColor) {
		this.mCongestedColor = congestedColor;
	}

	public int getCongestedColor() {
		return mCongestedColor;
	}

	public void setSlowColor(int slowColor) {
		this.mSlowColor = slowColor;
	}

	public int getSlowColor() {
		return mSlowColor;
	}

	public void setSmoothColor(int smoothColor) {
		this.mSmoothColor = smoothColor;
	}

	public int getSmoothColor() {
		return mSmoothColor;
	}


}
