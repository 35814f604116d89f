/*
 * Response holding a list of OpenWorkTime items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenWorkTime;

import java.util.List;

public class ListWorkTimeResp extends BaseResp {

    private List<OpenWorkTime> data;

    public List<OpenWorkTime> getData() {
        return data;
    }
}
