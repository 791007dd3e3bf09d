/*
 * Describes one train in a search result as text fields plus its list of TrainSeat entries, behind
 * plain accessors with no parsing.
 */
package com.quavador.uiintegrate.uicontract.train.bean;

import java.util.List;

/**
 * 一个车次.
 */
public class TrainItem {
    private String currentEndStationName;
    private String currentStartStationName;
    /**
     * startTime and endTime are free text; nothing here checks their format or that one comes
     * before the other.
     */
    private String startTime;
    private String endTime;
    private String runTime;//运行时长, 秒
    private String trainNumber;
    private String trainTypeName;
    /**
     * The seat list is stored as given, not copied, and is null until setTrainSeatBeans is called.
     */
    private List<TrainSeat> trainSeatBeans;

    public String getCurrentEndStationName() {
        return currentEndStationName;
    }

    public void setCurrentEndStationName(String currentEndStationName) {
        this.currentEndStationName = currentEndStationName;
    }

    public String getCurrentStartStationName() {
        return currentStartStationName;
    }

    public void setCurrentStartStationName(String currentStartStationName) {
        this.currentStartStationName = currentStartStationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The getter returns the text unchanged, so any formatting is the caller's job: a value of
     * 5400 seconds, for instance, would need converting to 1 h 30 min.
     */
    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainTypeName() {
        return trainTypeName;
    }

    public void setTrainTypeName(String trainTypeName) {
        this.trainTypeName = trainTypeName;
    }

    public List<TrainSeat> getTrainSeatBeans() {
        return trainSeatBeans;
    }

    public void setTrainSeatBeans(List<TrainSeat> trainSeatBeans) {
        this.trainSeatBeans = trainSeatBeans;
    }
}
