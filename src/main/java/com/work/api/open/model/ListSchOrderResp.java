/*
 * Response holding a list of OpenOrder items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenOrder;

import java.util.List;

public class ListSchOrderResp extends BaseResp {

    private List<OpenOrder> data;

    public List<OpenOrder> getData() {
        return data;
    }
}
