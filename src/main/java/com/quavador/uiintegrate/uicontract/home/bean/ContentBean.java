/*
 * Plain holder for a display text and a replace flag; text starts null and replace false until the
 * setters run.
 */
package com.quavador.uiintegrate.uicontract.home.bean;

/**
 * 主界面显示的识别/播报文本; replace 为 true 时才替换显示.
 */
public class ContentBean {
    private String text;
    private boolean replace;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isReplace() {
        return replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }
}
