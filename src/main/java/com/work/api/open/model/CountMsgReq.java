/*
 * Request model whose hasRead value starts at 1 unless setHasRead replaces it.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class CountMsgReq extends BaseReq {
    private int hasRead = 1;


    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }
}
