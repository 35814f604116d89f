/*
 * Describes a goods row: name, code, spec, quantity, weight and price, the order type, start and
 * end places with coordinates, fees, a contacts task id, remark and extend. Every value except
 * goods is a String stored unchanged by its setter, and no field has a getter. The goods list lets
 * one instance wrap several others that use the same fields.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

import java.util.List;

public class GoodsReq extends BaseReq {

    private String id;
    private String goodsName;
    private String goodsCode;
    private String spec;
    /**
     * quantity, weight and price are Strings; a value such as "2.50" is kept as written, with no
     * rounding or number check.
     */
    private String quantity;
    private String weight;
    private String price;
    private String orderTypeId;
    private String startName;
    /**
     * Each end has its own lat and lng Strings, so "30.5" stays text and no coordinate range is
     * checked here.
     */
    private String startLat;
    private String startLng;
    private String endName;
    private String endLat;
    private String endLng;
    private String jobFee;
    private String driverFee;
    private String contactsTaskId;
    private String remark;
    private String extend;
    /**
     * Set only on the wrapper that AddGoodsTaskMultiReq sends; each entry is one goods row.
     */
    private List<GoodsReq> goods;

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOrderTypeId(String orderTypeId) {
        this.orderTypeId = orderTypeId;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public void setJobFee(String jobFee) {
        this.jobFee = jobFee;
    }

    public void setDriverFee(String driverFee) {
        this.driverFee = driverFee;
    }

    public void setContactsTaskId(String contactsTaskId) {
        this.contactsTaskId = contactsTaskId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    /**
     * setGoods keeps the caller's list reference, so later changes to that list also show in this
     * request.
     */
    public void setGoods(List<GoodsReq> goods) {
        this.goods = goods;
    }
}
