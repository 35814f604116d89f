/*
 * Request holding all points in one string. No parsing or splitting of that string happens here.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class OptimizeWayPointReq extends BaseReq {

    private String points;

    public void setPoints(String points) {
        this.points = points;
    }
}
