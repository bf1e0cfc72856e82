/*
 * Shows a list of vehicle entries by inflating item_car_control for each row and handing the
 * shared list, Context and mode to a CarControlViewHolder, which does all binding and click
 * handling. Mode is passed through unchanged; the holder shows a delete control when it is 1.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarInfoBean.DataBeanX.DataBean.ListBean;

import java.util.List;

public class CarControlAdapter extends RecyclerView.Adapter {
  private List<ListBean> cars;
  private Context context;
  private int mode;

  public CarControlAdapter(List<ListBean> cars, Context context, int mode) {
    this.cars = cars;
    this.context = context;
    this.mode = mode;
  }

  @Override public int getItemCount() {
    return cars.size() == 0 ? 0 : cars.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View inflate =
        LayoutInflater.from(context).inflate(R.layout.item_car_control, parent, false);
    return new CarControlViewHolder(inflate, context, cars, mode);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CarControlViewHolder) holder).bind(position);
  }
}
