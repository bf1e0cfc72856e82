/*
 * Renders one driver task row from the task's nested SteveInfo data and offers a call to the
 * consignee. bind builds the pickup and delivery addresses as province, city and county joined by
 * hyphens. It adds fixed labels before the pickup time, delivery time and consignee, and shows the
 * plate number with the truck type name. Tapping the phone icon looks the task up again by the
 * stored position. It then posts a UrlHolder with the consignee's mobile number to the default
 * EventBus, or shows a toast when the number is empty.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.DriverTaskInfoBean;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.event.UrlHolder;
import com.telnonia.tmsservice.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class DriverTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private List<DriverTaskInfoBean.DataBeanX.DataBean> taskList;
    private Context context;
    private String[] carTypeNames;
    private TextView loadingAddressText;
    private TextView dischargeAddressText;
    private TextView loadingTimeText;
    private TextView dischargeTimeText;
    private TextView consigneeNameText;
    private TextView carInfoText;
    private ImageView phoneIcon;

    public DriverTaskHolder(View itemView, List<DriverTaskInfoBean.DataBeanX.DataBean> taskList, Context context) {
        super(itemView);
        this.taskList = taskList;
        this.context = context;
        // The names array is chosen by ApiUrls.useTestServer, the danger list for the test server
        // and the other list otherwise. bind later indexes it by truck_type.
        if (carTypeNames == null) {
            if (ApiUrls.useTestServer) {
                carTypeNames = context.getResources().getStringArray(R.array.car_type_4_danger);
            } else {
                carTypeNames = context.getResources().getStringArray(R.array.car_type_4_no_danger);
            }
        }
        loadingAddressText = itemView.findViewById(R.id.tv_loading_address);
        dischargeAddressText = itemView.findViewById(R.id.tv_discharge_address);
        loadingTimeText = itemView.findViewById(R.id.tv_loading_time);
        dischargeTimeText = itemView.findViewById(R.id.tv_discharge_time);
        consigneeNameText = itemView.findViewById(R.id.tv_discharge_name);
        carInfoText = itemView.findViewById(R.id.tv_car_info);
        phoneIcon = itemView.findViewById(R.id.iv_phone);
    }

    public void bind(int position) {
        final DriverTaskInfoBean.DataBeanX.DataBean steveBean = taskList.get(position);

        DriverTaskInfoBean.DataBeanX.DataBean.SteveInfoBean steveInfoBean = steveBean.getSteveInfo();
        // 提货地点
        String loadingProvince = steveInfoBean.getFrom_province();
        String loadingCity = steveInfoBean.getFrom_city();
        String loadingArea = steveInfoBean.getFrom_county();
        // The parts are joined as they are, e.g. province P, city C and county D give "P-C-D". A
        // null part appears as the text null.
        String loadingAddress = loadingProvince + "-" + loadingCity + "-" + loadingArea;
        loadingAddressText.setText(loadingAddress);

        // 卸货地点
        String unLoadingProvince = steveInfoBean.getTo_province();
        String unLoadingCity = steveInfoBean.getTo_city();
        String unLoadingArea = steveInfoBean.getTo_county();
        String unLoadingAddress = unLoadingProvince + "-" + unLoadingCity + "-" + unLoadingArea;
        dischargeAddressText.setText(unLoadingAddress);

        // 提货时间
        String loadTime = steveInfoBean.getFrom_time();
        String loadTimeStr = "提货时间: " + loadTime;
        loadingTimeText.setText(loadTimeStr);

        // 卸货时间
        String unLoadTime = steveInfoBean.getTo_time();
        String unLoadTimeStr = "卸货时间: " + unLoadTime;
        dischargeTimeText.setText(unLoadTimeStr);

        String receiverName = steveInfoBean.getConsignee();
        String receiverStr = "收货人: " + receiverName;
        consigneeNameText.setText(receiverStr);

        // 车辆信息
        String plateNumber = steveBean.getPlate_number();
        int truckType = steveBean.getTruck_type();
        // truck_type is a zero-based index into carTypeNames, e.g. type 1 shows the plate followed
        // by carTypeNames[1] in parentheses, so the type must lie within the array's length.
        String carInfoStr = "车辆: " + plateNumber + "(" + carTypeNames[truckType] + ")";
        carInfoText.setText(carInfoStr);

        // Storing the position on the icon lets the shared click handler find the task again.
        phoneIcon.setTag(position);
        phoneIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the task from the list at tap time, so the number comes from whatever entry holds
        // that position now.
        int position = (int) v.getTag();
        DriverTaskInfoBean.DataBeanX.DataBean steveBean = taskList.get(position);
        DriverTaskInfoBean.DataBeanX.DataBean.SteveInfoBean steveInfoBean = steveBean.getSteveInfo();
        String phoneNum = steveInfoBean.getConsignee_mobile();
        // TextUtils.isEmpty treats null and "" alike, so either one shows the empty-number toast
        // instead of posting an event.
        if (!TextUtils.isEmpty(phoneNum)) {
            UrlHolder urlHolder = new UrlHolder(phoneNum);
            EventBus.getDefault().post(urlHolder);
        } else {
            ToastUtils.show(App.getContext(), context.getString(R.string.empty_num));
        }
    }
}
