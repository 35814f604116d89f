/*
 * Response holding a list of OpenCompany items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenCompany;

import java.util.List;

public class ListCompanyByUserResp extends BaseResp{

    private List<OpenCompany> data;

    public List<OpenCompany> getData() {
        return data;
    }
}
