/*
 * Serializable data holder for one vehicle: plate number, name, model, capacity, oil type, two int
 * codes, and copies of its driver's id, name and phone. Each field has a plain getter and setter
 * with no checks; the Strings stay null and the ints stay 0 until set.
 */
package com.solriria.admin.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or renaming a field changes the one Java derives, and
 * older serialized copies no longer read back.
 */
public class Vehicle implements Serializable {

    private String id;
    /**
     * The plate number.
     */
    private String name;
    /**
     * The vehicle's own name.
     */
    private String alias;
    private String vehicleModel;
    /**
     * These are ints, so an unset type or status reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int vehicleType;
    private int vehicleStatus;
    /**
     * capacity is a String, like Driver's vehicleCap, so nothing here checks that it is a number.
     */
    private String capacity;
    private String oilType;
    /**
     * The driver fields are separate copies: setting driverId does not fill driverName or
     * driverPhone, and nothing here links them to a Driver object.
     */
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String remark;
    private String extend;
    /**
     * Not derived from name or alias here, so either can change without pinyin or sortLetters
     * changing.
     */
    private String pinyin;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
