/*
 * Request holding a keyword, an int stop type and offset and length paging. The setters store
 * values unchecked, and the three int fields read 0 until set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListStopReq extends BaseReq {

    private String keyword;
    private int stopType;
    private int offset;
    private int length;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
