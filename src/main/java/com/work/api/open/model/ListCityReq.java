/*
 * Request extending BaseReq with one groupCode string, set and read through plain accessors, which
 * stays null until setGroupCode is called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListCityReq extends BaseReq{
    private String groupCode;

    public void setGroupCode(String groupCode){
        this.groupCode = groupCode;
    }
    public String getGroupCode(){
        return this.groupCode;
    }
}
