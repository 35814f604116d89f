/*
 * Response carrying a User, exposed through a getter with no setter.
 */
package com.http.network.model.user;

import com.http.network.model.base.BaseResp;

public class UpdateTokenResp extends BaseResp {
    private User data;

    public User getData() {
        return data;
    }

}
