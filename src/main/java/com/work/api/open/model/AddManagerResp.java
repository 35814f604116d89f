/*
 * Response on BaseResp that exposes a single User field through getData; nothing in this class
 * sets that field.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.http.network.model.user.User;

public class AddManagerResp extends BaseResp {

    private User data;

    public User getData() {
        return data;
    }
}
