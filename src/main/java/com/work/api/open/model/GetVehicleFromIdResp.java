/*
 * Response carrying one OpenVehicle payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenVehicle;

public class GetVehicleFromIdResp extends BaseResp {
    private OpenVehicle data;

    public OpenVehicle getData() {
        return data;
    }
}
