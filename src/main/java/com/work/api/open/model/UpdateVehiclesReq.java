/*
 * Request extending BaseReq that pairs a fenceId with an ids string, both null until their setters
 * are called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class UpdateVehiclesReq extends BaseReq{

    private String fenceId;
    private String ids;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
