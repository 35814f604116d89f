package com.http.network.model.user;

import com.http.network.model.base.BaseReq;

/**
 * Login request. Phone login sends phone and countryCode with either an SMS code or a password,
 * signed with nonce, timestamp, appId and sign; WeChat login sends wxCode and appid; the password
 * updates send id and password. Fields left null are not sent.
 */
public class AppLoginReq extends BaseReq {
    private String id;
    private String phone;
    private String countryCode;
    private String code;
    private String password;
    private String nonce;
    private String timestamp;
    private String appId;
    private String sign;
    private String wxCode;
    private String appid;

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
