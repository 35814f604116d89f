/*
 * Response carrying a single OpenInputTips object, exposed read-only through getData on top of
 * BaseResp.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenInputTips;

public class InputTipsResp extends BaseResp{
    private OpenInputTips data;

    public OpenInputTips getData() {
        return data;
    }
}
