/*
 * Read-only row of a scheduling summary: a name with total, noDriver, noNotice, executed and
 * unExecuted counts, all kept as strings, so they must be parsed before any sum or comparison.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenSchedulingReport extends ClientModel {

    private String name;
    private String total;
    private String noDriver;
    private String noNotice;
    private String executed;
    private String unExecuted;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public String getNoDriver() {
        return noDriver;
    }

    public String getNoNotice() {
        return noNotice;
    }

    public String getExecuted() {
        return executed;
    }

    public String getUnExecuted() {
        return unExecuted;
    }
}
