/*
 * Response holding a list of OpenBroadcast items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenBroadcast;

import java.util.List;

public class ListBroadcastResp extends BaseResp{

    private List<OpenBroadcast> data;

    public List<OpenBroadcast> getData() {
        return data;
    }
}
