/*
 * Response carrying one OpenMockData payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenMockData;

public class GetMockAllLngLatsResp extends BaseResp {
    private OpenMockData data;

    public OpenMockData getData() {
        return data;
    }

}
