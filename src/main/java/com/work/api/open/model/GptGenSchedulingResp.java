/*
 * Response carrying a string-keyed map of untyped values, exposed read-only through getData.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

import java.util.Map;

public class GptGenSchedulingResp extends BaseResp{

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
