/*
 * Carries a nonce and a timestamp as strings, plus app id and secret values that come from
 * constants.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

/**
 * 当前时间戳和随机串
 */

public class OpenNowTimestamp extends ClientModel {

    private String nonce;
    private String timestamp;


    public String getNonce() {
        return nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns a constant rather than a field, so every instance yields the same value.
     */
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }
}
