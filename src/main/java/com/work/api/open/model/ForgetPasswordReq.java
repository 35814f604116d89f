/*
 * Carries phone, countryCode, a code and a new password for a password reset request; each setter
 * stores its String unchanged and nothing here reads them back.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ForgetPasswordReq extends BaseReq {

    private String phone;
    private String code;
    private String password;
    private String countryCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
