package com.work.api.open.model;

import com.http.network.model.base.BaseResp;

public class GetDraftResp extends BaseResp {

    /**
     * The draft comes back in the shape saveDraft stored it; keyword holds the saved request
     * as JSON text.
     */
    private SaveDraftReq data;

    public SaveDraftReq getData() {
        return data;
    }
}
