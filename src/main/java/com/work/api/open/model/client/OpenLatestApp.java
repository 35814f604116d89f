/*
 * Read-only details of the newest app release: an int code that reads 0 when unset, a version
 * string, the content text and an appUrl string.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenLatestApp extends ClientModel {

    private int code;
    private String version;
    private String content;
    private String appUrl;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
