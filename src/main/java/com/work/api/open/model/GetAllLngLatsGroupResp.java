/*
 * Response whose payload is a list of OpenGroupNode entries, returned as is by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenGroupNode;

import java.util.List;

public class GetAllLngLatsGroupResp extends BaseResp {
    private List<OpenGroupNode> data;

    public List<OpenGroupNode> getData() {
        return data;
    }
}
