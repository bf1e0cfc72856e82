/*
 * Lists a driver's orders with one item_order_info row each. Every OrderInfoHolder it creates
 * receives the context, the order list and a status name array.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.DriverOrderBean;

import java.util.ArrayList;

public class OrderInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<DriverOrderBean.DataBeanX.DataBean.ListBean> orders;
    private String[] orderStatusNames;

    public OrderInfoAdapter(Context context, ArrayList<DriverOrderBean.DataBeanX.DataBean.ListBean> data) {
        this.context = context;
        this.orders = data;
        // orderStatusNames is null on a new instance, so the orderFragment_driver array is loaded
        // here once and shared by every holder this adapter creates.
        if (this.orderStatusNames == null) {
            orderStatusNames = context.getResources().getStringArray(R.array.orderFragment_driver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context from the constructor rather than the parent's context. The
        // holder uses that same context to start activities.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_order_info, parent, false);
        return new OrderInfoHolder(v, context, orders, orderStatusNames);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OrderInfoHolder orderInfoHolder = (OrderInfoHolder) viewHolder;
        orderInfoHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return orders.size() == 0 ? 0 : orders.size();
    }
}
