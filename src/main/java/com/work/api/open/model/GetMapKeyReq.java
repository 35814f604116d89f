/*
 * Request model holding one appid string, set and read through its accessors.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetMapKeyReq extends BaseReq {
    private String appid;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }


}
