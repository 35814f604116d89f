/*
 * Request extending BaseReq with one int length field.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class ListWorkTimeReq extends BaseReq{
    /**
     * Starts at -1, so a request sent without setLength carries -1 rather than the int default of
     * 0.
     */
    private int length = -1;

    public void setLength(int length){
        this.length = length;
    }
    public int getLength(){
        return this.length;
    }
}
