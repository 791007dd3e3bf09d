/*
 * Single-row, single-column cursor around one string: every getter ignores the column index, and
 * the numeric getters parse the string on each call.
 */
package com.quavador.lyraview.viewprovider;

import android.database.AbstractCursor;

/**
 * ViewProvider query 的结果：一行一列，getString 不论位置都返回该值
 */
public class ViewCursor extends AbstractCursor {

    private static final String[] COLUMNS = {"val"};
    private String mValue;

    public ViewCursor(String value) {
        mValue = value;
    }

    @Override
    public int getCount() {
        // Callers still have to move to the first row, because an AbstractCursor starts before it.
        return 1;
    }

    @Override
    public String[] getColumnNames() {
        return COLUMNS;
    }

    @Override
    public String getString(int column) {
        return mValue;
    }

    @Override
    public short getShort(int column) {
        // Parsing throws for text that is not a number or is out of range; e.g. "70000" parses for
        // getInt but not for getShort.
        return Short.parseShort(mValue);
    }

    @Override
    public int getInt(int column) {
        return Integer.parseInt(mValue);
    }

    @Override
    public long getLong(int column) {
        return Long.parseLong(mValue);
    }

    @Override
    public float getFloat(int column) {
        return Float.parseFloat(mValue);
    }

    @Override
    public double getDouble(int column) {
        return Double.parseDouble(mValue);
    }

    @Override
    public boolean isNull(int column) {
        return mValue == null;
    }
}
