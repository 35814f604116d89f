/*
 * Response carrying one OpenNowTimestamp payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenNowTimestamp;

public class GetNowTimestampResp extends BaseResp {
    private OpenNowTimestamp data;

    public OpenNowTimestamp getData() {
        return data;
    }
}
