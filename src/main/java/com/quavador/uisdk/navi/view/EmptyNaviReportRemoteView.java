/*
 * Supplies a report view whose only callback discards the string it receives.
 */
package com.quavador.uisdk.navi.view;

/**
 * 空实现，无任何功能
 */
public final class EmptyNaviReportRemoteView extends AbsNaviReportRemoteView {

    /**
     * Nothing is logged or forwarded.
     */
    @Override
    public void onQueryNaviReportKeyResult(String result) {

    }
}
