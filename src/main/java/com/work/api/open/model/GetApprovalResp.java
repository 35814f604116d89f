/*
 * Response whose payload is a list of OpenApproval entries, returned by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenApproval;

import java.util.List;

public class GetApprovalResp extends BaseResp {
    private List<OpenApproval> data;

    public List<OpenApproval> getData() {
        return data;
    }
}
