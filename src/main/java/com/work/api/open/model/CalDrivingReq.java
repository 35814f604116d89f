/*
 * Holds a driving route query as Strings: origin and destination latitude and longitude plus a
 * waypoints value, each with a getter and setter that store and return the value unchanged.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class CalDrivingReq extends BaseReq {

    private String orginLat;
    private String orginLng;
    private String destLat;
    private String destLng;
    /**
     * waypoints is one String, so several points must be packed into it by the caller; no format
     * is enforced here.
     */
    private String waypoints;

    public String getOrginLat() {
        return orginLat;
    }

    public void setOrginLat(String orginLat) {
        this.orginLat = orginLat;
    }

    public String getOrginLng() {
        return orginLng;
    }

    public void setOrginLng(String orginLng) {
        this.orginLng = orginLng;
    }

    public String getDestLat() {
        return destLat;
    }

    public void setDestLat(String destLat) {
        this.destLat = destLat;
    }

    public String getDestLng() {
        return destLng;
    }

    public void setDestLng(String destLng) {
        this.destLng = destLng;
    }

    public String getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }
}
