/*
 * Lists workflow users by type, typeId and groupCode; groupCode is a String here, unlike the Long
 * groupCode in AddVehicleReq.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetWorkflowUserListReq extends BaseReq {

    private String type;
    private String typeId;
    private String groupCode;

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
