/*
 * Lists car-type choices in a RecyclerView using item_choose_car_type rows bound by
 * CarTypeViewHolder. The array passed in only decides how many rows there are.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;

public class CarTypeAdapter extends RecyclerView.Adapter {
    private String[] carTypes;

    public CarTypeAdapter(String[] carTypes) {
        this.carTypes = carTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_car_type, parent, false);
        // The holder loads its labels from a resource array itself. The adapter's array length
        // must not exceed that array's length, or bind indexes past its end.
        return new CarTypeViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarTypeViewHolder viewHolder = (CarTypeViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the array length; a null array would throw here.
        return carTypes.length == 0 ? 0 : carTypes.length;
    }
}
