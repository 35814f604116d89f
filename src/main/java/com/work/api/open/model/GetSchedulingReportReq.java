/*
 * Asks for a scheduling report between fromDate and toDate with a reportType; all three are
 * Strings stored unchanged.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetSchedulingReportReq extends BaseReq {

    private String fromDate;
    private String toDate;
    private String reportType;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
