/*
 * Shows a driver's task list with one item_drvier_task row per entry. Each row is backed by a
 * DriverTaskHolder that shares the adapter's list and indexes it by the bound position.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.DriverTaskInfoBean;

import java.util.List;

/**
 * 类的功能描述: 司机任务列表适配器
 */
public class DriverTaskAdapter extends RecyclerView.Adapter {
    private List<DriverTaskInfoBean.DataBeanX.DataBean> taskList;

    public DriverTaskAdapter(List<DriverTaskInfoBean.DataBeanX.DataBean> taskList) {
        this.taskList = taskList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drvier_task, parent, false);
        // Each newly created view gets a new holder, and its constructor loads the truck type name
        // array again.
        return new DriverTaskHolder(v, taskList, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DriverTaskHolder orderInfoHolder = (DriverTaskHolder) viewHolder;
        orderInfoHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size, so an empty list gives 0 rows.
        return taskList.size() == 0 ? 0 : taskList.size();
    }
}
