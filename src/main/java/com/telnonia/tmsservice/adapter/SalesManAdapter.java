/*
 * Lists salesmen in a RecyclerView, inflating one control row per entry with the parent's context
 * and giving each holder the shared list. SalesManViewHolder does the binding, the detail
 * navigation and the delete events, resolving positions against this same list.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.SalesManListBean;

import java.util.List;

public class SalesManAdapter extends RecyclerView.Adapter {
    private List<SalesManListBean.DataBeanX.DataBean.ListBean> salesMen;

    public SalesManAdapter(List<SalesManListBean.DataBeanX.DataBean.ListBean> salesMen) {
        this.salesMen = salesMen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sales_man_control, parent, false);
        return new SalesManViewHolder(itemView, salesMen, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SalesManViewHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size either way; an empty list shows no rows.
        if (salesMen.size() == 0) {
            return 0;
        }
        return salesMen.size();
    }
}
