/*
 * Response for a waypoint result that can hold benefits and points in two places: directly on the
 * response and inside the nested Data object. The two copies are separate fields, so a caller must
 * check whichever one the payload fills, and getData returns null when no Data object was set.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenStop;

import java.util.List;

public class OptimizeWayPointResp extends BaseResp{
    private String benefits;
    private List<OpenStop> points;
    private OptimizeWayPointResp.Data data;

    public String getBenefits() {
        return benefits;
    }

    public List<OpenStop> getPoints() {
        return points;
    }

    public OptimizeWayPointResp.Data getData() {
        return data;
    }

    public static class Data{
        private String benefits;
        private List<OpenStop> points;

        public String getBenefits() {
            return benefits;
        }

        public List<OpenStop> getPoints() {
            return points;
        }
    }
}
