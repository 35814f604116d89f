/*
 * Latest app request whose force flag stays false unless setForce is called.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetLatestAppReq extends BaseReq {

    private boolean force;

    public void setForce(boolean force) {
        this.force = force;
    }
}
