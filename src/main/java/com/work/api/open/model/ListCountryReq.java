/*
 * Request holding one keyword string, stored by its setter without any checks.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListCountryReq extends BaseReq {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
