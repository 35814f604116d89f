/*
 * Holds the ids for a driver assignment request; the three setters store their String arguments
 * unchanged and nothing here reads them back.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AssignDriverReq extends BaseReq {

    private String id;
    private String driverId;
    private String vehicleId;

    public void setId(String id) {
        this.id = id;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
