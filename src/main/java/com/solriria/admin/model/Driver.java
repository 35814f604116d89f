/*
 * Serializable data holder for one driver: id, name and phone, two int codes, and copies of the
 * data of the driver's vehicle (vehicleId, plateNo, alias, vehicleModel, vehicleCap). Each field
 * has a plain getter and setter with no checks, and the Strings stay null until set.
 */
package com.solriria.admin.model;

import java.io.Serializable;

public class Driver implements Serializable {

    private String id;
    private String name;
    private String phone;
    /**
     * These are plain ints, so an unset status or type reads as 0 rather than as missing.
     */
    private int userStatus;
    private int userType;
    /**
     * The vehicle fields are this object's own values; changing them does not touch any Vehicle
     * object. Vehicle keeps driverId, driverName and driverPhone the same way, so the two agree
     * only when both sides are set.
     */
    private String plateNo;
    /**
     * The name of the driver's vehicle.
     */
    private String alias;
    private String vehicleId;
    private String vehicleModel;
    private String vehicleCap;
    private String remark;
    private String extend;
    /**
     * Not derived from name here, so setting the name leaves pinyin and sortLetters unchanged.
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleCap() {
        return vehicleCap;
    }

    public void setVehicleCap(String vehicleCap) {
        this.vehicleCap = vehicleCap;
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
