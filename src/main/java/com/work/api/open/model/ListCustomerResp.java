/*
 * Response carrying a single OpenContacts object, the same payload type as ListContactsResp, read
 * through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenContacts;

public class ListCustomerResp extends BaseResp{

    private OpenContacts data;

    public OpenContacts getData() {
        return data;
    }
}
