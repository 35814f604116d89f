/*
 * Response holding a list of OpenStop items from the network client package, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenStop;

import java.util.List;

public class ListStopResp extends BaseResp {

    private List<OpenStop> data;

    public List<OpenStop> getData() {
        return data;
    }
}
