/*
 * Response whose payload is a list of OpenSchedulingReport entries, returned by getData.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenSchedulingReport;

import java.util.List;

public class GetSchedulingReportResp extends com.http.network.model.base.BaseResp {
    private List<OpenSchedulingReport> data;

    public List<OpenSchedulingReport> getData() {
        return data;
    }


}
