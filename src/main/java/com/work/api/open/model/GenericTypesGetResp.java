/*
 * Response carrying a single OpenGroup payload exposed by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenGroup;

public class GenericTypesGetResp extends BaseResp {
    private OpenGroup data;

    public OpenGroup getData() {
        return data;
    }
}
