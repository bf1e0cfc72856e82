/*
 * Adapter for order rows. It inflates item_order_info and passes each OrderListViewHolder the
 * context, the shared order list, carrier names from resources and the carrierVisible flag.
 * Binding by position is delegated to the holder.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.OrderInfoBean;

import java.util.List;

public class OrderInfoAdapter2 extends RecyclerView.Adapter {
    private List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orders;
    private Context context;

    /**
     * Passed unchanged to every holder this adapter creates.
     */
    private boolean carrierVisible;

    private String[] carrierNames; // 承运商列表

    public OrderInfoAdapter2(Context context, List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orders, boolean carrierVisible) {
        this.context = context;
        this.orders = orders;
        this.carrierVisible = carrierVisible;
        // The field is still null when the constructor runs, so the array is loaded once per
        // adapter and shared by all its holders.
        if (carrierNames == null) {
            carrierNames = context.getResources().getStringArray(R.array.orderFragment_carrier);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_info, viewGroup, false);
        return new OrderListViewHolder(itemView, context, orders, carrierNames, carrierVisible);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates OrderListViewHolder.
        OrderListViewHolder holder = (OrderListViewHolder) viewHolder;
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        // Both branches equal orders.size().
        return orders.size() == 0 ? 0 : orders.size();
    }
}
