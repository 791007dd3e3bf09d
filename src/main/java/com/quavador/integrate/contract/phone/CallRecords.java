/*
 * Mutable holder for one call-log entry, built through setters and read through getters with no
 * validation or derived values. Any String field may therefore be null, and count reads 0 until it
 * is set.
 */
package com.quavador.integrate.contract.phone;

/**
 * 通话记录
 */
public class CallRecords {

    private String name;
    private String number;
    /**
     * 通话类型
     */
    private String type;
    /**
     * Primitive int, so a record whose count was never set reports 0 rather than null.
     */
    private int count;
    private String time;
    /**
     * 号码归属地
     */
    private String attribution;
    private String operator;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        // Every String field is printed inside single quotes and count without them. An unset
        // String field shows as the text null inside the quotes.
        return "CallRecords{name='" + name + "', number='" + number + "', type='" + type + "', count=" + count
                + ", time='" + time + "', attribution='" + attribution + "', operator='" + operator + "'}";
    }
}
