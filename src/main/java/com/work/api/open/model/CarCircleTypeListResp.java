/*
 * Response carrying one OpenCirCleType payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenCirCleType;

public class CarCircleTypeListResp extends BaseResp {
    private OpenCirCleType data;

    public OpenCirCleType getData() {
        return data;
    }
}
