/*
 * Holds one generic type entry to add: id, name, weight and remark, plus relatedTable and
 * columnName naming the table and column it belongs to. All six fields are write-only Strings set
 * through plain setters.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GenericTypesAddReq extends BaseReq {

    private String id;
    private String name;
    private String weight;
    private String remark;
    private String relatedTable;
    private String columnName;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRelatedTable(String relatedTable) {
        this.relatedTable = relatedTable;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
