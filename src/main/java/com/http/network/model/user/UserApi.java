package com.http.network.model.user;

/**
 * Common parameters: ApiClient adds every non-null field to each call under its field name. The
 * token is the logged-in user's and uniq identifies the device.
 */
public class UserApi {

    private String token;

    private String uniq;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniq(String uniq) {
        this.uniq = uniq;
    }
}
