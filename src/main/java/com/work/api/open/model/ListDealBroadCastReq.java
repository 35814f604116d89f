/*
 * Request holding a start date and an end date as plain strings, with no format or ordering check
 * here.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListDealBroadCastReq extends BaseReq {

    private String startDate;
    private String toDate;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
