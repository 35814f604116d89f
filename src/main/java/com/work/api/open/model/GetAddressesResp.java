/*
 * Response whose payload is a list of OpenLngLat points, returned by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenLngLat;

import java.util.List;

public class GetAddressesResp extends BaseResp {

    private List<OpenLngLat> data;
    public List<OpenLngLat> getData() {
        return data;
    }

}
