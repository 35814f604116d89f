/*
 * A named notice with an id and a default flag; id and name can be set in code, while isDefault
 * has only the isIsDefault getter and reads false unless filled.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenNotice extends ClientModel {

    private String id;
    private String noticeName;
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public boolean isIsDefault() {
        return isDefault;
    }
}
