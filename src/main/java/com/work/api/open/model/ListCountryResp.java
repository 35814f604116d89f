/*
 * Response holding a list of OpenCountry items, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenCountry;

import java.util.List;

public class ListCountryResp extends BaseResp{

    private List<OpenCountry> data;

    public List<OpenCountry> getData() {
        return data;
    }
}
