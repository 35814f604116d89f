/*
 * Has the same filters as GetAllLngLatsReq plus an int step; both int fields, step and workStatus,
 * read 0 unless set, and no field has a getter here.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetMockAllLngLatsReq extends BaseReq {

    private int step;
    private String status;
    private int workStatus;
    private String sortType;
    private String type;

    public void setStep(int step) {
        this.step = step;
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
