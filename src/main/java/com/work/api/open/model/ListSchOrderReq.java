/*
 * Request holding one order status string, stored unchanged by its setter.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListSchOrderReq extends BaseReq {

    private String orderStatus;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
