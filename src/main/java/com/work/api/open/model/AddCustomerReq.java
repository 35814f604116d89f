/*
 * Request object on BaseReq that holds a customer's fields, filled through setters. Only id can be
 * read back. When left unset, customerType is 0, update is false, and groupCode, a boxed Long, is
 * null.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddCustomerReq extends BaseReq {

    private String id;
    private String customerName;
    private int customerType;
    private String invoice;
    private String address;
    /**
     * weight is kept as a String, so its number format is left to the caller; nothing here parses
     * or checks it.
     */
    private String weight;
    private String remark;
    private Long groupCode;
    private String parentId;
    private boolean update;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGroupCode(Long groupCode) {
        this.groupCode = groupCode;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
