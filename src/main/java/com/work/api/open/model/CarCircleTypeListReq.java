/*
 * Request model with a paging flag that defaults to true until setPage changes it.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class CarCircleTypeListReq extends BaseReq {
    private boolean isPage = true;

    public void setPage(boolean page) {
        isPage = page;
    }

    public boolean getIsPage() {
        return isPage;
    }
}
