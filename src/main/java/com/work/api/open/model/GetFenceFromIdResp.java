/*
 * Response carrying a single OpenFence payload exposed by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenFence;

public class GetFenceFromIdResp extends BaseResp {
    private OpenFence data;

    public OpenFence getData() {
        return data;
    }

}
