/*
 * Request naming tasks to remove, where ids holds them in one string and taskType is an int code.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class RemoveGoodsTaskReq extends BaseReq{

    private String ids;
    /**
     * Defaults to 0 when setTaskType is never called.
     */
    private int taskType;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
