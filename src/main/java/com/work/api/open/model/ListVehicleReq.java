/*
 * Request holding a keyword, group code, vehicle id, car type, vehicle type, vehicle model,
 * vioType, from and to dates and times, a start latitude and longitude, sort key and direction,
 * and offset and length. Every setter stores its argument unchanged. vehicleId is the only field
 * with a getter.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListVehicleReq extends BaseReq {

    private String keyword;
    private String groupCode;
    private String vehicleId;
    private String carType;
    private String vehicleType;
    private String vehicleModel;
    private String vioType;
    /**
     * Each range bound is split into a date string and a time string, so a full range takes four
     * setters. Neither the format nor the from-before-to order is checked here.
     */
    private String fromDate;
    private String fromTime;
    private String toDate;
    private String toTime;
    /**
     * The coordinates are strings, so no numeric parsing or range check happens here.
     */
    private String startLat;
    private String startLng;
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

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVioType(String vioType) {
        this.vioType = vioType;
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

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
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
