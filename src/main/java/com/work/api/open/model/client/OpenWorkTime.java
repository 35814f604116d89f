/*
 * Describes one named work period with an id and start and end times, all read-only strings;
 * nothing here checks that start comes before end.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenWorkTime extends ClientModel {

    private String id;
    private String name;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
