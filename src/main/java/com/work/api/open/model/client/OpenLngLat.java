/*
 * One map point as used in OpenFence's lngLats outline, with an address; lat and lng are primitive
 * doubles, so an unfilled value reads 0.0.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenLngLat extends ClientModel {

    private double lat;
    private double lng;
    private String address;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }
}
