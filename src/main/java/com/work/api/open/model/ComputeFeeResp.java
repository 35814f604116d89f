/*
 * Response whose payload is one OpenScheduling object, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenScheduling;

public class ComputeFeeResp extends BaseResp{
    private OpenScheduling data;

    public OpenScheduling getData() {
        return data;
    }
}
