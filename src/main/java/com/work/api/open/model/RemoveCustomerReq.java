/*
 * Request holding ids as one string, with a getter and a setter and no checks.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class RemoveCustomerReq extends BaseReq {

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
