/*
 * Carries the vehicles answering an all-locations request in two lists; the list screen reads only
 * the data list.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public class GetAllLngLatsResp extends BaseResp {
    private List<OpenVehicle> lngLats;

    public List<OpenVehicle> getLngLats() {
        return lngLats;
    }

    private List<OpenVehicle> data;

    public List<OpenVehicle> getData() {
        return data;
    }
}
