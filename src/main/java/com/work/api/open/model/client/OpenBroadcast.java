/*
 * Client model holding a url, an icon url, HTML content, a nullable type, a start date and
 * jetTime. Every field has a getter. jetTime alone also has a setter, so it is the one field
 * callers can overwrite on a filled object.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenBroadcast extends ClientModel {

    private String url;
    private String iconUrl;
    private String htmlContent;
    /**
     * Integer, so a missing type reads null.
     */
    private Integer type;
    private String startDate;
    private String jetTime;

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public Integer getType() {
        return type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getJetTime() {
        return jetTime;
    }

    public void setJetTime(String jetTime) {
        this.jetTime = jetTime;
    }
}
