/*
 * Route estimate: an id, a fee, a time and a distance as floats, a price as text, the path as a
 * list of points and the stops as a separate list.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenRoute extends ClientModel {

    private String id;
    /**
     * estFee and price are independent fields; nothing here converts one into the other.
     */
    private float estFee;
    private String price;
    /**
     * The float estimates read 0 when never set, and no units are fixed here.
     */
    private float estTime;
    private float estMile;
    private List<OpenPoint> pathPoints;
    /**
     * The list fields stay null unless set, and the getters return the stored list itself, not a
     * copy.
     */
    private List<OpenStop> waysPoints;

    public List<OpenStop> getWaysPoints() {
        return waysPoints;
    }

    public void setWaysPoints(List<OpenStop> waysPoints) {
        this.waysPoints = waysPoints;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getEstFee() {
        return estFee;
    }

    public void setEstFee(float estFee) {
        this.estFee = estFee;
    }

    public float getEstMile() {
        return estMile;
    }

    public void setEstMile(float estMile) {
        this.estMile = estMile;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public float getEstTime() {
        return estTime;
    }

    public void setEstTime(float estTime) {
        this.estTime = estTime;
    }

    public List<OpenPoint> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(List<OpenPoint> pathPoints) {
        this.pathPoints = pathPoints;
    }
}
