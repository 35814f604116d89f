/*
 * Request holding one int entity type, which reads 0 until its setter is called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListEntityColumnReq extends BaseReq {

    private int entityType;

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }
}
