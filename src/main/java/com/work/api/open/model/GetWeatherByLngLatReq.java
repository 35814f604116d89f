/*
 * Asks for weather at a lat and lng on a date; all three are Strings stored without parsing.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetWeatherByLngLatReq extends BaseReq {

    private String lat;
    private String lng;
    private String date;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
