/*
 * Response holding a list of OpenBroadcast items, the same payload as the other broadcast list
 * responses, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenBroadcast;

import java.util.List;

public class ListDealBroadCastResp extends BaseResp {

    private List<OpenBroadcast> data;

    public List<OpenBroadcast> getData() {
        return data;
    }
}
