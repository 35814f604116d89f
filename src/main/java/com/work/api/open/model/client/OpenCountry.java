/*
 * Client model holding a country code, name, english value and number. code, name and number have
 * setters and can be changed, while english can only be read.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenCountry extends ClientModel {

    private String code;
    private String name;
    private String english;
    private String number;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglish() {
        return english;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
