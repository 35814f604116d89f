/*
 * Response carrying a single OpenFence object, not a list, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenFence;

public class ListPathFenceResp extends BaseResp{

    private OpenFence data;

    public OpenFence getData() {
        return data;
    }
}
