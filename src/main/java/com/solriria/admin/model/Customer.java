/*
 * Serializable data holder for one customer, with a plain getter and setter for each field and no
 * checks; every field is a String that stays null until set. Contacts carries the same address,
 * invoice, remark, extend, pinyin and sortLetters fields, plus its own.
 */
package com.solriria.admin.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the one Java derives.
 */
public class Customer implements Serializable {

    private String id;
    private String customerName;
    private String address;
    private String invoice;
    private String remark;
    private String extend;
    /**
     * Not derived from customerName here, so setting the name leaves pinyin and sortLetters
     * unchanged.
     */
    private String pinyin;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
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
