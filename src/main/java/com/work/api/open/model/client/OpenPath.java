/*
 * Describes a route result: distance and duration strings, a cost and the ordered steps. Every
 * field has a setter, so a path can be built in code as well as read.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenPath extends ClientModel {

    private String distance;
    private String duration;
    /**
     * The path's time cost, itself carried as an OpenPath with only duration set.
     */
    private OpenPath cost;
    private List<OpenStep> steps;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public OpenPath getCost() {
        return cost;
    }

    public void setCost(OpenPath cost) {
        this.cost = cost;
    }

    public List<OpenStep> getSteps() {
        return steps;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through getSteps.
     */
    public void setSteps(List<OpenStep> steps) {
        this.steps = steps;
    }
}
