/*
 * Shows grab-order history entries in a RecyclerView, inflating one item layout per row and giving
 * each holder the shared list and context. Binding is passed to RobHistoryViewHolder2 by position,
 * so every holder reads the same list the adapter holds.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.RobHistoryBean;

import java.util.ArrayList;

public class RobHistoryAdapter2 extends RecyclerView.Adapter {
    private ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean>
            historyList;
    /**
     * Used to inflate rows and, through the holders, to read strings and start the detail screen.
     */
    private Context context;

    public RobHistoryAdapter2(ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean> historyList,
                              Context context) {
        this.historyList = historyList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(context).inflate(R.layout.item_rob_history, parent, false);
        return new RobHistoryViewHolder2(itemView, historyList,
                context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RobHistoryViewHolder2) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size; an empty list gives zero rows.
        if (historyList.size() == 0) {
            return 0;
        } else {
            return historyList.size();
        }
    }
}
