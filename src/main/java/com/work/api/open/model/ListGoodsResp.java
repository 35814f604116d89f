/*
 * Response whose payload is a list of OpenScheduling records, exposed only through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenScheduling;

import java.util.List;

public class ListGoodsResp extends BaseResp {

    private List<OpenScheduling> data;

    public List<OpenScheduling> getData() {
        return data;
    }
}
