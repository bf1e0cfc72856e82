/*
 * Binds one truck of a track entry and turns taps into EventBus events. The row shows the plate, a
 * shortened driver name, the phone number, the truck type, a danger tag and a masked ID number.
 * Tapping the phone number or phone icon posts a UrlHolder carrying the driver's mobile. Tapping
 * the row posts a ScoreHolder with the position, but the row listener is set only when enableClick
 * is false. Each listener reads the position back from the view tag written in bind.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.CarTrackInfoBean.DataBeanX.DataBean.ListBean;
import com.telnonia.tmsservice.bean.CarTrackInfoBean.DataBeanX.DataBean.ListBean.TruckListBean;
import com.telnonia.tmsservice.event.ScoreHolder;
import com.telnonia.tmsservice.event.UrlHolder;

import org.greenrobot.eventbus.EventBus;

class CarTrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  private ImageView phoneIcon;
  private TextView plateText;
  private TextView dischargeTypeText;
  private TextView dangerTagText;
  private TextView driverNameText;
  private TextView phoneText;
  private TextView idNumText;
  private RelativeLayout itemLayout;
  private ListBean trackInfo;
  private String[] truckTypes;
  private boolean enableClick;
  private Context context;

  public CarTrackViewHolder(View itemView, ListBean trackInfo, String[] truckTypes,
      boolean enableClick,
      Context context) {
    super(itemView);
    this.trackInfo = trackInfo;
    this.truckTypes = truckTypes;
    this.enableClick = enableClick;
    this.context = context;
    phoneIcon = itemView.findViewById(R.id.iv_phone_icon);
    plateText = itemView.findViewById(R.id.tv_license_plate);
    dischargeTypeText = itemView.findViewById(R.id.tv_discharge_type);
    dangerTagText = itemView.findViewById(R.id.tv_danger_tag);
    driverNameText = itemView.findViewById(R.id.tv_driver_name);
    phoneText = itemView.findViewById(R.id.tv_phone_num);
    idNumText = itemView.findViewById(R.id.tv_id_num);
    itemLayout = itemView.findViewById(R.id.rl_item);
  }

  public void bind(int position) {
    TruckListBean registrationInfo = trackInfo.getTruck_list().get(position);

    String plate_number = registrationInfo.getPlate_number();
    plateText.setText(plate_number);

    String driver_name = registrationInfo.getDriver_name();
    // Names longer than ten characters keep their first ten plus "...", e.g. a twelve-character
    // name shows ten characters and the ellipsis.
    driver_name = driver_name.length() > 10 ? (driver_name.substring(0, 10) + "...") : driver_name;
    driverNameText.setText("司机: " + driver_name);

    String driver_mobile = registrationInfo.getDriver_mobile();
    phoneText.setText(driver_mobile);
    phoneText.setOnClickListener(this);
    phoneText.setTag(position);

    phoneIcon.setOnClickListener(this);
    phoneIcon.setTag(position);

    // The tag comes from the entry's goods info rather than the truck, so every row of one entry
    // shows the same tag state; it appears only when the value equals the yes string.
    String goods_info = trackInfo.getGoods_info().getDanger();
    dangerTagText.setVisibility(
        context.getString(R.string.yes).equals(goods_info) ? View.VISIBLE : View.GONE);

    int truck_type = registrationInfo.getTruck_type();
    // truck_type is an index into the label array and must lie within its bounds.
    dischargeTypeText.setText(truckTypes[truck_type]);
    String identity_card_id = registrationInfo.getIdentity_card_id();
    // Only IDs of eighteen or more characters are masked and shown; shorter IDs clear the text.
    if (identity_card_id.length() >= 18) {
      // mask the middle digits of the ID number
      identity_card_id =
          identity_card_id.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
      // For an all-digit eighteen-character ID, positions three to thirteen are starred, leaving
      // the first three and last four digits and eleven stars between them.
      idNumText.setText("身份证: " + identity_card_id);
    } else {
      idNumText.setText("");
    }
    // Row taps are wired only when enableClick is false; when it is true, this holder gives the
    // row no listener.
    if (!enableClick) {
      itemLayout.setOnClickListener(this);
      itemLayout.setTag(position);
    }
  }

  @Override public void onClick(View v) {
    int position = (int) v.getTag();
    switch (v.getId()) {
      case R.id.iv_phone_icon:
      case R.id.tv_phone_num:
        TruckListBean truckList = trackInfo.getTruck_list().get(position);
        EventBus.getDefault().post(new UrlHolder(truckList.getDriver_mobile()));
        break;
      case R.id.rl_item:
        EventBus.getDefault().post(new ScoreHolder(position));
        break;
        default:break;
    }
  }
}
