/*
 * Carries the data for adding a vehicle as a request object built on BaseReq: a caller creates it
 * and fills fields through the setters. Each setter stores its argument unchanged, with no parsing
 * or checks, so numeric-looking values such as capacity, weight or the speed and stop limits stay
 * exactly as the text given. Apart from id, no field has a getter here, so nothing in this class
 * reads the other values back.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddVehicleReq extends BaseReq {

    /**
     * id is the only field with a getter; it stays null until setId is called, so getId returns
     * null on a fresh request.
     */
    private String id;
    private String plateNo;
    private String vehicleName;
    private String vehicleIcon;
    /**
     * The int fields vehicleType, vehicleStatus and carType hold 0 when their setters are never
     * called, so an unset value cannot be told apart from an explicit 0.
     */
    private int vehicleType;
    private String vehicleModel;
    private String capacity;
    private int vehicleStatus;
    private String driverName;
    private String driverPhone;
    private int carType;
    private String countryCode;
    private String oilType;
    /**
     * dateOfPurchase is a plain String; no date format is checked or converted here.
     */
    private String dateOfPurchase;
    private String vioType;
    private String vin;
    private String engineNo;
    private String oilCostRef;
    private String imei;
    /**
     * The fields from stopLimit to fatigueLimit are Strings, so a value such as "80" is stored as
     * that text and no parsing happens in this class.
     */
    private String stopLimit;
    private String degreeMin;
    private String degreeMax;
    private String speedLimit;
    private String fatigueLimit;
    private String drivingLicense;
    private String vehiclePicture;
    private String operatingLicense;
    private String pic1;
    private String pic2;
    private String pic3;
    private String weight;
    /**
     * groupCode is a boxed Long, so unlike the int fields it stays null rather than 0 when never
     * set.
     */
    private Long groupCode;
    private String file;
    private String remark;
    /**
     * columnValueMap is held as a single String, not a Map; whatever key-value layout it carries
     * is built by the caller.
     */
    private String columnValueMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleIcon(String vehicleIcon) {
        this.vehicleIcon = vehicleIcon;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setVehicleStatus(int vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public void setVioType(String vioType) {
        this.vioType = vioType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setOilCostRef(String oilCostRef) {
        this.oilCostRef = oilCostRef;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setStopLimit(String stopLimit) {
        this.stopLimit = stopLimit;
    }

    public void setDegreeMin(String degreeMin) {
        this.degreeMin = degreeMin;
    }

    public void setDegreeMax(String degreeMax) {
        this.degreeMax = degreeMax;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setFatigueLimit(String fatigueLimit) {
        this.fatigueLimit = fatigueLimit;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setVehiclePicture(String vehiclePicture) {
        this.vehiclePicture = vehiclePicture;
    }

    public void setOperatingLicense(String operatingLicense) {
        this.operatingLicense = operatingLicense;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setGroupCode(Long groupCode) {
        this.groupCode = groupCode;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setColumnValueMap(String columnValueMap) {
        this.columnValueMap = columnValueMap;
    }
}
