/*
 * Response carrying a map from String keys to Integer counts, returned as held by getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

import java.util.Map;

public class CountMsgResp extends BaseResp {

    private Map<String, Integer> data;

    public Map<String, Integer> getData() {
        return data;
    }
}
