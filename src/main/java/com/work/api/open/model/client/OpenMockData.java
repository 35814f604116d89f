/*
 * Wraps a list of OpenGroupNode entries that is read through getLngLats and is null until
 * assigned.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

/**
 * 数据模拟
 */

public class OpenMockData  extends ClientModel {



    private List<OpenGroupNode> lngLats;


    public List<OpenGroupNode> getLngLats() {
        return lngLats;
    }
}
