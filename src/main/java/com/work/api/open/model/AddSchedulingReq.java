/*
 * Request object on BaseReq that collects a scheduling entry as Strings plus one boolean, filled
 * through setters. Unlike the other request types in this package, nearly every field here also
 * has a getter. The exceptions are id and needSplit, which have setters only, so code that works
 * only through getters never sees their values. Every String starts as null and needSplit as
 * false.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddSchedulingReq extends BaseReq {

    /**
     * The whole request is also saved as JSON in a draft's keyword and read back through the
     * getters when the draft is applied.
     */
    private String id;
    /**
     * Several fields come in id and name pairs: customerId and customerName, orderTypeId and
     * orderTypeName, cityId and cityName, settleId and settlementName, noticeId and noticeName.
     * Each half has its own setter, so a caller that changes one must also set the other or the
     * pair will disagree.
     */
    private String customerName;
    private String customerId;
    /**
     * customerAllName is separate from customerName, and neither is derived from the other.
     */
    private String customerAllName;
    private String contactsName;
    private String contactsId;
    private String contactsPhone;
    private String contactsAddress;
    /**
     * countryCode, countryName and countryNumber are three independent Strings, and the class
     * keeps no link between them.
     */
    private String countryCode;
    private String countryName;
    private String countryNumber;
    private String orderTypeId;
    private String orderTypeName;
    private String cityId;
    private String cityName;
    /**
     * schAssignType and schAssignTypeName are a code and its label stored apart. Both are plain
     * Strings, and no allowed set of values is enforced here.
     */
    private String schAssignType;
    private String schAssignTypeName;
    private String startName;
    /**
     * Coordinates are Strings here, not doubles as in AddFenceReq. An empty or non-numeric value
     * therefore passes through untouched, and any parsing happens in the caller.
     */
    private String startLat;
    private String startLng;
    private String endName;
    private String endLat;
    private String endLng;
    /**
     * Start and end are each split into a date String and a time String. Nothing here checks their
     * format or that the end comes after the start.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String driverMessage;
    private String extend;
    private String file;
    private String driverId;
    private String vehicleId;
    /**
     * driverVehicleJson sits next to the single driverId and vehicleId fields. All three are set
     * independently, so this class does not keep them consistent with each other.
     */
    private String driverVehicleJson;
    private String settlementName;
    private String settleId;
    /**
     * Fees are Strings, so each amount keeps whatever text and decimal form the caller gives;
     * nothing here adds them up or rounds them.
     */
    private String jobFee;
    private String driverFee;
    /**
     * routeJson is opaque text to this class, so any route structure must be encoded before
     * setRouteJson is called.
     */
    private String routeJson;
    private boolean needSplit;
    /**
     * requestGroupCode is a String here, whereas the other request types in this package hold
     * groupCode as a Long.
     */
    private String requestGroupCode;
    private String myGroupName;
    private String noticeId;
    private String noticeName;
    private String remark;
    /**
     * llmRawText is stored and returned exactly as given, as every other field here is.
     */
    private String llmRawText;

    /**
     * setId has no matching getter, so an id set here cannot be read back from this object.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerAllName() {
        return customerAllName;
    }

    public void setCustomerAllName(String customerAllName) {
        this.customerAllName = customerAllName;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSchAssignType() {
        return schAssignType;
    }

    public void setSchAssignType(String schAssignType) {
        this.schAssignType = schAssignType;
    }

    public String getSchAssignTypeName() {
        return schAssignTypeName;
    }

    public void setSchAssignTypeName(String schAssignTypeName) {
        this.schAssignTypeName = schAssignTypeName;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDriverMessage() {
        return driverMessage;
    }

    public void setDriverMessage(String driverMessage) {
        this.driverMessage = driverMessage;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getDriverVehicleJson() {
        return driverVehicleJson;
    }

    public void setDriverVehicleJson(String driverVehicleJson) {
        this.driverVehicleJson = driverVehicleJson;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public void setSettlementName(String settlementName) {
        this.settlementName = settlementName;
    }

    public String getSettleId() {
        return settleId;
    }

    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public String getJobFee() {
        return jobFee;
    }

    public void setJobFee(String jobFee) {
        this.jobFee = jobFee;
    }

    public String getDriverFee() {
        return driverFee;
    }

    public void setDriverFee(String driverFee) {
        this.driverFee = driverFee;
    }

    public String getRouteJson() {
        return routeJson;
    }

    public void setRouteJson(String routeJson) {
        this.routeJson = routeJson;
    }

    /**
     * needSplit has only a setter, so its value cannot be read back through this class and stays
     * false unless this is called.
     */
    public void setNeedSplit(boolean needSplit) {
        this.needSplit = needSplit;
    }

    public String getRequestGroupCode() {
        return requestGroupCode;
    }

    public void setRequestGroupCode(String requestGroupCode) {
        this.requestGroupCode = requestGroupCode;
    }

    public String getMyGroupName() {
        return myGroupName;
    }

    public void setMyGroupName(String myGroupName) {
        this.myGroupName = myGroupName;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLlmRawText() {
        return llmRawText;
    }

    public void setLlmRawText(String llmRawText) {
        this.llmRawText = llmRawText;
    }
}
