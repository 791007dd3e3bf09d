/*
 * Holds one seat class of a train, with its price and remaining tickets as text, behind plain
 * accessors.
 */
package com.quavador.uiintegrate.uicontract.train.bean;

/**
 * 一个座席及其票价、余票.
 */
public class TrainSeat {
    private String seatName;
    private String seatPrice;//票价, 数字文本
    /**
     * The remaining count is text, so a caller must parse it before comparing it with zero.
     */
    private String remainderTrainTickets;//余票

    public String getSeatName() {
        return seatName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public String getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(String seatPrice) {
        this.seatPrice = seatPrice;
    }

    public String getRemainderTrainTickets() {
        return remainderTrainTickets;
    }

    public void setRemainderTrainTickets(String remainderTrainTickets) {
        this.remainderTrainTickets = remainderTrainTickets;
    }
}
