/*
 * Client model holding a company id, a public name and isLatestLogin, readable only through
 * getters. isLatestLogin is a String, not a boolean.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenCompany extends ClientModel {

    private String id;
    private String publicName;
    private String isLatestLogin;

    public String getId() {
        return id;
    }

    public String getPublicName() {
        return publicName;
    }

    public String getIsLatestLogin() {
        return isLatestLogin;
    }
}
