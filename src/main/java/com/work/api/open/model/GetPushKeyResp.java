/*
 * Response carrying a single OpenPush payload exposed by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenPush;

public class GetPushKeyResp extends BaseResp {
    private OpenPush data;

    public OpenPush getData() {
        return data;
    }
}
