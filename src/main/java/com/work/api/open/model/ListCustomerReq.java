/*
 * Request holding a keyword, customer id, customer type, group code, sort key and direction, and
 * offset and length. Each setter stores its argument unchanged. Only keyword has a getter, so the
 * other values can be written here but not read back through this class.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListCustomerReq extends BaseReq {

    private String keyword;
    private String customerId;
    /**
     * customerType is an int, so if its setter is never called it reads 0, the same as an explicit
     * 0.
     */
    private int customerType;
    private String groupCode;
    private String sortKey;
    private String sortType;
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

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
