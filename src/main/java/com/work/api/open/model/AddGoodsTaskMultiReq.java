/*
 * Request object on BaseReq that gathers task fields plus a nested GoodsReq, all set through
 * setters with no getters. taskType defaults to 0 and goods to null when not set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddGoodsTaskMultiReq extends BaseReq {

    private String id;
    private String contactsId;
    private String driverId;
    private String vehicleId;
    private int taskType;
    /**
     * Start and end are each split into a date String and a time String, next to a separate date
     * field. The class neither combines nor validates them, so the caller must keep each pair
     * consistent.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String date;
    private String goodsId;
    private String noticeId;
    private String remark;
    private String extend;
    /**
     * goods holds the GoodsReq reference the caller passes, next to the goodsId string. Nothing
     * links the two, so either one may be set alone.
     */
    private GoodsReq goods;

    public void setId(String id) {
        this.id = id;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setGoods(GoodsReq goods) {
        this.goods = goods;
    }
}
