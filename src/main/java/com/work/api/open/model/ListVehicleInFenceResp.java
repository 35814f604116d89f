/*
 * Response holding a list of OpenVehicle items, the same payload type as ListFenceVehicleResp,
 * read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public class ListVehicleInFenceResp extends BaseResp {

    private List<OpenVehicle> data;

    public List<OpenVehicle> getData() {
        return data;
    }
}
