/*
 * Filters a position list by status, workStatus, sortType and type; only status has a getter.
 * workStatus is an int, so it reads 0 when setWorkStatus is never called, while the String filters
 * stay null.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetAllLngLatsReq extends BaseReq {

    private String status;
    private int workStatus;
    private String sortType;
    private String type;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
