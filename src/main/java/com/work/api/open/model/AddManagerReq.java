/*
 * Request object on BaseReq with eight String fields, all write-only through setters. None of them
 * is checked or combined here, so each stays null until its setter runs.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddManagerReq extends BaseReq {

    private String code;
    private String companyName;
    private String nickname;
    /**
     * countryCode and phone are stored separately, so the caller supplies each part of the number
     * on its own.
     */
    private String countryCode;
    private String phone;
    private String referral;
    private String appid;
    private String wxCode;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
