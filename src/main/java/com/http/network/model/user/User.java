/*
 * Plain data holder for an account: identity and contact details, the token, the assigned vehicle,
 * the company, permission strings and feature switches. Every member is a field with a getter and
 * setter that store and return the value unchanged, so no method checks or converts anything. Most
 * switches are strings or ints rather than booleans, so callers must compare them against expected
 * values.
 */
package com.http.network.model.user;

public class User {

    /**
     * Kept as raw text here, unlike the typed extend block that AppLoginResp carries beside its
     * User; nothing in this class parses it.
     */
    private String extend;
    private String vehicleName;
    /**
     * Unset vehicle fields stay null; no getter substitutes a default.
     */
    private String plateNo;

    /**
     * Capacity is text, not a number, so any unit or formatting comes through untouched.
     */
    private String vehicleCap;//载重

    private String vehicleModel;// 车辆类型

    private String vehicleId;

    /**
     * Separate from the five moduleX permission strings below; this class does not relate them.
     */
    private String module;

    /**
     * An int, so it reads 0 when never set; no status values are defined in this class.
     */
    private int userStatus;

    private String userName;
    /**
     * The token is replaced only through setToken; nothing here expires or clears it.
     */
    private String token;

    private String number;
    private String nickname;
    private String phone;

    private String company;//公司名称
    private String companyId;
    private String logo;

    /**
     * Balances such as money, smsBalance and wzBalance are strings, so arithmetic needs parsing by
     * the caller, which may fail on non-numeric text.
     */
    private String money;
    private String validity;
    private String email;

    /**
     * These scheduling switches are strings, so a caller must compare text rather than test a
     * boolean.
     */
    private String canEditFinishScheduling;
    private String driverCanRejectScheduling;
    /**
     * applet and driverApplet are ints defaulting to 0; the applet setter and getter sit far apart
     * below.
     */
    private int applet;
    private int driverApplet;

    private String needApprovedForArrange;//是否需要审批
    private String isOpenCloseApprove;
    /**
     * A User whose value was never set reads 0, which under the rule beside it means no forced
     * change.
     */
    private int needChangePasswd; // 0-不强制修改密码，其他-强制修改密码

    /**
     * Each permission field keeps the raw string; no parsing into individual rights happens here.
     */
    private String moduleDelete;//删除权限
    private String moduleUpdate;
    private String moduleNew;//新增权限
    private String moduleOther;//其他权限
    private String moduleRead;

    private String  companyType;//公司类型
    private String smsBalance;
    /**
     * Feature switches stored as text; they stay null when not supplied.
     */
    private String useGrab;
    private String useCarHailing;

    private String wzBalance;//违章
    private String useWz;

    private String wxcode;// 小程序id
    private String wxhome;//微信小程序 跳转的首页

    private String countryCode;
    private String openid;
    /**
     * Primitive boolean, so it is false unless set; its accessors are named getIsBullet and
     * setIsBullet.
     */
    private boolean isBullet;//是否开通弹框提示 订单有更新时

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVehicleCap() {
        return vehicleCap;
    }

    public void setVehicleCap(String vehicleCap) {
        this.vehicleCap = vehicleCap;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * Setter for applet; the matching getter is the one-line getApplet further down.
     */
    public void setApplet(int applet) {
        this.applet = applet;
    }

    public int getDriverApplet() {
        return driverApplet;
    }

    public void setDriverApplet(int driverApplet) {
        this.driverApplet = driverApplet;
    }

    public String getDriverCanRejectScheduling() {
        return driverCanRejectScheduling;
    }

    public void setDriverCanRejectScheduling(String driverCanRejectScheduling) {
        this.driverCanRejectScheduling = driverCanRejectScheduling;
    }

    public String getCanEditFinishScheduling() {
        return canEditFinishScheduling;
    }

    public void setCanEditFinishScheduling(String canEditFinishScheduling) {
        this.canEditFinishScheduling = canEditFinishScheduling;
    }

    public String getModuleRead() {
        return moduleRead;
    }

    public void setModuleRead(String moduleRead) {
        this.moduleRead = moduleRead;
    }

    public String getModuleOther() {
        return moduleOther;
    }

    public void setModuleOther(String moduleOther) {
        this.moduleOther = moduleOther;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getModuleNew() {
        return moduleNew;
    }

    public void setModuleNew(String moduleNew) {
        this.moduleNew = moduleNew;
    }

    public String getModuleUpdate() {
        return moduleUpdate;
    }

    public void setModuleUpdate(String moduleUpdate) {
        this.moduleUpdate = moduleUpdate;
    }

    public String getSmsBalance() {
        return smsBalance;
    }

    public void setSmsBalance(String smsBalance) {
        this.smsBalance = smsBalance;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getModuleDelete() {
        return moduleDelete;
    }

    public void setModuleDelete(String moduleDelete) {
        this.moduleDelete = moduleDelete;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUseWz() {
        return useWz;
    }

    public void setUseWz(String useWz) {
        this.useWz = useWz;
    }

    public String getWzBalance() {
        return wzBalance;
    }

    public void setWzBalance(String wzBalance) {
        this.wzBalance = wzBalance;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWxcode() {
        return wxcode;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

    public String getWxhome() {
        return wxhome;
    }

    public void setWxhome(String wxhome) {
        this.wxhome = wxhome;
    }

    public String getUseGrab() {
        return useGrab;
    }

    public void setUseGrab(String useGrab) {
        this.useGrab = useGrab;
    }

    /**
     * Returns false for a User where setIsBullet was never called.
     */
    public boolean getIsBullet() {
        return isBullet;
    }

    public void setIsBullet(boolean isBullet) {
        this.isBullet = isBullet;
    }

    public String getUseCarHailing() {
        return useCarHailing;
    }

    public void setUseCarHailing(String useCarHailing) {
        this.useCarHailing = useCarHailing;
    }

    /**
     * Any nonzero result, including a negative one, falls under the forced-change case noted on
     * the field.
     */
    public int getNeedChangePasswd() {
        return needChangePasswd;
    }

    public void setNeedChangePasswd(int needChangePasswd) {
        this.needChangePasswd = needChangePasswd;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getApplet() { return applet; }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNeedApprovedForArrange() {
        return needApprovedForArrange;
    }

    public void setNeedApprovedForArrange(String needApprovedForArrange) {
        this.needApprovedForArrange = needApprovedForArrange;
    }

    public String getIsOpenCloseApprove() {
        return isOpenCloseApprove;
    }

    public void setIsOpenCloseApprove(String isOpenCloseApprove) {
        this.isOpenCloseApprove = isOpenCloseApprove;
    }
}
