/*
 * Request holding ids as one string, which this class neither splits nor checks.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class RemoveFenceReq extends BaseReq {

    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
