package com.http.network.model.base;

/**
 * Response with the server's result code and message. Code 100 means success; a response that
 * never reached the server keeps code 0 and carries the failure in msg.
 */
public class BaseResp extends ResponseWork {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public boolean isSuccess() {
        return code == 100;
    }
}
