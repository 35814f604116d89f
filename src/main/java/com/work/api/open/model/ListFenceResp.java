/*
 * Response holding a list of OpenFence items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenFence;

import java.util.List;

public class ListFenceResp extends BaseResp {

    private List<OpenFence> data;

    public List<OpenFence> getData() {
        return data;
    }
}
