/*
 * Callback contract for handing over a vehicle list with its request and response, changes to a
 * vehicle marker's chosen state, the end of a marker change, and a vehicle click.
 */
package com.solriria.admin.inter;

import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.work.api.open.model.client.OpenVehicle;

import java.util.List;

public interface MapDrawerMenuDataListener {

    void onVehiclesData(List<OpenVehicle> list, RequestWork requestWork, ResponseWork response);

    void onCarMarkerVisible(OpenVehicle vehicle, boolean chosen);

    void onCarMarkerChangeFinish();

    void onClickVehicle(OpenVehicle vehicle);
}
