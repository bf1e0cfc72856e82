/*
 * Lists drivers to pick from in a RecyclerView using item_choose_driver rows. Each
 * DriverSelectViewHolder shares the driver list and draws its selection mark from each record's
 * own select flag.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ArrangeDriverListBean;

import java.util.List;

public class DriverSelectAdapter extends RecyclerView.Adapter {
    private List<ArrangeDriverListBean.DataBeanX.DataBean.ListBean> drivers;

    public DriverSelectAdapter(List<ArrangeDriverListBean.DataBeanX.DataBean.ListBean> drivers) {
        this.drivers = drivers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_driver, parent, false);
        // Holders keep the shared list so they can read the select flag on every bind.
        return new DriverSelectViewHolder(view, drivers, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DriverSelectViewHolder viewHolder = (DriverSelectViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size; a null list would throw.
        return drivers.size() == 0 ? 0 : drivers.size();
    }
}
