/*
 * Request object on BaseReq that carries feedback text, an int type that is 0 when unset, and up
 * to three picture strings; every field is write-only, with setters and no getters.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseReq;

public class AddFeedbackReq extends BaseReq {

    private String content;
    private int type;
    private String pic1;
    private String pic2;
    private String pic3;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }
}
