/*
 * Lists broadcasts up to toDate for an int type, which reads 0 when setType is never called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListBroadcastReq extends BaseReq {

    private String toDate;
    private int type;

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
