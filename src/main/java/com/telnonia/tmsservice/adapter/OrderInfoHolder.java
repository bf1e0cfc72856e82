/*
 * Renders one driver order row and sends taps to two screens. bind fills in the customer name, a
 * status label, a danger flag, the from and to provinces and the quoted freight price. It also
 * hides the expected price, the countdown, the empty placeholder and the middle button, and labels
 * the right button as my task. The right button and the whole row both carry the position as a
 * tag. onClick reads that position and checks the view id: the right button opens
 * DriverTaskActivtiy with the order id and the list size, and the row opens H5Activity with the
 * order detail URL.
 */
package com.telnonia.tmsservice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.DriverTaskActivtiy;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.bean.DriverOrderBean;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import java.util.ArrayList;

class OrderInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context context;
    private ArrayList<DriverOrderBean.DataBeanX.DataBean.ListBean> orders;
    private String[] statusNames;
    private TextView nothingExpectText;
    private RelativeLayout nothingLayout;
    private TextView userNameText;
    private TextView billStateText;
    private TextView fromCityText;
    private TextView toCityText;
    private TextView fromCityIcon;
    private TextView toCityIcon;
    private TextView dangerFlagText;
    private TextView expectPriceText;
    private TextView freightPriceText;
    private TextView remainingTimeText;
    private TextView midButton;
    private TextView rightButton;
    private RelativeLayout rootLayout;

    public OrderInfoHolder(View itemView, Context context,
                           ArrayList<DriverOrderBean.DataBeanX.DataBean.ListBean> orders,
                           String[] statusNames) {
        super(itemView);
        this.context = context;
        this.orders = orders;
        this.statusNames = statusNames;
        nothingExpectText = itemView.findViewById(R.id.tv_nothing_expect);
        nothingLayout = itemView.findViewById(R.id.rl_nothing3);
        rootLayout = itemView.findViewById(R.id.root_view);
        fromCityIcon = itemView.findViewById(R.id.tv_from_city_icon);
        toCityIcon = itemView.findViewById(R.id.tv_to_city_icon);
        userNameText = itemView.findViewById(R.id.tv_user_name);
        billStateText = itemView.findViewById(R.id.tv_bill_state);
        fromCityText = itemView.findViewById(R.id.tv_from_city);
        toCityText = itemView.findViewById(R.id.tv_to_city);
        dangerFlagText = itemView.findViewById(R.id.tv_dander_flag);
        expectPriceText = itemView.findViewById(R.id.tv_expect_price);
        freightPriceText = itemView.findViewById(R.id.tv_freight_price);
        remainingTimeText = itemView.findViewById(R.id.tv_remaining_time);
        midButton = itemView.findViewById(R.id.tv_mid_button);
        rightButton = itemView.findViewById(R.id.tv_right_button);
    }

    @SuppressLint("SetTextI18n")
    public void bind(int position) {
        DriverOrderBean.DataBeanX.DataBean.ListBean listBean = (DriverOrderBean.DataBeanX.DataBean.
                ListBean) orders.get(position);
        String customerName = listBean.getCustomer_name();
        // Falls back to user_name when customer_name is empty.
        if (!TextUtil.isEmpty(customerName)) {
            this.userNameText.setText(customerName);
        } else {
            String userName = listBean.getUser_name();
            this.userNameText.setText(userName);
        }
        // Status codes are offset by 5 into statusNames: status 5 maps to index 0 and status 7 to
        // index 2. Only codes from 5 up to 4 plus the array length can be shown.
        billStateText.setText(statusNames[listBean.getStatus() - 5]);

        // The flag is set when at least one goods entry has is_danger equal to 1; an empty goods
        // list leaves the tag hidden.
        int dangerTag = 0;
        for (int j = 0; j < listBean.getOrder_info().getGoods_list().size(); j++) {
            if (((DriverOrderBean.DataBeanX.DataBean.ListBean.OrderInfoBean.GoodsListBean) listBean.getOrder_info().
                    getGoods_list().get(j)).getIs_danger() == 1) {
                dangerTag = 1;
            }
        }
        dangerFlagText.setVisibility(dangerTag == 1 ? View.VISIBLE : View.INVISIBLE);

        String fromProvince = listBean.getFrom_province();
        String toProvince = listBean.getTo_province();
        // If the from side is empty, the first storing_list entry's from_city fills it and only
        // the from icon shows. If the to side is empty, that entry's to_province fills it and only
        // the to icon shows. Either case needs storing_list to have at least one entry. When both
        // sides are empty, only the from side is filled.
        if (TextUtil.isEmpty(fromProvince) || TextUtil.isEmpty(toProvince)) {
            if (TextUtil.isEmpty(fromProvince)) {
                fromProvince = ((DriverOrderBean.DataBeanX.DataBean.ListBean.OrderInfoBean.StoringListBean)
                        listBean.getOrder_info().getStoring_list().get(0)).getFrom_city();
                setProvinces(fromProvince, toProvince);
                toCityIcon.setVisibility(View.GONE);
                fromCityIcon.setVisibility(View.VISIBLE);
            } else {
                toProvince = ((DriverOrderBean.DataBeanX.DataBean.ListBean.OrderInfoBean.StoringListBean)
                        listBean.getOrder_info().getStoring_list().get(0)).getTo_province();
                setProvinces(fromProvince, toProvince);
                toCityIcon.setVisibility(View.VISIBLE);
                fromCityIcon.setVisibility(View.GONE);
            }
        } else {
            setProvinces(fromProvince, toProvince);
            toCityIcon.setVisibility(View.GONE);
            fromCityIcon.setVisibility(View.GONE);
        }

        String quotePrice = listBean.getQuote_price();
        if (TextUtil.isEmpty(quotePrice)) {
            // An empty quote shows the placeholder "¥ --"; e.g. a quote_price of "1200" shows "¥
            // 1200".
            freightPriceText.setText("¥ --");
        } else {
            freightPriceText.setText("¥ " + quotePrice);
        }

        listBean.getTotal_weight();
        // Hiding these views on every bind gives a recycled row the same layout whatever it showed
        // before.
        expectPriceText.setVisibility(View.GONE);
        remainingTimeText.setVisibility(View.GONE);
        nothingExpectText.setVisibility(View.GONE);
        nothingLayout.setVisibility(View.GONE);
        midButton.setVisibility(View.GONE);
        rightButton.setText(R.string.my_task);
        // Both clickable views carry the position and share this holder as their listener; onClick
        // tells them apart by view id.
        rightButton.setTag(position);
        rightButton.setOnClickListener(this);
        this.rootLayout.setTag(position);
        this.rootLayout.setOnClickListener(this);
    }

    private void setProvinces(String fromProvince, String toProvince) {
        this.fromCityText.setText(fromProvince);
        this.toCityText.setText(toProvince);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        String orderId = orders.get(position).getOrder_id();
        Intent intent;
        // Any view id other than the right button or the root view falls through without action.
        switch (v.getId()) {
            case R.id.tv_right_button:// 我的任务
                intent = new Intent(context, DriverTaskActivtiy.class);
                // roadCount is the size of the whole order list, not a count taken from this
                // order.
                intent.putExtra("roadCount", orders.size());
                intent.putExtra("order_id", orderId);
                context.startActivity(intent);
                break;
            case R.id.root_view:// 整个item
                intent = new Intent(context, H5Activity.class);
                String userToken = SharedPrefsUtil.getString2(context, "token", null);
                // e.g. serial S1 with token T gives orderInfoUrl + "S1&token=T", while an empty or
                // missing token gives orderInfoUrl + "S1".
                String url = TextUtil.isEmpty(userToken) ?
                        ApiUrls.orderInfoUrl + orders.get(position).getOrder_main_sn() :
                        ApiUrls.orderInfoUrl + orders.get(position).getOrder_main_sn() + "&token=" + SharedPrefsUtil.getString2(context, "token", null);
                intent.putExtra("title", context.getString(R.string.order_detail));
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
        }
    }
}
