package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenHeads extends ClientModel {

    private String name;
    /**
     * Key of the column's value in a task's extend JSON, or the name of an OpenScheduling field.
     */
    private String value;
    private int type;
    private int isCustomize;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public int getIsCustomize() {
        return isCustomize;
    }
}
