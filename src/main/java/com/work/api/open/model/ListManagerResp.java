/*
 * Response holding a list of OpenWorkflowUser items; unlike most response models here it also has
 * setData, so the payload can be replaced after construction.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenWorkflowUser;

import java.util.List;

public class ListManagerResp extends BaseResp {

    private List<OpenWorkflowUser> data;

    public List<OpenWorkflowUser> getData() {
        return data;
    }
    public void setData( List<OpenWorkflowUser> data) {
        this.data = data;
    }
}
