/*
 * Request holding an int use type and a group code string. useType reads 0 if it is never set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListOrderTypeReq extends BaseReq {

    private int useType;
    private String groupCode;

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
