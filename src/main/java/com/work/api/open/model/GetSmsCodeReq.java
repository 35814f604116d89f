/*
 * Carries an SMS code request: phone and countryCode, the int smsType and userType, which read 0
 * unless set, an optional voice flag, and the nonce, timestamp, appId and sign Strings.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetSmsCodeReq extends BaseReq {

    private String phone;
    private String countryCode;
    private int smsType;
    private int userType;
    /**
     * voice is a boxed Boolean, so it can stay null, which differs from an explicit false.
     */
    private Boolean voice;
    private String nonce;
    private String timestamp;
    private String appId;
    /**
     * No signing happens in this class; sign holds whatever String the caller supplies.
     */
    private String sign;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVoice(Boolean voice) {
        this.voice = voice;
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
}
