/*
 * Response holding one OpenGoods record as data, handed back by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenGoods;

public class GetGoodFromIdResp extends BaseResp {

    private OpenGoods data;

    public OpenGoods getData() {
        return data;
    }
}
