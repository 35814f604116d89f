/*
 * Request holding one imei string, stored by its setter unchecked.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class PlayAudioReq extends BaseReq {

    private String imei;

    public void setImei(String imei) {
        this.imei = imei;
    }
}
