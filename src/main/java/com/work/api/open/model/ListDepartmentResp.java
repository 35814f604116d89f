/*
 * Response holding a list of OpenContacts items, unlike the single-object contacts responses, read
 * through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenContacts;

import java.util.List;

public class ListDepartmentResp extends BaseResp {

    private List<OpenContacts> data;

    public List<OpenContacts> getData() {
        return data;
    }
}
