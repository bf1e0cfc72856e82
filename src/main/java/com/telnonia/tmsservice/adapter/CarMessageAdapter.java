/*
 * Shows load-and-discharge records in a RecyclerView. Each row inflates item_car_message and hands
 * filling and click handling to CarMessageViewHolder. Every holder receives the same list
 * reference and the isCarInfo flag, so a change to the list shows on the next bind without
 * rebuilding holders.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarMessageBean;

import java.util.List;

public class CarMessageAdapter extends RecyclerView.Adapter {
    private List<CarMessageBean.DataBeanX.DataBean.ListBean> cars;
    private boolean isCarInfo;

    public CarMessageAdapter(List<CarMessageBean.DataBeanX.DataBean.ListBean> cars, boolean isCarInfo) {
        this.cars = cars;
        this.isCarInfo = isCarInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_message, parent, false);
        // The holder keeps its own reference to the shared list and flag, because its click
        // handler looks records up again by position.
        return new CarMessageViewHolder(view, cars, isCarInfo, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarMessageViewHolder viewHolder = (CarMessageViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields zero rows; the list must not
        // be null.
        return cars.size() == 0 ? 0 : cars.size();
    }
}
