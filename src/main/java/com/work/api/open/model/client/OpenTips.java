package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenTips extends ClientModel {

    private String name;
    private String district;
    /**
     * Text, or an empty JSON array when the tip has no address, so callers check its type.
     */
    private Object address;
    private String location;

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public Object getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }
}
