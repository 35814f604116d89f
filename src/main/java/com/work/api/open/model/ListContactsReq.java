/*
 * Lists contacts filtered by keyword, customerId, customerName and groupCode, paged by offset and
 * length. Only keyword has a getter.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListContactsReq extends BaseReq {

    private String keyword;
    private String customerId;
    private String customerName;
    private String groupCode;
    /**
     * offset and length are ints that read 0 unless set, so a caller that skips setLength leaves a
     * length of 0 in the request.
     */
    private int offset;
    private int length;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
