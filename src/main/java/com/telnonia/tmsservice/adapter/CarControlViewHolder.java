/*
 * Binds one vehicle row and reacts to taps on it. The row shows the license image loaded with
 * Glide, the plate, the task count, a truck type label and a colored review status. Tapping the
 * row opens the vehicle detail screen with the truck id and status. In mode 1 a delete view is
 * also shown, and tapping it posts a SizeHolder event with the row position on the default
 * EventBus for a subscriber to handle. Both click paths read the position from the view tag
 * written in bind.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.LookCarDetailActivity;
import com.telnonia.tmsservice.bean.CarInfoBean.DataBeanX.DataBean.ListBean;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.event.SizeHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class CarControlViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private ImageView noticeIcon;
  private TextView carIdText;
  private TextView jobCountText;
  private TextView carTypeText;
  private TextView carStateText;
  private RelativeLayout carLayout;
  private TextView deleteText;

  private List<ListBean> cars;
  private Context context;
  private int mode;
  private String[] truckTypes;

  public CarControlViewHolder(View itemView, Context context, List<ListBean> cars, int mode) {
    super(itemView);
    this.cars = cars;
    this.context = context;
    this.mode = mode;
    // The label array depends on ApiUrls.useTestServer; truck_type from the data is used as an
    // index into it, so it must lie within the chosen array's bounds.
    if (ApiUrls.useTestServer) {
      truckTypes = context.getResources().getStringArray(R.array.car_type_4_danger);
    } else {
      truckTypes = context.getResources().getStringArray(R.array.car_type_4_no_danger);
    }

    noticeIcon = itemView.findViewById(R.id.ll_noting);
    carIdText = itemView.findViewById(R.id.tv_car_id);
    jobCountText = itemView.findViewById(R.id.tv_job_count);
    carTypeText = itemView.findViewById(R.id.tv_car_type);
    carStateText = itemView.findViewById(R.id.tv_car_state);
    carLayout = itemView.findViewById(R.id.rl_car_control);
    deleteText = itemView.findViewById(R.id.swipe_delete);
    // Delete visibility is set once per holder, because mode is not changed after construction.
    if (mode == 1) {
      deleteText.setVisibility(View.VISIBLE);
    } else {
      deleteText.setVisibility(View.GONE);
    }
  }

  public void bind(int position) {
    ListBean listBean = cars.get(position);

    // The same drawable is used while loading and when the license image fails to load.
    Glide.with(context)
        .load(listBean.getDriving_license_front())
        .placeholder(R.drawable.logout_icon_3x)
        .error(R.drawable.logout_icon_3x)
        .crossFade()
        .into(noticeIcon);

    String plateNumber = listBean.getPlate_number();
    carIdText.setText(plateNumber);

    String task_count = listBean.getTask_count();
    jobCountText.setText(task_count);

    int truck_type = listBean.getTruck_type();
    carTypeText.setText(truckTypes[truck_type]);

    // Status 0, 1 and 2 each get their own text and color; other values set nothing.
    int status = listBean.getStatus();
    if (status == 0) {
      carStateText.setText(R.string.on_check);
      carStateText.setTextColor(
          ContextCompat.getColor(context, R.color.orange_hytwl));
    } else if (status == 1) {
      carStateText.setText(R.string.check_complete);
      carStateText.setTextColor(
          ContextCompat.getColor(context, R.color.blue_hytwl));
    } else if (status == 2) {
      carStateText.setText(R.string.check_refuse);
      carStateText.setTextColor(ContextCompat.getColor(context, R.color.red_hytwl));
    }

    carLayout.setOnClickListener(this);
    carLayout.setTag(position);

    // Only mode 1 wires the delete view, matching the visibility set in the constructor.
    if (mode == 1) {
      deleteText.setOnClickListener(this);
      deleteText.setTag(position);
    }
  }

  @Override public void onClick(View v) {
    int position = (int) v.getTag();
    // Dispatch by view id: delete posts the position for a subscriber, and the row opens the
    // detail screen.
    switch (v.getId()) {
      case R.id.swipe_delete:
        EventBus.getDefault().post(new SizeHolder(position));
        break;
      case R.id.rl_car_control:
        ListBean listBean = cars.get(position);
        Intent intent = new Intent(context, LookCarDetailActivity.class);
        intent.putExtra("truck_id", listBean.getTruck_id());
        intent.putExtra("car_status", listBean.getStatus());
        context.startActivity(intent);
        break;
    }
  }
}
