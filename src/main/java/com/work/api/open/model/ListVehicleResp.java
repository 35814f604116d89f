/*
 * Response carrying one OpenVehicle object rather than a list, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenVehicle;

public class ListVehicleResp extends BaseResp {

    private OpenVehicle data;

    public OpenVehicle getData() {
        return data;
    }
}
