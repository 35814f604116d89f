/*
 * Pairs a display name with a timezone string; both are read-only through their getters.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenTimezone extends ClientModel {

    private String name;
    private String timezone;

    public String getName() {
        return name;
    }

    public String getTimezone() {
        return timezone;
    }
}
