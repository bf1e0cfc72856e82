/*
 * Feeds a RecyclerView with CustomRouteBean from or to entries, picking the list by a mode flag
 * set in the constructor. Each row inflates item_add_support_point and gets a
 * CustomRouteViewHolder that holds both lists. Binding passes only the position, and the holder
 * finds the entry itself.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CustomRouteBean;

import java.util.List;

public class AddSupportPointAdapter extends RecyclerView.Adapter {
    /**
     * Used only to decide which list's size sets the row count; every holder still receives both
     * lists.
     */
    private boolean fromMode; // true 代表是 from 页面列表,false 代表是 to 页面列表
    private List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromList;
    private List<CustomRouteBean.DataBeanX.DataBean.ToBean> toList;

    public AddSupportPointAdapter(boolean fromMode, List<CustomRouteBean.DataBeanX.DataBean.FromBean> froms,
                                  List<CustomRouteBean.DataBeanX.DataBean.ToBean> tos) {
        this.fromMode = fromMode;
        this.fromList = froms;
        this.toList = tos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_support_point, parent, false);
        return new CustomRouteViewHolder(view, fromList, toList);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomRouteViewHolder customRouteVh = (CustomRouteViewHolder) viewHolder;
        customRouteVh.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list in the active mode gives zero rows; e.g. fromMode false with a toList of 3
        // entries gives 3 rows whatever fromList holds.
        if (!fromMode) {
            return toList != null ? toList.size() : 0;
        } else {
            return fromList != null ? fromList.size() : 0;
        }
    }
}
