/*
 * Request holding a vehicle id and an int status. status reads 0 if its setter is never called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class SetOilStatusReq extends BaseReq {

    private String vehicleId;
    private int status;

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
