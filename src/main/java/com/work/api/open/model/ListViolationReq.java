/*
 * Request holding a vehicle id, a from and to date, and a handled value, all plain strings stored
 * unchanged. handled is a String, not a boolean, so its encoding is up to the caller.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListViolationReq extends BaseReq {

    private String vehicleId;
    private String fromDate;
    private String toDate;
    private String handled;

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setHandled(String handled) {
        this.handled = handled;
    }
}
