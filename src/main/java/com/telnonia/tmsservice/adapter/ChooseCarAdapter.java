/*
 * Lists selectable vehicles; each row is an item_choose_car view bound by a ChooseCarViewHolder
 * that shares the adapter's list. The truck type label array passed to each new holder is chosen
 * by ApiUrls.useTestServer. The selection state lives in the list entries, not in the adapter.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarInfoListBean.DataBeanX.DataBean.ListBean;
import com.telnonia.tmsservice.e.ApiUrls;

import java.util.List;

public class ChooseCarAdapter extends RecyclerView.Adapter {
  private List<ListBean> cars;

  public ChooseCarAdapter(List<ListBean> cars) {
    this.cars = cars;
  }

  @Override
  public int getItemCount() {
    return cars.size() == 0 ? 0 : cars.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_car, parent, false);
    String[] truckType;
    if (ApiUrls.useTestServer){
      truckType = parent.getContext().getResources().getStringArray(R.array.car_type_4_danger);
    } else {
      truckType = parent.getContext().getResources().getStringArray(R.array.car_type_4_no_danger);
    }
    return new ChooseCarViewHolder(inflate, cars, truckType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ((ChooseCarViewHolder) holder).bind(position);
  }
}
