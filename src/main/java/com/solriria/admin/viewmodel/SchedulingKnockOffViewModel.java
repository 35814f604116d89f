/*
 * Checks that both a driver id and a vehicle id are non-null and non-empty.
 */
package com.solriria.admin.viewmodel;

public class SchedulingKnockOffViewModel {
    public boolean validateInputs(String driverId, String vehicleId) {
        return driverId != null && !driverId.isEmpty()
                        && vehicleId != null && !vehicleId.isEmpty();
    }
}
