/*
 * Response whose payload is a list of OpenWorkflowUser entries, which getData returns and setData
 * can replace with another list.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenWorkflowUser;

import java.util.List;

public class GetWorkflowUserListResp extends BaseResp {
    private List<OpenWorkflowUser> data;

    public List<OpenWorkflowUser> getData() {
        return data;
    }

    public void setData(List<OpenWorkflowUser> data) {
        this.data = data;
    }
}
