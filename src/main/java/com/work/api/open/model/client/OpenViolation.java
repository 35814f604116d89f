/*
 * Holds one violation record of seven read-only strings: time, area, act, fen, money, handled and
 * organ. Even money and handled stay text, so callers parse them before use.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenViolation extends ClientModel {

    private String time;
    private String area;
    private String act;
    private String fen;
    private String money;
    private String handled;
    private String organ;

    public String getTime() {
        return time;
    }

    public String getArea() {
        return area;
    }

    public String getAct() {
        return act;
    }

    public String getFen() {
        return fen;
    }

    public String getMoney() {
        return money;
    }

    public String getHandled() {
        return handled;
    }

    public String getOrgan() {
        return organ;
    }
}
