/*
 * Request holding a keyword, group code, driver id, from and to dates and times, work-time ids,
 * sort key and direction, and offset and length. Every setter stores its argument unchanged with
 * no validation. driverId is the only field with a getter, so it is the one criterion callers can
 * read back.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListDriverReq extends BaseReq {

    private String keyword;
    private String groupCode;
    private String driverId;
    /**
     * Each range bound is split into a date string and a time string, so a full range takes four
     * setters. Neither the format nor the from-before-to order is checked here.
     */
    private String fromDate;
    private String fromTime;
    private String toDate;
    private String toTime;
    private String workTimeIds;
    private String sortKey;
    private String sortType;
    /**
     * The paging ints read 0 when their setters are never called.
     */
    private int offset;
    private int length;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setWorkTimeIds(String workTimeIds) {
        this.workTimeIds = workTimeIds;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
