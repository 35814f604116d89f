/*
 * Carries two int counts, total and totalSch, read through getters only; both are zero until
 * assigned.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenCirCleType extends ClientModel {

    private int total;

    private int totalSch;


    public int getTotalSch() {
        return totalSch;
    }

    public int getTotal() {
        return total;
    }
}
