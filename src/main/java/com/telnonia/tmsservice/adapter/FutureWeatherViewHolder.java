/*
 * Holds one forecast row's day and night views and fills them by position from a shared forecast
 * list. bind sets the date labels, condition text, wind and temperature for day and night. It then
 * maps each condition id to a drawable, which Glide loads. The day and night id tables share some
 * ids and differ in others. Views are looked up once in the constructor and reused across
 * bindings.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.HalfMonthWeatherBean;

import java.util.List;

class FutureWeatherViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    /**
     * The adapter's own list, indexed in bind by the position the adapter passes in.
     */
    private List<HalfMonthWeatherBean.DataBean.ForecastBean> forecasts;

    private TextView dateDay;
    private TextView dateNight;
    private TextView weatherDay;
    private TextView weatherNight;
    private TextView windDay;
    private TextView windNight;
    private TextView tempDay;
    private TextView tempNight;
    private ImageView iconDay;
    private ImageView iconNight;

    public FutureWeatherViewHolder(Context context, View itemView, List<HalfMonthWeatherBean.DataBean.ForecastBean> forecasts) {
        super(itemView);
        this.forecasts = forecasts;
        // The parent's context passed in by the adapter, later used as the Glide load context for
        // both icons.
        this.context = context;

        dateDay = itemView.findViewById(R.id.tv_date);
        dateNight = itemView.findViewById(R.id.tv_night_date);
        weatherDay = itemView.findViewById(R.id.tv_day_weather);
        weatherNight = itemView.findViewById(R.id.tv_night_weather);
        windDay = itemView.findViewById(R.id.tv_day_wind);
        windNight = itemView.findViewById(R.id.tv_today_night_wind);
        tempDay = itemView.findViewById(R.id.tv_day_temp);
        tempNight = itemView.findViewById(R.id.tv_night_temp);

        iconDay = itemView.findViewById(R.id.iv_day_wearther);
        iconNight = itemView.findViewById(R.id.iv_night);
    }

    public void bind(int position) {
        HalfMonthWeatherBean.DataBean.ForecastBean forecastBean = forecasts.get(position);

        // Drops the first five characters of the predicted date and keeps the rest; a date shorter
        // than five characters makes substring throw.
        String predictDate = forecastBean.getPredictDate().substring(5, forecastBean.getPredictDate().length());

        // Row 0 uses a fixed label in place of its date, and every row then appends the day or
        // night suffix.
        dateDay.setText((position == 0 ? "今天" : predictDate) + "白天");
        weatherDay.setText(forecastBean.getConditionDay());
        String windDirDay = forecastBean.getWindDirDay();
        String windLevelDay = forecastBean.getWindLevelDay();
        // Direction, level and the level unit are joined by plain concatenation, so a null part
        // prints as "null".
        windDay.setText(windDirDay + windLevelDay + "级");
        tempDay.setText(forecastBean.getTempDay() + "℃");

        dateNight.setText((position == 0 ? "今天" : predictDate) + "夜晚");
        weatherNight.setText(forecastBean.getConditionNight());
        String windDirNight = forecastBean.getWindDirNight();
        String windLevelNight = forecastBean.getWindLevelNight();
        windNight.setText(windDirNight + windLevelNight + "级");
        tempNight.setText(forecastBean.getTempNight() + "℃");

        int iconDayId = forecastBean.getConditionIdDay();
        int iconNightId = forecastBean.getConditionIdNight();
        setDayIcon(iconDayId);
        setNightIcon(iconNightId);
    }

    private void setDayIcon(int iconId) {
        // -1 marks no match, and an unmatched id loads nothing, so a recycled ImageView keeps its
        // previous picture.
        int icon = -1;
        // Day ids 0 to 6 each get their own drawable, 7 to 10 and 19 share rain, 13 is snow
        // shower, 14 to 16 are snow, 18 and 45 are fog, and 20 and 29 are blowing sand.
        if (iconId == 0) {
            icon = R.drawable.list_sunny_3x;
        } else if (iconId == 1) {
            icon = R.drawable.list_cloudy_3x;
        } else if (iconId == 2) {
            icon = R.drawable.list_overcast_3x;
        } else if (iconId == 3) {
            icon = R.drawable.list_shower_3x;
        } else if (iconId == 4) {
            icon = R.drawable.list_thunder_shower_3x;
        } else if (iconId == 5) {
            icon = R.drawable.list_hail_3x;
        } else if (iconId == 6) {
            icon = R.drawable.list_sleet_3x;
        } else if (iconId == 7
                || iconId == 8
                || iconId == 9
                || iconId == 10
                || iconId == 19) {
            icon = R.drawable.list_rain_3x;
        } else if (iconId == 14
                || iconId == 15
                || iconId == 16) {
            icon = R.drawable.list_snow_3x;
        } else if (iconId == 13) {
            icon = R.drawable.list_snow_shower_3x;
        } else if (iconId == 18) {
            icon = R.drawable.list_fog_3x;
        } else if (iconId == 20
                || iconId == 29) {
            icon = R.drawable.list_blowing_sand_3x;
        } else if (iconId == 45) {
            icon = R.drawable.list_fog_3x;
        }

        if (icon != -1) {
            Glide.with(context).load(icon).crossFade().into(iconDay);
        }
    }

    private void setNightIcon(int iconId) {
        int icon = -1;
        // Night ids 30, 31 and 33 replace day ids 0, 1 and 3. Ids 34, 32 and 46 give snow shower
        // and fog, and 35 and 36 give blowing sand. Ids 2, 4 to 10, 14 to 16 and 19 match as in
        // the day table.
        if (iconId == 30) {
            icon = R.drawable.list_sunny_3x;
        } else if (iconId == 31) {
            icon = R.drawable.list_cloudy_3x;
        } else if (iconId == 2) {
            icon = R.drawable.list_overcast_3x;
        } else if (iconId == 33) {
            icon = R.drawable.list_shower_3x;
        } else if (iconId == 4) {
            icon = R.drawable.list_thunder_shower_3x;
        } else if (iconId == 5) {
            icon = R.drawable.list_hail_3x;
        } else if (iconId == 6) {
            icon = R.drawable.list_sleet_3x;
        } else if (iconId == 7
                || iconId == 8
                || iconId == 9
                || iconId == 10
                || iconId == 19) {
            icon = R.drawable.list_rain_3x;
        } else if (iconId == 14
                || iconId == 15
                || iconId == 16) {
            icon = R.drawable.list_snow_3x;
        } else if (iconId == 34) {
            icon = R.drawable.list_snow_shower_3x;
        } else if (iconId == 32) {
            icon = R.drawable.list_fog_3x;
        } else if (iconId == 35
                || iconId == 36) {
            icon = R.drawable.list_blowing_sand_3x;
        } else if (iconId == 46) {
            icon = R.drawable.list_fog_3x;
        }

        // As with the day icon, an id with no match leaves the night ImageView unchanged.
        if (icon != -1) {
            Glide.with(context).load(icon).crossFade().into(iconNight);
        }

    }
}
