/*
 * Response holding a list of OpenCustomize items from the network client package, read through
 * getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenCustomize;

import java.util.List;

public class ListCustomizeResp extends BaseResp {

    private List<OpenCustomize> data;

    public List<OpenCustomize> getData() {
        return data;
    }
}
