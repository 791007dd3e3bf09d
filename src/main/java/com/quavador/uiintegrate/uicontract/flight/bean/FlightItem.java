/*
 * Data holder for one flight, with airport codes and names, times, airline and flight number, all
 * kept as strings. Accessors keep the underscored names, so the property names derived from them
 * match the field names.
 */
package com.quavador.uiintegrate.uicontract.flight.bean;

/**
 * 一个航班; 字段名与 JSON key 相同(带下划线).
 */
public class FlightItem {
    private String arr;//到达机场代码
    private String dpt;//出发机场代码
    private String arr_name;//到达机场
    private String dpt_name;//出发机场
    /**
     * Times are kept as raw strings; no format is enforced or parsed here.
     */
    private String arr_time;//到达时间
    private String dpt_time;//出发时间
    private String flightCompany;//航空公司
    private String flightNum;//航班号

    public String getArr() {
        return arr;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public String getArr_name() {
        return arr_name;
    }

    public void setArr_name(String arr_name) {
        this.arr_name = arr_name;
    }

    public String getDpt_name() {
        return dpt_name;
    }

    public void setDpt_name(String dpt_name) {
        this.dpt_name = dpt_name;
    }

    public String getArr_time() {
        return arr_time;
    }

    public void setArr_time(String arr_time) {
        this.arr_time = arr_time;
    }

    public String getDpt_time() {
        return dpt_time;
    }

    public void setDpt_time(String dpt_time) {
        this.dpt_time = dpt_time;
    }

    public String getFlightCompany() {
        return flightCompany;
    }

    public void setFlightCompany(String flightCompany) {
        this.flightCompany = flightCompany;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }
}
