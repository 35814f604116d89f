/*
 * Response whose payload is a single string returned by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

public class AliPhoneResp extends BaseResp {
    private String data;

    public String getData() {
        return this.data;
    }
}
