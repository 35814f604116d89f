/*
 * Request holding a phone with its country code, an openid, an access token and a checkDupRegister
 * int. The setters store values unchanged, and checkDupRegister reads 0 unless it is set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class RegAndLoginReq extends BaseReq {

    /**
     * Phone and country code are kept in separate fields, and nothing here joins or formats them.
     */
    private String phone;
    private String countryCode;
    private String openid;
    private String accessToken;
    private int checkDupRegister;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCheckDupRegister(int checkDupRegister) {
        this.checkDupRegister = checkDupRegister;
    }
}
