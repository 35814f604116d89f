/*
 * Request holding an id plus actual start and end strings. No format check and no start-before-end
 * check is made here.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class UpdateSchTimeReq extends BaseReq {

    private String id;
    private String actualStart;
    private String actualEnd;

    public void setId(String id) {
        this.id = id;
    }

    public void setActualStart(String actualStart) {
        this.actualStart = actualStart;
    }

    public void setActualEnd(String actualEnd) {
        this.actualEnd = actualEnd;
    }
}
