/*
 * Response holding one OpenScheduling record as data, handed back by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenScheduling;

public class GetSchedulingFromIdResp extends BaseResp {

    private OpenScheduling data;

    public OpenScheduling getData() {
        return data;
    }
}
