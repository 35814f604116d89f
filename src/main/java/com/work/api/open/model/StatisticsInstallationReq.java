/*
 * Request extending BaseReq with an app store name and an app model string.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class StatisticsInstallationReq extends BaseReq {

    /**
     * Defaults to "Android", so callers that never call setAppStore send that value, while
     * appModels stays null until set.
     */
    private String appStore = "Android";
    private String appModels;

    public String getAppModels() {
        return appModels;
    }

    public void setAppModels(String appModels) {
        this.appModels = appModels;
    }

    public String getAppStore() {
        return appStore;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }
}
