package com.work.api.open.model.client;

import java.util.List;
import java.util.Map;

/**
 * A map group. It stands in the vehicle tree beside the vehicles, so it is an OpenVehicle with no
 * imei and no vehicleId; its sub-groups are in children and its vehicles in lngLat.
 */
public class OpenGroupNode extends OpenVehicle {

    private String name;
    private List<OpenGroupNode> children;
    private List<OpenVehicle> lngLat;
    /**
     * Vehicle counts keyed by gps status.
     */
    private Map<String,Integer> gpsCountMap;

    public String getName() {
        return name;
    }

    public List<OpenGroupNode> getChildren() {
        return children;
    }

    public List<OpenVehicle> getLngLat() {
        return lngLat;
    }

    public Map<String,Integer> getGpsCountMap() {
        return gpsCountMap;
    }
}
