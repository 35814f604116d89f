/*
 * Holds six int counters covering vehicles and scheduling entries. The vehicle counts are split
 * into a total, external and own count. The scheduling counts are split into own, external and
 * unassigned. Five counters have both a getter and a setter, while totalUnAssignScheduling has
 * only a getter.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenTotal  extends ClientModel {


    /**
     * Every counter defaults to zero, and nothing here checks that own plus external equals
     * totalVehicle.
     */
    private int totalVehicle;
    private int totalExtVehicle;
    private int totalOwnVehicle;
    private int totalOwnScheduling;
    private int totalExtScheduling;
    /**
     * Unlike the other five counters, this one has no setter in this class.
     */
    private int totalUnAssignScheduling;

    /**
     * Returns the stored unassigned count, which stays zero unless the field is assigned.
     */
    public int getTotalUnAssignScheduling() {
        return totalUnAssignScheduling;
    }

    public int getTotalVehicle() {
        return totalVehicle;
    }

    public void setTotalVehicle(int totalVehicle) {
        this.totalVehicle = totalVehicle;
    }

    public int getTotalExtVehicle() {
        return totalExtVehicle;
    }

    public void setTotalExtVehicle(int totalExtVehicle) {
        this.totalExtVehicle = totalExtVehicle;
    }

    public int getTotalOwnVehicle() {
        return totalOwnVehicle;
    }

    public void setTotalOwnVehicle(int totalOwnVehicle) {
        this.totalOwnVehicle = totalOwnVehicle;
    }

    public int getTotalOwnScheduling() {
        return totalOwnScheduling;
    }

    public void setTotalOwnScheduling(int totalOwnScheduling) {
        this.totalOwnScheduling = totalOwnScheduling;
    }

    public int getTotalExtScheduling() {
        return totalExtScheduling;
    }

    public void setTotalExtScheduling(int totalExtScheduling) {
        this.totalExtScheduling = totalExtScheduling;
    }
}
