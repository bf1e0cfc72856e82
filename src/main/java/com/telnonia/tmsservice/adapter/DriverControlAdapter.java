/*
 * Lists driver records in a RecyclerView using item_driver_control rows. It passes the shared
 * driver list, the context and an int mode to each DriverControlViewHolder. The holder uses the
 * mode to decide whether the swipe-delete control is shown and active.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.DriverControlListBean;

import java.util.List;

public class DriverControlAdapter extends RecyclerView.Adapter {
    private int mode;
    private List<DriverControlListBean.DataBeanX.DataBean.ListBean> drivers;

    /**
     * The mode is fixed for the adapter's lifetime, because every holder copies it at creation.
     */
    public DriverControlAdapter(int mode, List<DriverControlListBean.DataBeanX.DataBean.ListBean> drivers) {
        this.mode = mode;
        this.drivers = drivers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_driver_control, parent, false);
        // The mode travels to each holder, where values 2 and 3 hide the delete control.
        return new DriverControlViewHolder(view, drivers, parent.getContext(), mode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DriverControlViewHolder viewHolder = (DriverControlViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size; an empty list gives no rows and a null list would
        // throw.
        return drivers.size() == 0 ? 0 : drivers.size();
    }
}
