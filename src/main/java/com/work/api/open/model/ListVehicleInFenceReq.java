/*
 * Request holding one fence id string, stored by its setter without checks.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListVehicleInFenceReq extends BaseReq {

    private String fenceId;

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }
}
