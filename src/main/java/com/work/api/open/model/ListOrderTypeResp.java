/*
 * Response holding a list of OpenOrderType items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenOrderType;

import java.util.List;

public class ListOrderTypeResp extends BaseResp{
    private List<OpenOrderType> data;

    public List<OpenOrderType> getData() {
        return data;
    }
}
