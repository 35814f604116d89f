/*
 * Collects the fields for closing a scheduling record: ids of the order type, settlement, vehicle,
 * driver and contacts, planned and actual start and end, duration, mileage, fees, route and
 * remarks. Callers fill it through the setters, each of which stores its argument unchanged. Only
 * extend has a getter, so it is the one value that code holding the request can read back.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class CloseSchedulingReq extends BaseReq {

    private String id;
    private String orderTypeId;
    private String settlementName;
    private String settleId;
    private String vehicleId;
    private String driverId;
    private String contactsId;
    /**
     * Copied as is from OpenScheduling, where it is an int.
     */
    private int schedulingType;
    private String startName;
    /**
     * Dates and times are kept as separate String pairs, startDate with startTime and endDate with
     * endTime, next to actualStart and actualEnd; none are parsed or compared here.
     */
    private String startDate;
    private String startTime;
    private String actualStart;
    private String endName;
    private String endDate;
    private String endTime;
    private String actualEnd;
    /**
     * minute, mileage, jobFee and driverFee are Strings, so a value such as "12.5" passes through
     * as text with no rounding or unit change.
     */
    private String minute;
    private String mileage;
    private String jobFee;
    private String driverFee;
    /**
     * routeJson is carried as one String; this class does not check that it holds valid JSON.
     */
    private String routeJson;
    private String driverMessage;
    private String remark;
    /**
     * extend has both getter and setter, so a caller can set it and read the same reference back
     * before the request goes out.
     */
    private String extend;
    private String file;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    /**
     * Left at 0 when setSchedulingType is never called, as for any int field.
     */
    public void setSchedulingType(int schedulingType) {
        this.schedulingType = schedulingType;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setActualStart(String actualStart) {
        this.actualStart = actualStart;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setActualEnd(String actualEnd) {
        this.actualEnd = actualEnd;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setJobFee(String jobFee) {
        this.jobFee = jobFee;
    }

    public void setDriverFee(String driverFee) {
        this.driverFee = driverFee;
    }

    public void setRouteJson(String routeJson) {
        this.routeJson = routeJson;
    }

    public void setDriverMessage(String driverMessage) {
        this.driverMessage = driverMessage;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
