/*
 * Holds the inputs for a fee calculation: a record id, the order type, start and end as separate
 * date and time Strings, mileage and an extend value. Every field has only a setter that stores
 * its argument unchanged, so the class computes nothing itself.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ComputeFeeReq extends BaseReq {

    private String id;
    private String orderTypeId;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String mileage;
    private String extend;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
