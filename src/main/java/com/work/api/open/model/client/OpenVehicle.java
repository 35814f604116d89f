/*
 * Carries one vehicle record as plain fields read through getters, covering identity and device,
 * profile and pictures, driver, parent, and latest position and readings. Most values are strings
 * even where they hold numbers or times, so readers parse them and must handle null. Eleven fields
 * also have setters, so callers can change plate, driver phone, country, parent, address,
 * direction, gps status and isDoing after the record is filled. The same type doubles as a page of
 * a list answer through total and items, which makes it nest.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;
import java.util.Map;

public class OpenVehicle extends ClientModel {

    /**
     * Kept apart from vehicleId; the class neither links nor copies one into the other.
     */
    private String id;
    private String vehicleId;
    private String imei;
    /**
     * A primitive int, so an unfilled value reads as 0 and cannot be told apart from a real 0.
     */
    private int imeiDeviceType;
    private String plateNo;
    private String vehicleName;
    private String vehicleModel;
    private String vehicleCap;
    /**
     * Like imeiDeviceType, these three ints read 0 when never filled.
     */
    private int vehicleType;
    private int vehicleStatus;
    private int carType;
    private String vehicleIcon;
    private String vehicleIconName;
    private String vehicleIconUrl;
    /**
     * Icon urls keyed by gps status.
     */
    private Map<String,Object> vehicleIconUrlObj;
    private String vehiclePicture;
    private String drivingLicense;
    private String operatingLicense;
    private String pic1;
    private String pic2;
    private String pic3;
    private String capacity;
    private String dateOfPurchase;
    private String oilType;
    private String maintenanceInterval;
    /**
     * Held as text although totalMiles below is a long, so mileage read from here needs parsing
     * before any arithmetic.
     */
    private String initMiles;
    private String totalTravel;
    private String vin;
    private String engineNo;
    private String oilCostRef;
    private String vioType;
    private String stopLimit;
    /**
     * A pair of bounds kept as strings; the class does not compare them, so any ordering check
     * belongs to the reader.
     */
    private String degreeMin;
    private String degreeMax;
    private String speedLimit;
    private String fatigueLimit;
    private String validity;
    private String weight;
    private String remark;
    /**
     * A long that reads 0 when never filled.
     */
    private long groupCode;
    /**
     * Values of the company's own vehicle columns, keyed by column name.
     */
    private Map<String,String> archivesMap;
    /**
     * Driver id, name and phone are independent strings; only the phone has a setter.
     */
    private String driverId;
    private String driverName;
    private String driverPhone;
    /**
     * Each country field has its own setter, and nothing keeps code, number and name consistent
     * with one another.
     */
    private String countryCode;
    private String countryNumber;
    private String countryName;
    private String parentId;
    private String parentName;
    /**
     * Doubles that read 0.0 when never filled, while endLat and endLng below are strings; convert
     * before mixing the two pairs.
     */
    private double lat;
    private double lng;
    private String address;
    private String endLat;
    private String endLng;
    /**
     * An int with a setter, so callers can overwrite it after the record is filled.
     */
    private int direction;
    private String speed;
    /**
     * An int with a setter; 0 is also what an unfilled record shows.
     */
    private int gpsStatus;
    /**
     * An int rather than a boolean, so test it against a number.
     */
    private int isDoing;
    private String acc;
    private String accTime;
    private String time;
    private String heartbeat;
    private String statusTime;
    private String status;
    private String voltage;
    private String batteryVoltage;
    private String oilVolume;
    private String mainOilVolume;
    private String viceOilVolume;
    private String degree1;
    private int oilStatus;
    private String numSatellite;
    /**
     * Longs, unlike initMiles and totalTravel, which are text; unfilled values read 0.
     */
    private long totalMiles;
    private long todayMiles;
    private String todayVol;
    private String schedulingId;
    private String schContent;
    /**
     * A string, whereas isRestriction below is an int, so the two flags are tested in different
     * forms.
     */
    private String isOnMaintenance;
    private int isRestriction;
    private String count;
    private String averageScore;
    private String distToStartLoc;
    /**
     * A list of OpenScheduling records; it is null, not empty, when never filled.
     */
    private List<OpenScheduling> schedulings;
    /**
     * As a page of a list answer, the vehicles of the page are in items and total counts them all.
     */
    private String total;
    /**
     * Each entry is itself a full OpenVehicle, so the type nests; total is text and must be parsed
     * before comparing it with items.size().
     */
    private List<OpenVehicle> items;

    public String getId() {
        return id;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getImei() {
        return imei;
    }

    public int getImeiDeviceType() {
        return imeiDeviceType;
    }

    public String getPlateNo() {
        return plateNo;
    }

    /**
     * Replaces the plate number as given; no check is made on the value.
     */
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleCap() {
        return vehicleCap;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public int getVehicleStatus() {
        return vehicleStatus;
    }

    public int getCarType() {
        return carType;
    }

    public String getVehicleIcon() {
        return vehicleIcon;
    }

    public String getVehicleIconName() {
        return vehicleIconName;
    }

    public String getVehicleIconUrl() {
        return vehicleIconUrl;
    }

    /**
     * Values are typed Object, so each must be checked or cast before use as a url string; the map
     * is null when never filled.
     */
    public Map<String,Object> getVehicleIconUrlObj() {
        return vehicleIconUrlObj;
    }

    public String getVehiclePicture() {
        return vehiclePicture;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getOperatingLicense() {
        return operatingLicense;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public String getOilType() {
        return oilType;
    }

    public String getMaintenanceInterval() {
        return maintenanceInterval;
    }

    public String getInitMiles() {
        return initMiles;
    }

    public String getTotalTravel() {
        return totalTravel;
    }

    public String getVin() {
        return vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getOilCostRef() {
        return oilCostRef;
    }

    public String getVioType() {
        return vioType;
    }

    public String getStopLimit() {
        return stopLimit;
    }

    public String getDegreeMin() {
        return degreeMin;
    }

    public String getDegreeMax() {
        return degreeMax;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public String getFatigueLimit() {
        return fatigueLimit;
    }

    public String getValidity() {
        return validity;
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

    public Map<String,String> getArchivesMap() {
        return archivesMap;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * A String here, unlike the Object address of OpenTips, so no type check is needed.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getSpeed() {
        return speed;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public int getIsDoing() {
        return isDoing;
    }

    public void setIsDoing(int isDoing) {
        this.isDoing = isDoing;
    }

    public String getAcc() {
        return acc;
    }

    public String getAccTime() {
        return accTime;
    }

    public String getTime() {
        return time;
    }

    public String getHeartbeat() {
        return heartbeat;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public String getStatus() {
        return status;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getBatteryVoltage() {
        return batteryVoltage;
    }

    public String getOilVolume() {
        return oilVolume;
    }

    public String getMainOilVolume() {
        return mainOilVolume;
    }

    public String getViceOilVolume() {
        return viceOilVolume;
    }

    public String getDegree1() {
        return degree1;
    }

    public int getOilStatus() {
        return oilStatus;
    }

    public String getNumSatellite() {
        return numSatellite;
    }

    public long getTotalMiles() {
        return totalMiles;
    }

    public long getTodayMiles() {
        return todayMiles;
    }

    public String getTodayVol() {
        return todayVol;
    }

    public String getSchedulingId() {
        return schedulingId;
    }

    public String getSchContent() {
        return schContent;
    }

    public String getIsOnMaintenance() {
        return isOnMaintenance;
    }

    public int getIsRestriction() {
        return isRestriction;
    }

    public String getCount() {
        return count;
    }

    public String getAverageScore() {
        return averageScore;
    }

    public String getDistToStartLoc() {
        return distToStartLoc;
    }

    public List<OpenScheduling> getSchedulings() {
        return schedulings;
    }

    /**
     * Returns the text as received; parse it before counting, and expect null when the record is
     * not a page.
     */
    public String getTotal() {
        return total;
    }

    public List<OpenVehicle> getItems() {
        return items;
    }
}
