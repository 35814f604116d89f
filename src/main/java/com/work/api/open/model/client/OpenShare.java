/*
 * Holds one share entry as read-only strings: a title, a path, a share token, a plate number and
 * an end time, each exposed through a getter and never set here.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenShare extends ClientModel {

    private String title;
    private String path;
    private String shareToken;
    private String plateNo;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getShareToken() {
        return shareToken;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getEndTime() {
        return endTime;
    }
}
