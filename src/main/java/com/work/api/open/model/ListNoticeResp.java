/*
 * Response holding a list of OpenNotice items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenNotice;

import java.util.List;

public class ListNoticeResp extends BaseResp{

    private List<OpenNotice> data;

    public List<OpenNotice> getData() {
        return data;
    }
}
