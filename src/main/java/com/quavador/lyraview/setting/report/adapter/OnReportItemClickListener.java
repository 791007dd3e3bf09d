/*
 * Callback through which the report list hands a tapped trip's report to its owner.
 */
package com.quavador.lyraview.setting.report.adapter;

import com.quavador.uiintegrate.uicontract.navi.bean.DriveReportInfo;

public interface OnReportItemClickListener {

    void onItemClick(DriveReportInfo info);
}
