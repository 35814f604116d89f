/*
 * Request extending BaseReq with a single schedulingId string, null until setSchedulingId is
 * called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class SetGrabingReq extends BaseReq {
    private String schedulingId;

    public String getSchedulingId() {
        return schedulingId;
    }

    public void setSchedulingId(String schedulingId) {
        this.schedulingId = schedulingId;
    }
}
