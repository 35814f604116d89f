/*
 * Response holding a list of OpenGroup items from the network client package, read through
 * getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenGroup;

import java.util.List;

public class ListGroupResp extends BaseResp {

    private List<OpenGroup> data;

    public List<OpenGroup> getData() {
        return data;
    }
}
