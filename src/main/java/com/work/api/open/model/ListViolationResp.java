/*
 * Response holding a list of OpenViolation items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenViolation;

import java.util.List;

public class ListViolationResp extends BaseResp{

    private List<OpenViolation> data;

    public List<OpenViolation> getData() {
        return data;
    }
}
