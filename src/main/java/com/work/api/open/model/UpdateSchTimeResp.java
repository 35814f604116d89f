/*
 * Response whose payload is a plain string, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

public class UpdateSchTimeResp extends BaseResp {

    private String data;

    public String getData() {
        return data;
    }
}
