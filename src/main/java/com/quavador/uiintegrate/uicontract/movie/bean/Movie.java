/*
 * Plain data holder for one movie with a getter and setter per field and no checks; string fields
 * stay null and int fields stay 0 until set.
 */
package com.quavador.uiintegrate.uicontract.movie.bean;

/**
 * 一部电影; 字段名与 JSON key 相同.
 */
public class Movie {
    /**
     * Being primitives, showst and id read 0 until set, so an unset value and a stored 0 look the
     * same.
     */
    private int showst;
    private int id;
    private String dir;//导演
    private String dur;//时长
    private String img;//海报
    private String name;
    private String rt;//上映时间
    /**
     * The score is kept as text, so sorting or comparing scores needs parsing first; as Strings,
     * "10" compares before "9".
     */
    private String sc;//评分
    private String star;//主演
    private String ver;//版本

    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDur() {
        return dur;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
