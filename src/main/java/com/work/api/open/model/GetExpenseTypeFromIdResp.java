/*
 * Response carrying one OpenExpense payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenExpense;

public class GetExpenseTypeFromIdResp extends BaseResp {
    private OpenExpense data;

    public OpenExpense getData() {
        return data;
    }

}
