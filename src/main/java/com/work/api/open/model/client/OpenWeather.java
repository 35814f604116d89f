/*
 * Holds one forecast split into a day half and a night half, each with five read-only strings for
 * weather, picture, air temperature, wind direction and wind power.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenWeather extends ClientModel {

    /**
     * Field names use underscores, which the getters copy, as in getDay_weather; temperature and
     * wind power are kept as text, so parse them before any arithmetic.
     */
    private String day_weather;
    private String day_weather_pic;
    private String day_air_temperature;
    private String day_wind_direction;
    private String day_wind_power;
    private String night_weather;
    private String night_weather_pic;
    private String night_air_temperature;
    private String night_wind_direction;
    private String night_wind_power;

    public String getDay_weather() {
        return day_weather;
    }

    public String getDay_weather_pic() {
        return day_weather_pic;
    }

    public String getDay_air_temperature() {
        return day_air_temperature;
    }

    public String getDay_wind_direction() {
        return day_wind_direction;
    }

    public String getDay_wind_power() {
        return day_wind_power;
    }

    public String getNight_weather() {
        return night_weather;
    }

    public String getNight_weather_pic() {
        return night_weather_pic;
    }

    public String getNight_air_temperature() {
        return night_air_temperature;
    }

    public String getNight_wind_direction() {
        return night_wind_direction;
    }

    public String getNight_wind_power() {
        return night_wind_power;
    }
}
