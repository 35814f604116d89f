/*
 * Client model of an approval, holding ids, a type and copy type, several name and phone fields,
 * an int status, a modified time, a date, a remark and nested or-sign candidates. Every field has
 * a getter and none has a setter, so the shown code offers no way to change a field once the
 * object is filled.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenApproval extends ClientModel {

    private String id;
    private int type;
    private int copyType;
    private String typeId;
    /**
     * managerName with managerPhone, copyName with copyPhone, and applicantName with
     * applicantPhone are separate fields. Nothing ties each pair together, so a name can be
     * present without its phone.
     */
    private String nickname;
    private String managerName;
    private String name;
    private String userName;
    private String copyName;
    private String applicantName;
    private String phone;
    private String managerPhone;
    private String copyPhone;
    private String applicantPhone;
    private String customerName;
    /**
     * approvalStatus, type and copyType are ints that read 0 when not filled, so 0 cannot be told
     * apart from an absent value.
     */
    private int approvalStatus;
    private String gmtModified;
    private String date;
    private String remark;
    /**
     * Candidates of an or-sign step, each one an approval of its own.
     */
    private List<OpenApproval> orUsers;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCopyType() {
        return copyType;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getCopyName() {
        return copyName;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getPhone() {
        return phone;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public String getCopyPhone() {
        return copyPhone;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getDate() {
        return date;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list show in this
     * object. The field is null unless it is filled.
     */
    public List<OpenApproval> getOrUsers() {
        return orUsers;
    }
}
