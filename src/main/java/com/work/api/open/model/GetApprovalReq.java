/*
 * Requests approval data by an int type and a String typeId, both stored as given.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetApprovalReq extends BaseReq {

    private int type;
    private String typeId;
    /**
     * isWorkFlow stays false until setIsWorkFlow is called.
     */
    private boolean isWorkFlow;

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setIsWorkFlow(boolean isWorkFlow) {
        this.isWorkFlow = isWorkFlow;
    }
}
