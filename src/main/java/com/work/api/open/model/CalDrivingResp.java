/*
 * Response carrying one OpenCalDriving payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenCalDriving;

public class CalDrivingResp extends BaseResp{
    private OpenCalDriving data;
    public OpenCalDriving getData() {
        return data;
    }
}
