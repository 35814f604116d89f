/*
 * Response carrying a single OpenDriver payload exposed by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenDriver;

public class GetDriverFromIdResp extends BaseResp {
    private OpenDriver data;

    public OpenDriver getData() {
        return data;
    }

}
