/*
 * Response holding a list of OpenBroadcast items, read through getData, the same payload type as
 * the other broadcast list responses.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenBroadcast;

import java.util.List;

public class ListBannerBroadCastResp extends BaseResp {

    private List<OpenBroadcast> data;

    public List<OpenBroadcast> getData() {
        return data;
    }
}
