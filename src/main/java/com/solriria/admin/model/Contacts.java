/*
 * Serializable data holder for one contact: its name and phone, the id and name of its customer,
 * and the same address, invoice, remark, extend, pinyin and sortLetters fields that Customer has.
 * Every field has a plain getter and setter with no checks, so the String fields stay null and
 * select stays false until set.
 */
package com.solriria.admin.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field makes older serialized copies fail to read back.
 */
public class Contacts implements Serializable {

    private String id;
    private String contactsName;
    private String phone;
    /**
     * Held as a copy next to customerName; setting one changes neither the other nor any Customer
     * object.
     */
    private String customerId;
    private String customerName;
    private String address;
    private String invoice;
    private String remark;
    private String extend;
    /**
     * Nothing here derives pinyin or sortLetters from contactsName, so changing the name leaves
     * them as they were.
     */
    private String pinyin;
    private String sortLetters;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
