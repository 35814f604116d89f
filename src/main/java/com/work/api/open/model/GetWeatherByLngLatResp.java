/*
 * Response carrying one OpenWeather payload, which its getter reads and its setter can replace.
 */
package com.work.api.open.model;

import com.http.network.model.base.BaseResp;
import com.work.api.open.model.client.OpenWeather;

public class GetWeatherByLngLatResp extends BaseResp {
    private OpenWeather data;

    public OpenWeather getData() {
        return data;
    }

    public void setData(OpenWeather data) {
        this.data = data;
    }
}
