/*
 * Adapts a bill-check list to a RecyclerView using item_check_bill rows. It creates a
 * BillCheckViewHolder for each inflated row, giving it the list and the parent's context, and
 * passes each bind to holder.bind(position).
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.BillCheckListBean;

import java.util.List;

/**
 * Describe: 账单核对列表Adapter
 */

public class BillCheckAdapter extends RecyclerView.Adapter {

    private List<BillCheckListBean.DataBeanX.DataBean.ListBean> bills;

    public BillCheckAdapter(List<BillCheckListBean.DataBeanX.DataBean.ListBean> bills) {
        this.bills = bills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_check_bill, parent, false);
        // The holder receives the same list reference as the adapter, so changes to bills appear
        // on the next bind.
        return new BillCheckViewHolder(itemView, bills, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillCheckViewHolder bch = (BillCheckViewHolder) holder;
        bch.bind(position);
    }

    @Override
    public int getItemCount() {
        return bills.size() == 0 ? 0 : bills.size();
    }
}
