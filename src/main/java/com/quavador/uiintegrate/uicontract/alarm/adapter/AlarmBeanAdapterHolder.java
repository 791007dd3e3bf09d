/*
 * Creates one shared AlarmAdapter on the first getAlarmAdapter call and returns that same instance
 * on later calls.
 */
package com.quavador.uiintegrate.uicontract.alarm.adapter;

public class AlarmBeanAdapterHolder {

    private static AlarmAdapter alarmAdapter;

    public static AlarmAdapter getAlarmAdapter() {
        if (alarmAdapter == null) {
            alarmAdapter = new AlarmAdapter();
        }
        return alarmAdapter;
    }
}
