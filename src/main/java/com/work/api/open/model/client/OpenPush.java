/*
 * Holds one string per push channel, six in all, each read through its own getter; there are no
 * setters.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenPush extends ClientModel {

    /**
     * No field has an initializer, so each getter returns null until its value is assigned.
     */
    private String jiguang;
    private String huawei;
    private String xiaomi;
    private String vivo;
    private String oppo;
    private String honor;

    public String getJiguang() {
        return jiguang;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getVivo() {
        return vivo;
    }

    public String getOppo() {
        return oppo;
    }

    public String getHonor() {
        return honor;
    }
}
