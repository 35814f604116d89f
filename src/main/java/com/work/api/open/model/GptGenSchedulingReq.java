/*
 * Request model holding one rawText string, which is set and read through its accessors.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GptGenSchedulingReq extends BaseReq {
    private String rawText;

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public String getRawText() {
        return rawText;
    }
}
