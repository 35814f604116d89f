/*
 * Request for saving a draft, extending BaseReq with a keyword and four string fields preset in
 * their initializers, so a new instance already carries a table name, a type label and two code
 * values.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class SaveDraftReq extends BaseReq{

    private String keyword;
    /**
     * These presets are plain strings that each setter replaces outright, while keyword alone
     * starts null until setKeyword is called.
     */
    private String isSettled = "15";
    private String tableName = "android_manager_scheduling";
    private String typeName = "排班";
    private String inOut = "31";

    public SaveDraftReq() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIsSettled() {
        return isSettled;
    }

    public void setIsSettled(String isSettled) {
        this.isSettled = isSettled;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getInOut() {
        return inOut;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }
}
