/*
 * Feeds quotation-history entries to a RecyclerView, inflating each row and handing the shared
 * list to RobHistoryViewHolder for binding. The row count is the list size plus one extra row for
 * the shipper's expected price, or zero for an empty list, so that extra row never appears alone.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.RobHistoryBean;

import java.util.List;

public class RobHistoryAdapter extends RecyclerView.Adapter {
    private List<RobHistoryBean.DataBeanX.DataBean.ListBean> mData;

    public RobHistoryAdapter(List<RobHistoryBean.DataBeanX.DataBean.ListBean> data) {
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_quotation_history, parent, false);
        // The holder gets the same list so it can see when a position equals its size, which marks
        // the extra row.
        return new RobHistoryViewHolder(context, view, mData);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RobHistoryViewHolder orderListViewHolder = (RobHistoryViewHolder) holder;
        orderListViewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size() == 0 ? 0 : mData.size() + 1; //" + 1 " 添加预估价项
    }
}
