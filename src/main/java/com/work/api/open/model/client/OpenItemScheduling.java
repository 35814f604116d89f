/*
 * Bundles a list of scheduling items with two counts, per-key summaries and header entries, all
 * read only through getters.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;
import java.util.Map;

public class OpenItemScheduling extends ClientModel {

    private List<OpenScheduling> items;


    /**
     * Both counts are plain ints and read as zero when never assigned.
     */
    private int total;
    private int totalSch;
    /**
     * Keyed by string, and each value is an OpenTotal holding vehicle and scheduling counts for
     * that key.
     */
    private Map<String,OpenTotal> summary;
    private List<OpenHeads> heads;



    public List<OpenScheduling> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalSch() {
        return totalSch;
    }

    public Map<String, OpenTotal> getSummary() {
        return summary;
    }

    public List<OpenHeads> getHeads() {
        return heads;
    }
}
