/*
 * Response carrying one OpenDriver object, not a list, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenDriver;

public class ListDriverResp extends BaseResp {

    private OpenDriver data;

    public OpenDriver getData() {
        return data;
    }
}
