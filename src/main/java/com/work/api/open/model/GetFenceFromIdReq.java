/*
 * Looks up a fence by id together with a type String, both stored as given.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetFenceFromIdReq extends BaseReq {

    private String id;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
