/*
 * Response whose payload is a list of OpenExpenseReport entries, returned by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenExpenseReport;

import java.util.List;

public class GetExpenseReportResp extends BaseResp {
    private List<OpenExpenseReport> data;

    public List<OpenExpenseReport> getData() {
        return data;
    }
}
