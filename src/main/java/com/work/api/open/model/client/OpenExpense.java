/*
 * Read-only record of an expense type: an id, a type name, an int inOut code that reads 0 when
 * unset, and a remark, each exposed only through a getter.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenExpense extends ClientModel {

    private String id;
    private String typeName;
    private int inOut;
    private String remark;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getInOut() {
        return inOut;
    }

    public String getRemark() {
        return remark;
    }
}
