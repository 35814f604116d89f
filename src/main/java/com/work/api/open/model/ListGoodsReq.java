/*
 * Request holding a keyword, a from and to date, a task type, task and goods statuses, and an
 * offset. Each value is stored unchanged by its setter, and none can be read back through this
 * class.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListGoodsReq extends BaseReq {

    private String keyword;
    private String fromDate;
    private String toDate;
    /**
     * taskType is an int and reads 0 when unset, while taskStatus and goodsStatus are strings and
     * read null.
     */
    private int taskType;
    private String taskStatus;
    private String goodsStatus;
    private int offset;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
