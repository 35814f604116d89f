/*
 * Client model of a contact, holding name, phone and location details, int flags, customer, parent
 * and settlement links, an invoice, a weight, a remark and a long group code. Through total and
 * items, the same class also serves as a page of contacts, so one type covers both a single record
 * and a list answer. Every field has a getter. Only id and customerName also have setters.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenContacts extends ClientModel {

    private String id;
    private String userName;
    private String phone;
    private String nickname;
    private String regularCode;
    /**
     * countryCode, countryNumber and shortNumber are kept as separate strings next to phone.
     * Nothing here combines them into one number.
     */
    private String countryCode;
    private String countryNumber;
    private String shortNumber;
    private String timezone;
    private String email;
    private String address;
    /**
     * These flags are ints, not booleans, so any int value fits, and an unfilled flag reads 0.
     */
    private int isLeader;
    private int isRegular;
    private int isBooking;
    private int canApprove;
    private int needApprove;
    private int canBehalfBook;
    private int needBehalfBook;
    private String contactsName;
    private String customerId;
    private String customerName;
    private String customerAllName;
    private String customerAddress;
    private int customerType;
    private String parentId;
    private String parentName;
    private String settleId;
    private String settlementName;
    private String invoice;
    private String weight;
    private String remark;
    /**
     * groupCode is a long here, while the request classes carry group codes as strings. Passing it
     * back into a request's setGroupCode needs a conversion such as String.valueOf.
     */
    private long groupCode;
    /**
     * As a page of a list answer, the contacts of the page are in items and total counts them all.
     */
    private int total;
    private List<OpenContacts> items;

    public String getId() {
        return id;
    }

    /**
     * setId and setCustomerName are the only setters, so these two fields are the only ones
     * callers can change on a filled contact.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegularCode() {
        return regularCode;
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

    public String getAddress() {
        return address;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public int getIsRegular() {
        return isRegular;
    }

    public int getIsBooking() {
        return isBooking;
    }

    public int getCanApprove() {
        return canApprove;
    }

    public int getNeedApprove() {
        return needApprove;
    }

    public int getCanBehalfBook() {
        return canBehalfBook;
    }

    public int getNeedBehalfBook() {
        return needBehalfBook;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAllName() {
        return customerAllName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public int getCustomerType() {
        return customerType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getSettleId() {
        return settleId;
    }

    public String getSettlementName() {
        return settlementName;
    }

    public String getInvoice() {
        return invoice;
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
     * On an object used as a single contact, total reads 0 and items reads null unless they are
     * filled. On a page object, items.size() can be smaller than total.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show in this object.
     */
    public List<OpenContacts> getItems() {
        return items;
    }
}
