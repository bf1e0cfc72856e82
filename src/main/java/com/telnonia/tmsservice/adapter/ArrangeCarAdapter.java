/*
 * Feeds a RecyclerView with car-arrangement rows from a list it is given, inflating
 * item_arrange_car for each row and handing all binding and click handling to
 * ArrangeCarViewHolder. Every holder gets the same list reference, so the adapter and its holders
 * read the same data.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ArrangeCarBean;

import java.util.List;

/**
 * Describe: 排车列表Adapter
 */

public class ArrangeCarAdapter extends RecyclerView.Adapter {

    private List<ArrangeCarBean.DataBeanX.DataBean.ListBean> cars;

    public ArrangeCarAdapter(List<ArrangeCarBean.DataBeanX.DataBean.ListBean> cars) {
        this.cars = cars;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_arrange_car, parent, false);

        // The holder keeps the list and the parent's context so it can look up its own row and
        // start activities itself.
        return new ArrangeCarViewHolder(itemView, parent.getContext(), cars);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrangeCarViewHolder ach = (ArrangeCarViewHolder) holder;
        ach.bind(position);
    }

    @Override
    public int getItemCount() {
        return cars.size() == 0 ? 0 : cars.size();
    }
}
