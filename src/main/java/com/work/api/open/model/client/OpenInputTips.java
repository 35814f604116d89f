/*
 * Holds input suggestion results as two lists, tips and pois, each read through a getter and null
 * until assigned.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;
import com.http.network.model.client.OpenStop;

import java.util.List;

public class OpenInputTips extends ClientModel {


    private List<OpenTips> tips;

    private List<OpenStop> pois;


    public List<OpenTips> getTips() {
        return tips;
    }

    public List<OpenStop> getPois() {
        return pois;
    }
}
