/*
 * Response holding a list of OpenCustomerTree items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenCustomerTree;

import java.util.List;

public class ListCustomerTreeResp extends BaseResp{

    private List<OpenCustomerTree> data;

    public List<OpenCustomerTree> getData() {
        return data;
    }
}
