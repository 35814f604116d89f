/*
 * Login response that adds the logged-in User and an OpenExtend block of extra data to the base
 * response fields.
 */
package com.http.network.model.user;

import com.http.network.model.base.BaseResp;
import com.http.network.model.client.OpenExtend;

public class AppLoginResp extends BaseResp {

    private User data;

    private OpenExtend extend;

    public void setExtend(OpenExtend extend) {
        this.extend = extend;
    }

    public OpenExtend getExtend() {
        return extend;
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
