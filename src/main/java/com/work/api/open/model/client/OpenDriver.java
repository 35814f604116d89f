/*
 * Client model of a driver, holding names, phone and location details, user type and status, idNo,
 * licence number and date of joining, an emergency contact, a long group code and a map of custom
 * column values. It also carries a vehicle assignment, task and scheduling state, and a list of
 * OpenScheduling records. Through total and items it also serves as a page of drivers. Setters
 * exist only for id, driverId, plateNo, the three on-leave, restriction and maintenance strings,
 * the vehicle id, name and model, defaultVehicle, driverName, driverPhone and taskStatus.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;
import java.util.Map;

public class OpenDriver extends ClientModel {

    /**
     * id and driverId are separate fields, each with its own getter and setter, and nothing here
     * keeps them equal.
     */
    private String id;
    private String driverId;
    private String userName;
    private String nickname;
    private String phone;
    private String countryCode;
    private String countryNumber;
    private String shortNumber;
    private String timezone;
    private String email;
    /**
     * userType and userStatus are ints that read 0 when not filled.
     */
    private int userType;
    private int userStatus;
    private String plateNo;
    private String idNo;
    private String licenseNo;
    private String dateOfJoin;
    private String emergencyContact;
    private String emergencyPhone;
    private String homeAddress;
    private String weight;
    private String remark;
    /**
     * groupCode is a long, while request classes such as ListDriverReq take group codes as
     * strings, so it must be converted before it is reused there.
     */
    private long groupCode;
    /**
     * Values of the company's own driver columns, keyed by column name.
     */
    private Map<String,String> archivesMap;
    /**
     * These three states are strings rather than booleans, so whatever fills them sets their
     * encoding. The setters accept any value, including null.
     */
    private String isOnLeave;
    private String isRestriction;
    private String isOnMaintenance;
    private String vehicleId;
    private String vehicleName;
    private String vehicleModel;
    /**
     * defaultVehicle is a primitive boolean, so an unfilled value reads false.
     */
    private boolean defaultVehicle;
    /**
     * driverName and driverPhone are separate fields from nickname and phone, and nothing here
     * keeps the pairs in step.
     */
    private String driverName;
    private String driverPhone;
    /**
     * taskStatus can be set but schedulingStatus cannot. Both read 0 when not filled.
     */
    private int taskStatus;
    private int schedulingStatus;
    private List<OpenScheduling> schedulings;
    /**
     * As a page of a list answer, the drivers of the page are in items and total counts them all.
     */
    private int total;
    private List<OpenDriver> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getEmail() {
        return email;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getDateOfJoin() {
        return dateOfJoin;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getWeight() {
        return weight;
    }

    public String getRemark() {
        return remark;
    }

    public long getGroupCode() {
        return groupCode;
    }

    /**
     * Returns the map itself, not a copy, so changes a caller makes show in this object. The map
     * is null unless it is filled.
     */
    public Map<String,String> getArchivesMap() {
        return archivesMap;
    }

    public String getIsOnLeave() {
        return isOnLeave;
    }

    public void setIsOnLeave(String isOnLeave) {
        this.isOnLeave = isOnLeave;
    }

    public String getIsRestriction() {
        return isRestriction;
    }

    public void setIsRestriction(String isRestriction) {
        this.isRestriction = isRestriction;
    }

    public String getIsOnMaintenance() {
        return isOnMaintenance;
    }

    public void setIsOnMaintenance(String isOnMaintenance) {
        this.isOnMaintenance = isOnMaintenance;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public boolean isDefaultVehicle() {
        return defaultVehicle;
    }

    public void setDefaultVehicle(boolean defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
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

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getSchedulingStatus() {
        return schedulingStatus;
    }

    /**
     * Returns the list itself, which is null unless filled, so changes a caller makes to it show
     * in this object.
     */
    public List<OpenScheduling> getSchedulings() {
        return schedulings;
    }

    /**
     * total counts all drivers while items holds one page, so items.size() can be less than total.
     */
    public int getTotal() {
        return total;
    }

    public List<OpenDriver> getItems() {
        return items;
    }
}
