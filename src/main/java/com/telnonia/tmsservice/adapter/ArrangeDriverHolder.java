/*
 * Renders one driver row and turns a tap into an OffsetHolder event on the default EventBus that
 * carries the row position. bind reads the driver at the given position from the shared list and
 * shows the plate number, the truck type name and a danger tag. It then switches the button text,
 * the button style and the card colour between an unassigned look and an assigned look, depending
 * on whether driver_id is empty. The root layout gets this holder as its click listener and the
 * position as its tag, which onClick reads back.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.DriverListBean;
import com.telnonia.tmsservice.event.OffsetHolder;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ArrangeDriverHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private List<DriverListBean.DataBeanX.DataBean.ListBean> drivers;
    private Context context;
    private String[] truckTypeNames;
    private TextView plateNumberText;
    private TextView truckTypeText;
    private TextView dangerTagText;
    private TextView arrangeButton;
    private TextView driverInfoText;
    private RelativeLayout rootLayout;
    private CardView cardView;

    public ArrangeDriverHolder(View itemView, Context context,
                               List<DriverListBean.DataBeanX.DataBean.ListBean> driverList,
                               String[] truckTypeNames) {
        super(itemView);
        this.drivers = driverList;
        this.truckTypeNames = truckTypeNames;
        this.context = context;
        plateNumberText = itemView.findViewById(R.id.tv_car_num);
        truckTypeText = itemView.findViewById(R.id.tv_car_type);
        dangerTagText = itemView.findViewById(R.id.tv_danger_tag);
        arrangeButton = itemView.findViewById(R.id.tv_arrange);
        driverInfoText = itemView.findViewById(R.id.tv_driver_name_phone);
        rootLayout = itemView.findViewById(R.id.rl_arrange_driver);
        cardView = itemView.findViewById(R.id.card_view);
    }

    public void bind(int position) {
        DriverListBean.DataBeanX.DataBean.ListBean driver = drivers.get(position);
        // 车牌号码
        String plateNum = driver.getPlate_number();
        plateNumberText.setText(plateNum);

        // 车辆类型
        int truckType = driver.getTruck_type();
        // truck_type is a zero-based index into the names array, e.g. type 2 shows
        // truckTypeNames[2], so it must lie within the array's length.
        truckTypeText.setText(truckTypeNames[truckType]);

        // 危险货物
        String showDangerFlag = driver.getShow_danger();
        // The tag shows only when show_danger equals the R.string.yes text exactly. INVISIBLE
        // rather than GONE keeps the row's layout the same either way.
        dangerTagText.setVisibility(context.getString(R.string.yes).equals(showDangerFlag) ? View.VISIBLE : View.INVISIBLE);

        // 司机信息
        String driverId = driver.getDriver_id();
        // With no driver id the info text is cleared, so a recycled view does not keep the previous
        // row's name and phone.
        if (!TextUtil.isEmpty(driverId)) {
            String driverName = driver.getDriver_name();
            String driverPhone = driver.getDriver_mobile();
            driverInfoText.setText(driverName + "    " + driverPhone);
        } else {
            driverInfoText.setText("");
        }
        // 是否已经安排司机
        arrangeButton.setBackgroundResource(TextUtil.isEmpty(driverId) ? R.drawable.shap_blue_solid_3 : R.drawable.shap_blue_stroke_3);
        arrangeButton.setText(TextUtil.isEmpty(driverId) ? context.getString(R.string.arrange_driver) : context.getString(R.string.change_driver));
        arrangeButton.setTextColor(ContextCompat.getColor(context,
                TextUtil.isEmpty(driverId) ? R.color.white : R.color.blue_hytwl));

        // The card colour follows the same driver_id test: blue when unassigned, mid gray when
        // assigned.
        cardView.setCardBackgroundColor(TextUtil.isEmpty(driverId) ?
                ContextCompat.getColor(context, R.color.blue_hytwl) :
                ContextCompat.getColor(context, R.color.gray_text_mid));
        // Storing the position at bind time lets this one holder serve as the listener for the
        // row.
        rootLayout.setTag(position);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Posts the tapped position rather than the driver, so a subscriber has to look the driver
        // up in the same list. The position is the one from the last bind.
        int position = (int) v.getTag();
        OffsetHolder offsetHolder = new OffsetHolder(position);
        EventBus.getDefault().post(offsetHolder);
    }
}
