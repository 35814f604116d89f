/*
 * Filters a generic type listing by id, relatedTable and columnName; each is a String that stays
 * null unless its setter is called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GenericTypesListReq extends BaseReq {

    private String id;
    private String relatedTable;
    private String columnName;

    public void setId(String id) {
        this.id = id;
    }

    public void setRelatedTable(String relatedTable) {
        this.relatedTable = relatedTable;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
