/*
 * Holds one stop as read from JSON: names, region and address text, coordinates, position, and
 * arrival date, time and remark. ObjectMapperFactory reads and writes it through its fields, so
 * getter-only values come only from JSON. The setters let the form change stop name, address, lat,
 * lng, position, the arrival values and clearLatLng.
 */
package com.http.network.model.client;

import com.http.network.model.base.ClientModel;

public class OpenStop extends ClientModel {

    private String id;
    private String name;
    private String stopName;
    private String sortName;
    private String manufactorName;
    private String groupName;
    private String pname;
    private String cityname;
    private String adname;
    private String address;
    /**
     * Separate text from lat and lng; nothing here keeps the three in step.
     */
    private String location;
    /**
     * Text, not a double as in OpenPoint; Jackson also reads a JSON number here as its text.
     */
    private String lat;
    private String lng;
    private String remark;
    /**
     * Stays 0 when the JSON omits it; setPosition overrides it.
     */
    private int position;
    /**
     * Date and time are separate strings with no format check here.
     */
    private String arrDate;
    private String arrTime;
    private String arrRemark;
    /**
     * Set once the stop's name and place were copied to the form, so a later edit of the text
     * clears them.
     */
    private boolean clearLatLng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getSortName() {
        return sortName;
    }

    public String getManufactorName() {
        return manufactorName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPname() {
        return pname;
    }

    public String getCityname() {
        return cityname;
    }

    public String getAdname() {
        return adname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRemark() {
        return remark;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getArrDate() {
        return arrDate;
    }

    public void setArrDate(String arrDate) {
        this.arrDate = arrDate;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getArrRemark() {
        return arrRemark;
    }

    public void setArrRemark(String arrRemark) {
        this.arrRemark = arrRemark;
    }

    /**
     * Not transient, unlike OpenCustomize.obj, so model2JsonStr writes this flag along with the
     * stop's data.
     */
    public boolean isClearLatLng() {
        return clearLatLng;
    }

    public void setClearLatLng(boolean clearLatLng) {
        this.clearLatLng = clearLatLng;
    }
}
