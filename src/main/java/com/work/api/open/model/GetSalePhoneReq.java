/*
 * Sends a single time String, stored as given by setTime.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetSalePhoneReq extends BaseReq {

    private String time;

    public void setTime(String time) {
        this.time = time;
    }
}
