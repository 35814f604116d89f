/*
 * Request holding a use type and a group code as strings. Both setters store values unchecked, and
 * only useType can be read back.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListCustomizeReq extends BaseReq {

    private String useType;
    private String groupCode;

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
