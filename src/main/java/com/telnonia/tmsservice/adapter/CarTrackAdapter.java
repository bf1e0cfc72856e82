/*
 * Lists the trucks of one track entry: the row count is the size of that entry's truck list, and
 * each row is an item_car_detail view bound by a CarTrackViewHolder. A truck type label array
 * chosen by ApiUrls.useTestServer is loaded for each holder created. The enableClick flag is
 * handed to the holder unchanged.
 */
package com.telnonia.tmsservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarTrackInfoBean.DataBeanX.DataBean.ListBean;
import com.telnonia.tmsservice.e.ApiUrls;

public class CarTrackAdapter extends RecyclerView.Adapter {
  private boolean enableClick;
  private ListBean trackInfo;

  public CarTrackAdapter(ListBean trackInfo, boolean enableClick) {
    this.trackInfo = trackInfo;
    this.enableClick = enableClick;
  }

  @Override
  public int getItemCount() {
    // Re-reads the truck list on each call, so the count follows changes made to the same entry's
    // list.
    return trackInfo.getTruck_list().size() == 0 ? 0 : trackInfo.getTruck_list().size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_car_detail, parent, false);
    String[] truckType;
    if (ApiUrls.useTestServer) {
      truckType = parent.getContext().getResources().getStringArray(R.array.car_type_4_danger);
    } else {
      truckType = parent.getContext().getResources().getStringArray(R.array.car_type_4_no_danger);
    }

    return new CarTrackViewHolder(itemView, trackInfo, truckType, enableClick, parent.getContext());
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((CarTrackViewHolder) holder).bind(position);
  }
}
