/*
 * Groups one train search result: the two cities, the query date and the list of TrainItem
 * entries, behind plain accessors with no checks.
 */
package com.quavador.uiintegrate.uicontract.train.bean;

import java.util.List;

/**
 * 火车票查询结果: 出发/到达城市, 查询日期(yyyy-MM-dd)及车次列表.
 */
public class Train {
    private String startCity;
    private String endCity;
    private String queryTime;//yyyy-MM-dd
    /**
     * beans is kept by reference and stays null until set, so callers must handle null as well as
     * an empty list.
     */
    private List<TrainItem> beans;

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

    public List<TrainItem> getBeans() {
        return beans;
    }

    public void setBeans(List<TrainItem> beans) {
        this.beans = beans;
    }
}
