/*
 * Request model that carries an activity name and a button string on top of the base request
 * fields, with plain getters and setters.
 */
package com.http.network.model;

import com.http.network.model.base.BaseReq;

public class ActivityLogReq extends BaseReq {
    private String activityName;
    private String button;

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getButton() {
        return button;
    }
}
