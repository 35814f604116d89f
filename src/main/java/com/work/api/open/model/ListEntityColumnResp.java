/*
 * Response holding a list of OpenEntityColumn items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenEntityColumn;

import java.util.List;

public class ListEntityColumnResp extends BaseResp{

    private List<OpenEntityColumn> data;

    public List<OpenEntityColumn> getData() {
        return data;
    }
}
