/*
 * Request holding an id and an index, both strings. The index is not parsed as a number here.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class SpliceGoodsReq extends BaseReq {

    private String id;
    private String index;

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
