/*
 * Carries endPoint, bucket, keyId, keySecret, token and expiration read from JSON; with no
 * setters, only ObjectMapperFactory's field access fills them, and absent keys stay null.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

public class OpenImageConfig extends ClientModel {

    private String endPoint;
    private String bucket;
    private String keyId;
    private String keySecret;
    private String token;
    private String expiration;

    public String getEndPoint() {
        return endPoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeySecret() {
        return keySecret;
    }

    public String getToken() {
        return token;
    }

    /**
     * Raw text; nothing here parses or checks it.
     */
    public String getExpiration() {
        return expiration;
    }
}
