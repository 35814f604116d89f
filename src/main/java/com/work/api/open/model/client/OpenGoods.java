/*
 * Models cargo at two levels with one type: a cargo task, whose goods list holds its goods rows
 * and whose sons list holds its drivers, and each goods row inside it. Fields such as taskNumber,
 * the status codes, the contact data and the dates have only getters. The goods details, route
 * ends, fees, remark and customizes have setters, so code that builds or edits a row can change
 * those fields and no others through this class. Quantities, weights, prices, fees and coordinates
 * are all strings, so nothing here parses or range-checks them.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenExtend;

import java.util.List;

public class OpenGoods extends ClientModel {

    private String id;
    private String taskNumber;
    /**
     * taskStatus and goodsStatus are int codes, so an unfilled value reads 0 and cannot be told
     * apart from a real 0 code.
     */
    private int taskStatus;
    private int goodsStatus;
    private String contactsId;
    private String contactsTaskId;
    private String contactsName;
    private String contactsPhone;
    private String goodsName;
    private String goodsCode;
    private String spec;
    /**
     * Quantity, weight and price are kept as text, so a blank or non-numeric value is stored as it
     * is.
     */
    private String quantity;
    private String weight;
    private String price;
    private String orderTypeId;
    /**
     * orderType has no setter, so after setOrderTypeId it still holds its earlier value unless
     * something else fills it.
     */
    private String orderType;
    private String startName;
    /**
     * Coordinates are strings; code that places them on a map has to parse them first.
     */
    private String startLat;
    private String startLng;
    private String endName;
    private String endLat;
    private String endLng;
    /**
     * The four date and time strings have only getters, so the setters here can move a row's end
     * points but not its times.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String jobFee;
    private String driverFee;
    private String remark;
    /**
     * setCustomizes stores the list reference itself, so later changes to that list show through
     * getCustomizes.
     */
    private List<OpenCustomize> customizes;
    private OpenExtend openExtend;
    /**
     * The goods rows of a cargo task.
     */
    private List<OpenGoods> goods;
    /**
     * The drivers a cargo task is assigned to.
     */
    private List<OpenDriver> sons;

    public String getId() {
        return id;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsTaskId() {
        return contactsTaskId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Like every setter in this class, this stores the argument as given, with no null, trim or
     * format check.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public String getOrderType() {
        return orderType;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<OpenCustomize> getCustomizes() {
        return customizes;
    }

    public void setCustomizes(List<OpenCustomize> customizes) {
        this.customizes = customizes;
    }

    public OpenExtend getOpenExtend() {
        return openExtend;
    }

    public List<OpenGoods> getGoods() {
        return goods;
    }

    public List<OpenDriver> getSons() {
        return sons;
    }
}
