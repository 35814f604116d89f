/*
 * Request holding a company, a nick name and an int car type. The setters store values unchanged,
 * and carType reads 0 when it is never set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class UpdateCompanyInfoByRegisterReq extends BaseReq {

    private String company;
    private String nickName;
    private int carType;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }
}
