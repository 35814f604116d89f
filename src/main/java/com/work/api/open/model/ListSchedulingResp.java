/*
 * Response carrying one OpenItemScheduling object, built on SchedulingExtendHandleResp instead of
 * on BaseResp directly.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenItemScheduling;

public class ListSchedulingResp extends SchedulingExtendHandleResp{

    private OpenItemScheduling data;

    public OpenItemScheduling getData() {
        return data;
    }
}
