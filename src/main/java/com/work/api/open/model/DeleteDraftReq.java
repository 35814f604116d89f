/*
 * Request naming a table, which defaults to "android_manager_scheduling" unless setTableName
 * replaces it.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class DeleteDraftReq extends BaseReq {
    private String tableName = "android_manager_scheduling";

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
