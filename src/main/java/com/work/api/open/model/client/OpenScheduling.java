/*
 * Models a scheduled task as the list and detail screens read it, and also serves as the row type
 * of the driver and vehicle views, where schedulings groups further OpenScheduling objects by
 * date. A task carries status codes, customer and contact data, planned and actual ends, weather
 * at both ends, fees, goods data, and an assigned driver and vehicle beside the sons list. Extra
 * values travel in openExtend, taskOpenExtend and jsonObject, and list columns described by
 * OpenHeads read either jsonObject by key or a field of this class by name. Only id, the three
 * country fields and the goods name and code have setters; every other field stays as filled.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.client.OpenRoute;

import java.util.List;
import java.util.Map;

public class OpenScheduling extends ClientModel {

    private String id;
    /**
     * The status fields and closed are int codes whose values are not defined here; an unfilled
     * one reads 0, which cannot be told apart from a real 0 code.
     */
    private int schedulingType;
    private int schedulingStatus;
    private int taskStatus;
    private int goodsStatus;
    private int closed;
    private String closeDraftId;
    /**
     * isDeleted is a String while isGrab and isConflict are ints, so isDeleted is checked by
     * comparing text and the other two by comparing numbers.
     */
    private String isDeleted;
    private int isGrab;
    private int isConflict;
    private String groupSchId;
    private String orderNumber;
    private String taskNumber;
    private String createName;
    /**
     * date is text, and the keys of schedulings are strings too, so matching a task to a day is a
     * string comparison that works only if both sides use the same format.
     */
    private String date;
    private String customerId;
    private String customerName;
    private String customerAllName;
    private String contactsId;
    private String contactsName;
    private String contactsNickName;
    private String contactsPhone;
    private String contactsAddress;
    /**
     * The three country fields have setters, so a screen can change the country on a loaded task;
     * nothing here checks that the code, name and number still belong together.
     */
    private String countryCode;
    private String countryName;
    private String countryNumber;
    private String settleId;
    private String settlementName;
    private String groupCode;
    private String groupName;
    private String cityId;
    private String cityName;
    /**
     * orderTypeId and orderType, like cityId and cityName or schAssignType and schAssignTypeName,
     * are id and name pairs with getters only, so they stay as loaded.
     */
    private String orderTypeId;
    private String orderType;
    private String driverVehicleType;
    private String schAssignType;
    private String schAssignTypeName;
    private String noticeId;
    private String noticeName;
    private String routeName;
    private OpenRoute routeDetail;
    /**
     * Each planned end has a stop string, a name and coordinates as strings; the actual fields
     * below record the actual ends separately, so code that shows a trip picks one set or the
     * other.
     */
    private String startStop;
    private String startName;
    private String startLat;
    private String startLng;
    private String endStop;
    private String endName;
    private String endLat;
    private String endLng;
    /**
     * Dates and times are split across four strings, so a full start moment needs startDate and
     * startTime read together, and the same holds for the end.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String actualStart;
    private String actualStartName;
    private String actualEnd;
    private String actualEndName;
    /**
     * startWeather and endWeather are objects that stay null when not filled, so code reading them
     * checks for null first.
     */
    private OpenWeather startWeather;
    private OpenWeather endWeather;
    /**
     * mileage, minute and rangeMinute are strings, so a numeric sort must parse them first;
     * compared as text, "10" comes before "9".
     */
    private String mileage;
    private String minute;
    private String rangeMinute;
    private String jobFee;
    private String driverFee;
    private String driverMessage;
    private String remark;
    private String star;
    private String content;
    /**
     * goodsName and goodsCode can be set here but quantity and weight cannot, so editing goods
     * through this class changes the label and not the amounts.
     */
    private String goodsName;
    private String goodsCode;
    private String quantity;
    private String weight;
    /**
     * pickedCount and notPickedCount are ints that read 0 when unfilled; nothing here ties them to
     * any other field.
     */
    private int pickedCount;
    private int notPickedCount;
    /**
     * The single driver and vehicle fields sit beside sons; both can be filled at once, and the
     * class does not keep them in agreement.
     */
    private String driverId;
    private String driverName;
    private String driverPhone;
    private String vehicleId;
    private String plateNo;
    private String vehicleName;
    private String vehicleModel;
    /**
     * isOnLeave, isRestriction and isOnMaintenance are strings, not booleans, so checking them
     * means comparing text.
     */
    private String isOnLeave;
    private String isRestriction;
    private String isOnMaintenance;
    /**
     * The drivers and vehicles the task is assigned to.
     */
    private List<OpenDriver> sons;
    /**
     * In the driver and vehicle views, a row's tasks keyed by date.
     */
    private Map<String,List<OpenScheduling>> schedulings;
    /**
     * openExtend and taskOpenExtend are two separate OpenExtend holders that nothing here merges,
     * so code reads the one it needs.
     */
    private OpenExtend openExtend;
    private OpenExtend taskOpenExtend;
    /**
     * The task's extend values keyed by name, read by the list columns.
     */
    private Map<String,Object> jsonObject;

    public String getId() {
        return id;
    }

    /**
     * Stores the new id as given and changes nothing else, so groupSchId and the nested lists keep
     * their values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getSchedulingType() {
        return schedulingType;
    }

    public int getSchedulingStatus() {
        return schedulingStatus;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public int getClosed() {
        return closed;
    }

    public String getCloseDraftId() {
        return closeDraftId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public int getIsGrab() {
        return isGrab;
    }

    public int getIsConflict() {
        return isConflict;
    }

    public String getGroupSchId() {
        return groupSchId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public String getCreateName() {
        return createName;
    }

    public String getDate() {
        return date;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAllName() {
        return customerAllName;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsNickName() {
        return contactsNickName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getContactsAddress() {
        return contactsAddress;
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

    public String getSettleId() {
        return settleId;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDriverVehicleType() {
        return driverVehicleType;
    }

    public String getSchAssignType() {
        return schAssignType;
    }

    public String getSchAssignTypeName() {
        return schAssignTypeName;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getRouteName() {
        return routeName;
    }

    public OpenRoute getRouteDetail() {
        return routeDetail;
    }

    public String getStartStop() {
        return startStop;
    }

    public String getStartName() {
        return startName;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getEndStop() {
        return endStop;
    }

    public String getEndName() {
        return endName;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getActualStart() {
        return actualStart;
    }

    public String getActualStartName() {
        return actualStartName;
    }

    public String getActualEnd() {
        return actualEnd;
    }

    public String getActualEndName() {
        return actualEndName;
    }

    public OpenWeather getStartWeather() {
        return startWeather;
    }

    public OpenWeather getEndWeather() {
        return endWeather;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMinute() {
        return minute;
    }

    public String getRangeMinute() {
        return rangeMinute;
    }

    public String getJobFee() {
        return jobFee;
    }

    public String getDriverFee() {
        return driverFee;
    }

    public String getDriverMessage() {
        return driverMessage;
    }

    public String getRemark() {
        return remark;
    }

    public String getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getWeight() {
        return weight;
    }

    public int getPickedCount() {
        return pickedCount;
    }

    public int getNotPickedCount() {
        return notPickedCount;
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

    public String getVehicleId() {
        return vehicleId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getIsOnLeave() {
        return isOnLeave;
    }

    public String getIsRestriction() {
        return isRestriction;
    }

    public String getIsOnMaintenance() {
        return isOnMaintenance;
    }

    public List<OpenDriver> getSons() {
        return sons;
    }

    /**
     * Returns the map itself, so changes made to it through this getter change this object.
     */
    public Map<String,List<OpenScheduling>> getSchedulings() {
        return schedulings;
    }

    public OpenExtend getOpenExtend() {
        return openExtend;
    }

    public OpenExtend getTaskOpenExtend() {
        return taskOpenExtend;
    }

    public Map<String,Object> getJsonObject() {
        return jsonObject;
    }
}
