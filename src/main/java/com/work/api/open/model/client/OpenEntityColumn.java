/*
 * Carries a column definition as read-only data: every field has only a getter, and columnStyle
 * and isRequired are int codes that read 0 when nothing fills them.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenEntityColumn extends ClientModel {

    private String id;
    private String columnName;
    private int columnStyle;
    private int isRequired;
    private String listValue;

    public String getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnStyle() {
        return columnStyle;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getListValue() {
        return listValue;
    }
}
