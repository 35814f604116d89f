/*
 * Sends a keyword with lat and lng as doubles; unlike the String coordinates elsewhere these are
 * primitives, so they read 0.0 when unset.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class InputTipsReq extends BaseReq {

    private String keyword;
    private double lat;
    private double lng;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
