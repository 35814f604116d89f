/*
 * Two doubles, lat and lng, filled from JSON through the fields; an absent key leaves 0.0.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

public class OpenPoint extends ClientModel {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
