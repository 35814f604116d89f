/*
 * Request holding one group code string, stored by its setter without checks.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListSchAssignTypesReq extends BaseReq {

    private String groupCode;

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
