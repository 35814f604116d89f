/*
 * Request extending BaseReq with a single companyId string, which stays null until setCompanyId is
 * called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class LoginByLoginTokenReq extends BaseReq{
    private String companyId;

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }
    public String getCompanyId(){
        return this.companyId;
    }
}
