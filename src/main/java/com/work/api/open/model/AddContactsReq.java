/*
 * Request object built on BaseReq that holds a contact's fields, filled by a caller through
 * setters and then passed on as one object. Only id and isLeader can be read back, because every
 * other field has a setter and no getter. A field that is never set keeps its Java default: null
 * for each String and for the boxed groupCode, and 0 for each int field.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddContactsReq extends BaseReq {

    /**
     * id is one of only two fields with a getter, so code holding this object can check which
     * record it points at but cannot read the other values.
     */
    private String id;
    private String userName;
    private String phone;
    private String nickname;
    private String regularCode;
    private String address;
    private String shortNumber;
    private String timezone;
    private String email;
    private String customerName;
    private String customerAddress;
    private String invoice;
    private String remark;
    /**
     * The int fields from here to needBehalfBook accept any int the caller passes, with no range
     * check. An unset field stays 0, which cannot be told apart from an explicit 0.
     */
    private int isLeader;
    private String department;
    private int isRegular;
    private int isBooking;
    private int canApprove;
    private int needApprove;
    private int canBehalfBook;
    private int needBehalfBook;
    private String customerId;
    /**
     * groupCode is a boxed Long, so unlike the int fields it stays null when setGroupCode is never
     * called or is passed null.
     */
    private Long groupCode;
    private String countryCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegularCode(String regularCode) {
        this.regularCode = regularCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setIsRegular(int isRegular) {
        this.isRegular = isRegular;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public void setCanApprove(int canApprove) {
        this.canApprove = canApprove;
    }

    public void setNeedApprove(int needApprove) {
        this.needApprove = needApprove;
    }

    public void setCanBehalfBook(int canBehalfBook) {
        this.canBehalfBook = canBehalfBook;
    }

    public void setNeedBehalfBook(int needBehalfBook) {
        this.needBehalfBook = needBehalfBook;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setGroupCode(Long groupCode) {
        this.groupCode = groupCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
