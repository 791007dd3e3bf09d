/*
 * Holds one flight query: the two cities, the query date as text, and the flights found.
 */
package com.quavador.uiintegrate.uicontract.flight.bean;

import java.util.List;

/**
 * 航班查询结果: 出发/到达城市, 查询日期(yyyy-MM-dd)及航班列表.
 */
public class Flight {
    private String startCity;
    private String endCity;
    private String queryTime;//yyyy-MM-dd
    /**
     * The list stays null until setFlightBeans is called, so readers must allow for that.
     */
    private List<FlightItem> flightBeans;

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public List<FlightItem> getFlightBeans() {
        return flightBeans;
    }

    public void setFlightBeans(List<FlightItem> flightBeans) {
        this.flightBeans = flightBeans;
    }
}
