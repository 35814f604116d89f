/*
 * Read-only record of one referral: the nickname and phone of the person referred, the referName,
 * and the creation time as an unparsed string.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenReferral extends ClientModel {

    private String nickname;
    private String phone;
    private String referName;
    private String gmtCreated;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getReferName() {
        return referName;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }
}
