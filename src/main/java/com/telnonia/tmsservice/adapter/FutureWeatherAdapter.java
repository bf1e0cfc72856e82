/*
 * Feeds a forecast list to a RecyclerView. Each row inflates item_future_wearther and gets a
 * FutureWeatherViewHolder, which reads the same list and fills itself from the entry at its bound
 * position. Only the list reference is kept, so changes to that list appear once the adapter is
 * notified.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.HalfMonthWeatherBean;

import java.util.List;

public class FutureWeatherAdapter extends RecyclerView.Adapter {
    private List<HalfMonthWeatherBean.DataBean.ForecastBean> forecasts;

    public FutureWeatherAdapter(List<HalfMonthWeatherBean.DataBean.ForecastBean> parsedData) {
        this.forecasts = parsedData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_future_wearther, parent, false);
        return new FutureWeatherViewHolder(parent.getContext(), view, forecasts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FutureWeatherViewHolder viewHolder = (FutureWeatherViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list gives zero rows.
        return forecasts.size() == 0 ? 0 : forecasts.size();
    }

}
