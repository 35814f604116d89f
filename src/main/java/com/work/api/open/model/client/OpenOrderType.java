/*
 * One flat shape serves several pick lists, so an entry fills only some fields and leaves the rest
 * null. Every field except shortName has a setter, so code can build or rename entries locally.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

/**
 * One entry of the order types, assign types or cities that the task screens pick from.
 */
public class OpenOrderType extends ClientModel {

    private String id;
    private String typeName;
    private String name;
    /**
     * shortName has no setter, so it keeps whatever value it was filled with.
     */
    private String shortName;
    private String value;
    private String cityName;
    /**
     * driverVehicleType is free text like the other fields; no code here checks it against a fixed
     * set of values.
     */
    private String driverVehicleType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDriverVehicleType() {
        return driverVehicleType;
    }

    public void setDriverVehicleType(String driverVehicleType) {
        this.driverVehicleType = driverVehicleType;
    }
}
