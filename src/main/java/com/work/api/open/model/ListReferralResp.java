/*
 * Response holding a list of OpenReferral items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenReferral;

import java.util.List;

public class ListReferralResp extends BaseResp {

    private List<OpenReferral> data;

    public List<OpenReferral> getData() {
        return data;
    }
}
