/*
 * Sends latitudes and longitudes as two Strings, lats and lngs, each holding however many values
 * the caller packs in.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class GetAddressesReq extends BaseReq {

    private String lats;
    private String lngs;

    public void setLats(String lats) {
        this.lats = lats;
    }

    public void setLngs(String lngs) {
        this.lngs = lngs;
    }
}
