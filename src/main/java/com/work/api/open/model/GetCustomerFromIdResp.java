/*
 * Response carrying one OpenContacts payload, read through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenContacts;

public class GetCustomerFromIdResp extends BaseResp {
    private OpenContacts data;

    public OpenContacts getData() {
        return data;
    }
}
