/*
 * Shows a day/night weather pair. The row at layout position 0 uses the day fields and label, and
 * every other position uses the night fields.
 */
package com.solriria.admin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.photopicker.ImageHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenWeather;

import java.util.List;

public class WeatherAdapter extends BaseQuickAdapter<OpenWeather, BaseViewHolder> {
    public WeatherAdapter( List<OpenWeather> data) {
        super(R.layout.adapter_weather, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenWeather weather) {
        SimpleDraweeView image = helper.getView(R.id.image);
        StringBuilder stringBuilder = new StringBuilder();
        // The choice depends on layout position, not on the item. A two-row list holding the same
        // OpenWeather twice therefore shows day and then night, and any third row would also show
        // night.
        if (helper.getLayoutPosition() == 0) {
            ImageHelper.getInstance().loadImageWork(image, weather.getDay_weather_pic());
            helper.setText(R.id.name, R.string.label_weather_day);
            // Text is condition plus temperature, a ℃ sign and a line break, then wind direction
            // and power. For example, condition "Sunny" with temperature "25" gives "Sunny25℃" on
            // the first line.
            stringBuilder.append(weather.getDay_weather());
            stringBuilder.append(weather.getDay_air_temperature());
            stringBuilder.append("℃\n");
            stringBuilder.append(weather.getDay_wind_direction());
            stringBuilder.append(weather.getDay_wind_power());
        } else {
            ImageHelper.getInstance().loadImageWork(image, weather.getNight_weather_pic());
            helper.setText(R.id.name, R.string.label_weather_night);
            stringBuilder.append(weather.getNight_weather());
            stringBuilder.append(weather.getNight_air_temperature());
            stringBuilder.append("℃\n");
            stringBuilder.append(weather.getNight_wind_direction());
            stringBuilder.append(weather.getNight_wind_power());
        }
        helper.setText(R.id.weather_desc, stringBuilder);
    }
}
