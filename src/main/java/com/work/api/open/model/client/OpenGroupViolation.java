/*
 * Groups the violations of one vehicle with their totals; the counts and sums are strings with
 * getters only, and the violations list alone has a setter.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

import java.util.List;

public class OpenGroupViolation extends ClientModel {

    private String vehicleId;
    private String plateNo;
    /**
     * total, sumFen, sumMoney, handled and notHandled are not worked out from violations, so they
     * can differ from the list after it is replaced through setViolations.
     */
    private String total;
    private String sumFen;
    private String sumMoney;
    private String handled;
    private String notHandled;
    private List<OpenViolation> violations;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getTotal() {
        return total;
    }

    public String getSumFen() {
        return sumFen;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getHandled() {
        return handled;
    }

    public String getNotHandled() {
        return notHandled;
    }

    public List<OpenViolation> getViolations() {
        return violations;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through getViolations.
     */
    public void setViolations(List<OpenViolation> violations) {
        this.violations = violations;
    }
}
