/*
 * Adapter for invoice rows. It inflates item_invoice and hands every InvoiceViewHolder the same
 * orders list, so each holder looks up its row by position. Binding is delegated entirely to the
 * holder.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.InvoiceOrderListBean;

import java.util.ArrayList;

public class InvoiceListAdapter extends RecyclerView.Adapter {
    private ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> orders;

    public InvoiceListAdapter(ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> orders) {
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invoice, viewGroup, false);
        return new InvoiceViewHolder(viewGroup.getContext(), itemView, orders);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int i) {
        // The cast holds because onCreateViewHolder only ever creates InvoiceViewHolder.
        InvoiceViewHolder holder = (InvoiceViewHolder) w;
        holder.bind(i);
    }

    @Override
    public int getItemCount() {
        // Both branches return orders.size(), so the count is simply the list size.
        return orders.size() == 0 ? 0 : orders.size();
    }

}
