/*
 * Binds one selectable vehicle row and reports taps without changing any state itself. bind shows
 * the plate, the truck type label and the task count, and copies the entry's isSelect flag onto
 * the select button's selected state. A tap on the row posts a CountHolder with the tagged
 * position on the default EventBus. A subscriber must update the entry and rebind the row before
 * the button changes.
 */
package com.telnonia.tmsservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarInfoListBean.DataBeanX.DataBean.ListBean;
import com.telnonia.tmsservice.event.CountHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ChooseCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private ImageView selectButton;
  private TextView carNumText;
  private TextView carTypeText;
  private TextView taskCountText;
  private RelativeLayout selectLayout;
  private String[] truckTypes;

  private List<ListBean> cars;

  public ChooseCarViewHolder(View itemView,
      List<ListBean> cars,
      String[] truckTypes) {
    super(itemView);
    this.cars = cars;
    this.truckTypes = truckTypes;
    selectButton = itemView.findViewById(R.id.iv_select_button);
    carNumText = itemView.findViewById(R.id.tv_car_num);
    carTypeText = itemView.findViewById(R.id.tv_car_type);
    taskCountText = itemView.findViewById(R.id.tv_task_count);
    selectButton = itemView.findViewById(R.id.iv_select_button);
    selectLayout = itemView.findViewById(R.id.rl_select_item);
  }

  public void bind(int position) {
    ListBean listBean = cars.get(position);

    String carNum = listBean.getPlate_number();
    carNumText.setText(carNum);

    int car_type = listBean.getTruck_type();
    // truck_type is used as an index into the label array and must lie within its bounds.
    carTypeText.setText(truckTypes[car_type]);
    String task_count = listBean.getTask_count();
    taskCountText.setText(task_count);

    boolean isSelect = listBean.isSelect();
    // The selected state is reapplied on every bind, so a reused holder shows the new entry's flag
    // rather than the old one.
    selectButton.setSelected(isSelect);

    // The tag gives onClick the position from the last bind.
    selectLayout.setTag(position);
    selectLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int position = (int) v.getTag();
    EventBus.getDefault().post(new CountHolder(position));
  }
}
