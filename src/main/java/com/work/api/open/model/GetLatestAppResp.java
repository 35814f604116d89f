/*
 * Response carrying one OpenLatestApp payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenLatestApp;

public class GetLatestAppResp extends BaseResp {
    private OpenLatestApp data;

    public OpenLatestApp getData() {
        return data;
    }
}
