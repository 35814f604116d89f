/*
 * Asks for the mileage of one record id over a range given as startDate, startTime, endDate and
 * endTime Strings; the range is not checked here, so its order and format rest with the caller.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetRangeMileageReq extends BaseReq {

    private String id;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;

    public void setId(String id) {
        this.id = id;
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
}
