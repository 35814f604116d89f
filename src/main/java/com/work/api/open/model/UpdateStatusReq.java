/*
 * Request extending BaseReq that pairs an ids string with two int status codes, scheduling and
 * task, set through plain accessors.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class UpdateStatusReq extends BaseReq {

    private String ids;
    /**
     * Both status ints default to 0 when their setters are not called, so an unset status goes out
     * as 0.
     */
    private int schedulingStatus;
    private int taskStatus;

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getSchedulingStatus() {
        return schedulingStatus;
    }

    public void setSchedulingStatus(int schedulingStatus) {
        this.schedulingStatus = schedulingStatus;
    }
}
