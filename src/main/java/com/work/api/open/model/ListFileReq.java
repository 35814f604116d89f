/*
 * Request holding an id, a table name and an int type. The setters store values unchecked, and
 * type reads 0 if never set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListFileReq extends BaseReq {

    private String id;
    private String tableName;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
