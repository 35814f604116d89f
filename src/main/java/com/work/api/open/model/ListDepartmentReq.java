/*
 * Request extending BaseReq with a single contactsId string, which stays null until setContactsId
 * is called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListDepartmentReq extends BaseReq{
    private String contactsId;

    public void setContactsId(String contactsId){
        this.contactsId = contactsId;
    }
    public String getContactsId(){
        return this.contactsId;
    }
}
