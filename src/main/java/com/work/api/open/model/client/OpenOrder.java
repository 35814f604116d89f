/*
 * Read-only record of an order: its number, an int status code, the amount, the creator's name and
 * phone, the creation time and a remark.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenOrder extends ClientModel {

    private String id;
    private String orderNo;
    private int orderStatus;
    /**
     * amount is a double, unlike the string money fields elsewhere in this package, so adding
     * values can show binary rounding, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double amount;
    private String createName;
    private String createPhone;
    /**
     * The creation time is kept as an unparsed string.
     */
    private String gmtCreated;
    private String remark;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreatePhone() {
        return createPhone;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getRemark() {
        return remark;
    }
}
