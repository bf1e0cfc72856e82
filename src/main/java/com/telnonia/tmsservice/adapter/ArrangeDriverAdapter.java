/*
 * Lists drivers that can be assigned to an order, one item_arrange_driver row per entry, and
 * leaves binding to ArrangeDriverHolder. Holders index into the same list reference the adapter
 * keeps, so a change to that list shows after the usual notify call.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.DriverListBean;
import com.telnonia.tmsservice.e.ApiUrls;

import java.util.List;

/**
 * 类的功能描述: 给订单分配司机,适配器
 */
public class ArrangeDriverAdapter extends RecyclerView.Adapter {

    private List<DriverListBean.DataBeanX.DataBean.ListBean> driverList;

    public ArrangeDriverAdapter(List<DriverListBean.DataBeanX.DataBean.ListBean> data) {
        this.driverList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_arrange_driver, parent, false);
        // The truck type names come from one of two string arrays, chosen by
        // ApiUrls.useTestServer. The holder indexes this array by each driver's truck_type, so the
        // array must cover every type code.
        String[] truckNames;
        if (ApiUrls.useTestServer) {
            truckNames = parent.getContext().getResources().getStringArray(R.array.car_type_4_danger);
        } else {
            truckNames = parent.getContext().getResources().getStringArray(R.array.car_type_4_no_danger);
        }
        return new ArrangeDriverHolder(v, parent.getContext(), driverList, truckNames);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArrangeDriverHolder arrangeDriverHolder = (ArrangeDriverHolder) viewHolder;
        arrangeDriverHolder.bind(position);
    }


    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list gives 0 rows.
        return driverList.size() == 0 ? 0 : driverList.size();
    }
}
