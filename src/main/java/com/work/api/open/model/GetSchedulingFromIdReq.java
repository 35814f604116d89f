/*
 * Fetches one scheduling record by the String id set through setId.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetSchedulingFromIdReq extends BaseReq {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
