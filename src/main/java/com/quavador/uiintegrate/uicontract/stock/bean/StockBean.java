/*
 * Holds one stock quote as text fields, each with a getter and setter and no other logic. Every
 * value stays the String it was set to: nothing is parsed, converted or checked, so code that
 * computes with a price or percentage must parse it itself and cope with null for any field that
 * was never set.
 */
package com.quavador.uiintegrate.uicontract.stock.bean;

import java.util.List;

/**
 * 股票行情; 字段名与 JSON key 相同, 全部为文本.
 */
public class StockBean {
    /**
     * All fields start null, so a bean is only as complete as whatever filled it.
     */
    private String code;
    private String name;
    private String exchange;
    private String symbol;
    /**
     * current, high, low, open and lastClose are independent strings, and no relation between them
     * is enforced.
     */
    private String current;
    private String high;
    private String volume;
    private String amount;
    private String lastClose;
    private String date;
    private String percentage;
    private String open;
    private String change;
    private String low;
    /**
     * The underscored names carry into the accessors, giving getDown_percentage and
     * setUp_percentage.
     */
    private String down_percentage;
    private String up_percentage;
    /**
     * setTradeTime keeps the list it is given, not a copy, so later changes to that list show
     * through getTradeTime, and the getter hands out that same list for callers to change.
     */
    private List<String> tradeTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLastClose() {
        return lastClose;
    }

    public void setLastClose(String lastClose) {
        this.lastClose = lastClose;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getDown_percentage() {
        return down_percentage;
    }

    public void setDown_percentage(String down_percentage) {
        this.down_percentage = down_percentage;
    }

    public String getUp_percentage() {
        return up_percentage;
    }

    public void setUp_percentage(String up_percentage) {
        this.up_percentage = up_percentage;
    }

    public List<String> getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(List<String> tradeTime) {
        this.tradeTime = tradeTime;
    }
}
