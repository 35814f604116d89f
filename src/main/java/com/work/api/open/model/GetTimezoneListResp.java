/*
 * Response whose payload is a list of OpenTimezone entries, returned by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenTimezone;

import java.util.List;

public class GetTimezoneListResp extends BaseResp {
    private List<OpenTimezone> data;

    public List<OpenTimezone> getData() {
        return data;
    }

}
