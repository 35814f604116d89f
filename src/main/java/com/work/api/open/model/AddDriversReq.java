/*
 * Request object on BaseReq that holds a driver record's fields, all set through setters. id is
 * the only field with a getter. Until they are set, userType and userStatus are 0 and groupCode
 * and each String field are null.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddDriversReq extends BaseReq {

    private String id;
    private String userName;
    private String nickname;
    private int userType;
    /**
     * password is held as the plain String the caller passes; this class neither checks nor
     * transforms it.
     */
    private String password;
    private String shortNumber;
    private String timezone;
    private String email;
    private int userStatus;
    private String plateNo;
    private String idNo;
    private String code;
    private String licenseNo;
    /**
     * dateOfJoin is a String, so its date format is whatever the caller writes; nothing here
     * parses or validates it.
     */
    private String dateOfJoin;
    private String emergencyContact;
    private String emergencyPhone;
    private String homeAddress;
    private String weight;
    /**
     * file and columnValueMap are plain Strings, so the caller must encode any structure inside
     * them before calling the setter.
     */
    private String file;
    private String remark;
    private Long groupCode;
    private String columnValueMap;
    /**
     * phone and countryCode are set independently, and nothing here checks that they belong
     * together.
     */
    private String phone;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setDateOfJoin(String dateOfJoin) {
        this.dateOfJoin = dateOfJoin;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGroupCode(Long groupCode) {
        this.groupCode = groupCode;
    }

    public void setColumnValueMap(String columnValueMap) {
        this.columnValueMap = columnValueMap;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
