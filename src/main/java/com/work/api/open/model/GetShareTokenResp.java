/*
 * Response carrying a single OpenShare payload exposed by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenShare;

public class GetShareTokenResp extends BaseResp {
    private OpenShare data;

    public OpenShare getData() {
        return data;
    }

}
