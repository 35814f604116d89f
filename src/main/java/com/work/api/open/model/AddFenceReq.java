/*
 * Request object on BaseReq that describes a fence and is filled only through setters, with no
 * getters. lat and lng are primitive doubles, so an unset point reads as 0.0, 0.0 rather than as
 * absent, while groupCode stays null.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddFenceReq extends BaseReq {

    private String id;
    private String fenceName;
    /**
     * radius is a String, not a number, so its units and format are left to the caller.
     */
    private String radius;
    private int alarm;
    /**
     * The four window bounds are independent Strings, and nothing here checks that a begin time
     * comes before its end.
     */
    private String enterBeginTime;
    private String enterEndTime;
    private String outBeginTime;
    private String outEndTime;
    private Long groupCode;
    private double lat;
    private double lng;

    public void setId(String id) {
        this.id = id;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public void setEnterBeginTime(String enterBeginTime) {
        this.enterBeginTime = enterBeginTime;
    }

    public void setEnterEndTime(String enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public void setOutBeginTime(String outBeginTime) {
        this.outBeginTime = outBeginTime;
    }

    public void setOutEndTime(String outEndTime) {
        this.outEndTime = outEndTime;
    }

    public void setGroupCode(Long groupCode) {
        this.groupCode = groupCode;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
