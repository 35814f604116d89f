/*
 * Models one traffic segment with a status and a polyline, and nests further OpenStep segments in
 * tmcs, so steps can form a tree.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenStep extends ClientModel {


    /**
     * Starts as an empty string rather than null, so getTmc_status returns non-null unless null is
     * set explicitly.
     */
    private String tmc_status = "";
    private String tmc_polyline;
    /**
     * Child segments of the same type; null until setTmcs assigns a list.
     */
    private List<OpenStep> tmcs;


    public String getTmc_status() {
        return tmc_status;
    }

    public void setTmc_status(String tmc_status) {
        this.tmc_status = tmc_status;
    }

    public List<OpenStep> getTmcs() {
        return tmcs;
    }

    public void setTmcs(List<OpenStep> tmcs) {
        this.tmcs = tmcs;
    }

    public String getTmc_polyline() {
        return tmc_polyline;
    }

    public void setTmc_polyline(String tmc_polyline) {
        this.tmc_polyline = tmc_polyline;
    }
}
