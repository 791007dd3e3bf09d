/*
 * Abstract view callback with one abstract method that receives a query result as a string.
 */
package com.quavador.uisdk.navi.view;

public abstract class AbsNaviReportRemoteView {
    public abstract void onQueryNaviReportKeyResult(String msg);

}
