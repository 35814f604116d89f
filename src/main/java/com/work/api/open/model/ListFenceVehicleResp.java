/*
 * Response holding a list of OpenVehicle items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public class ListFenceVehicleResp extends BaseResp{

    private List<OpenVehicle> data;

    public List<OpenVehicle> getData() {
        return data;
    }
}
