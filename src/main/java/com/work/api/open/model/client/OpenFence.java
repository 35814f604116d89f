/*
 * Describes a map fence and also serves as the envelope of a paged fence list, where total and
 * items are filled and each item is again an OpenFence. A fence's shape can come from a centre lat
 * and lng with radius, from an adcode string or from the lngLats outline, and the class does not
 * tie any of these to fenceType. All fields are read-only through getters.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;
import com.http.network.model.client.OpenStop;

import java.util.List;

public class OpenFence extends ClientModel {

    private String id;
    private String fenceName;
    private int fenceType;
    private String groupName;
    private String address;
    /**
     * lat and lng are primitive doubles, so an unfilled value reads 0.0 rather than null.
     */
    private double lat;
    private double lng;
    private int radius;
    private String adcode;
    private List<OpenLngLat> lngLats;
    private int alarm;
    /**
     * The enter and out time windows are plain strings, and no format or order is checked here.
     */
    private String enterBeginTime;
    private String enterEndTime;
    private String outBeginTime;
    private String outEndTime;
    private int count;
    private String name;
    private List<OpenStop> wayPoints;
    /**
     * As a page of a list answer, the fences of the page are in items and total counts them all.
     */
    private int total;
    /**
     * Because items holds the same type, a row inside a page has its own total reading 0 and its
     * own items null unless they are filled.
     */
    private List<OpenFence> items;

    public String getId() {
        return id;
    }

    public String getFenceName() {
        return fenceName;
    }

    public int getFenceType() {
        return fenceType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRadius() {
        return radius;
    }

    public String getAdcode() {
        return adcode;
    }

    public List<OpenLngLat> getLngLats() {
        return lngLats;
    }

    public int getAlarm() {
        return alarm;
    }

    public String getEnterBeginTime() {
        return enterBeginTime;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public String getOutBeginTime() {
        return outBeginTime;
    }

    public String getOutEndTime() {
        return outEndTime;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public List<OpenStop> getWayPoints() {
        return wayPoints;
    }

    public int getTotal() {
        return total;
    }

    public List<OpenFence> getItems() {
        return items;
    }
}
