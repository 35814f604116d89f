/*
 * Carries one person in an approval flow, with separate name and phone fields for the user, the
 * manager and the copy recipient, plus type, status and time fields. Every field except ccStatus
 * has a setter, so callers can build or edit entries locally. The orUsers list holds further
 * entries of this same type, so a reader walking the flow must handle nesting and a null list.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

/**
 * One approver, or one step of an approval flow.
 */
public class OpenWorkflowUser extends ClientModel {

    /**
     * Two separate identifiers; setting one never changes the other.
     */
    private String id;
    private String managerId;
    /**
     * Both are ints, so an unset value reads 0 and cannot be told apart from a real 0.
     */
    private int type;
    private int copyType;
    /**
     * Five name fields sit side by side; the class does not pick one for display, so the reader
     * chooses which to show.
     */
    private String nickname;
    private String managerName;
    private String name;
    private String userName;
    private String copyName;
    /**
     * Phone numbers for the user, manager and copy recipient, each set and read on its own.
     */
    private String phone;
    private String managerPhone;
    private String copyPhone;
    private String customerName;
    /**
     * status and ccStatus are text while approvalStatus is an int that reads 0 when unset, so each
     * is compared in its own form.
     */
    private String status;
    private String ccStatus;
    private int approvalStatus;
    /**
     * A time kept as text; nothing here parses or checks its format.
     */
    private String gmtModified;
    private String remark;
    /**
     * Candidates of an or-sign step.
     */
    private List<OpenWorkflowUser> orUsers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCopyType() {
        return copyType;
    }

    public void setCopyType(int copyType) {
        this.copyType = copyType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCopyName() {
        return copyName;
    }

    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getCopyPhone() {
        return copyPhone;
    }

    public void setCopyPhone(String copyPhone) {
        this.copyPhone = copyPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Read-only: unlike every other field, ccStatus has no setter, so it only changes when the
     * record is filled.
     */
    public String getCcStatus() {
        return ccStatus;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<OpenWorkflowUser> getOrUsers() {
        return orUsers;
    }

    /**
     * Stores the given list as is; later changes to that list show through getOrUsers.
     */
    public void setOrUsers(List<OpenWorkflowUser> orUsers) {
        this.orUsers = orUsers;
    }
}
