/*
 * Response whose payload is a list of OpenGroupViolation entries, exposed read-only through
 * getData on top of BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenGroupViolation;

import java.util.List;

public class GroupByVehicleResp extends BaseResp {

    private List<OpenGroupViolation> data;

    public List<OpenGroupViolation> getData() {
        return data;
    }
}
