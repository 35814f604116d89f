/*
 * Request model holding one schedulingId string, which is set and read through its accessors.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetSharePathReq extends BaseReq {
    private String schedulingId;

    public String getSchedulingId() {
        return schedulingId;
    }

    public void setSchedulingId(String schedulingId) {
        this.schedulingId = schedulingId;
    }

}
