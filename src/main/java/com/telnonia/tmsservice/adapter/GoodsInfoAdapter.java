/*
 * Shows a goods list in a RecyclerView. Each row inflates item_goods_info and gets a
 * GoodsViewHolder built with the same list, which the adapter then binds by position. Only the
 * list reference is kept, so changes appear after the adapter is notified.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.GoodsInfoBean;

import java.util.List;

public class GoodsInfoAdapter extends RecyclerView.Adapter {
    private List<GoodsInfoBean.DataBeanX.DataBean.ListBean> goodsList;

    public GoodsInfoAdapter(List<GoodsInfoBean.DataBeanX.DataBean.ListBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_info, parent, false);
        return new GoodsViewHolder(view, goodsList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list gives zero rows.
        return goodsList.size() == 0 ? 0 : goodsList.size();
    }

}
