/*
 * Response whose payload is a list of strings, returned by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

import java.util.List;

public class GetSalePhoneResp extends BaseResp {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

}
