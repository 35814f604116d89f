/*
 * Request holding ids as one string plus a delReason string, both stored unchanged by their
 * setters.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class RemoveSchedulingReq extends BaseReq {

    private String ids;
    private String delReason;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setDelReason(String delReason) {
        this.delReason = delReason;
    }
}
