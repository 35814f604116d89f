/*
 * Request holding scheduling list criteria: a keyword, stop name, from and to dates, closed flag,
 * scheduling status and type, group code, order type id, schAssignType, vehicle model, approve and
 * approvalStatus values, table name, sort key and direction, and offset and length. Each setter
 * stores its argument unchanged with no validation. The dates are plain strings, and neither their
 * format nor their order is checked.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListSchedulingReq extends BaseReq {

    private String keyword;
    private String stopName;
    private String fromDate;
    private String toDate;
    /**
     * isClosed, approve and approvalStatus are strings rather than booleans. Their encoding is
     * left to the caller, and nothing here maps true or false.
     */
    private String isClosed;
    private String schedulingStatus;
    private String schedulingType;
    private String groupCode;
    private String orderTypeId;
    private String schAssignType;
    private String vehicleModel;
    private String approve;
    private String approvalStatus;
    private String tableName;
    private String sortKey;
    private String sortType;
    /**
     * offset and length are ints that read 0 until set. Every other criterion is a String and
     * reads null until set.
     */
    private int offset;
    private int length;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    /**
     * This is the only getter, so fromDate is the one criterion that can be read back after it is
     * set.
     */
    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setSchedulingStatus(String schedulingStatus) {
        this.schedulingStatus = schedulingStatus;
    }

    public void setSchedulingType(String schedulingType) {
        this.schedulingType = schedulingType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setSchAssignType(String schAssignType) {
        this.schAssignType = schAssignType;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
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
