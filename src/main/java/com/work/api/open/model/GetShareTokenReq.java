/*
 * Asks for a share token for one vehicle; endTime is the only field with a getter, so callers can
 * read back the end time they set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetShareTokenReq extends BaseReq {

    private String vehicleId;
    private String endTime;

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
