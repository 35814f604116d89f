/*
 * Response holding a list of OpenMenu items, exposed read-only through getData on top of BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenMenu;

import java.util.List;

public class ListUserMenuResp extends BaseResp{

    private List<OpenMenu> data;

    public List<OpenMenu> getData() {
        return data;
    }
}
