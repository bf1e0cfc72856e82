/*
 * Fills one car-arrangement card from the row at its adapter position and turns taps on its two
 * click areas into navigation. bind writes the pickup and drop-off addresses, the hazardous-goods
 * tag, count and weight, then restyles the card, button and state text by whether status is 0, and
 * stores the position as a tag on both click areas. onClick reads that tag back, so the click
 * reaches the row that was last bound.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.GoodsInfoListActivity;
import com.telnonia.tmsservice.bean.ArrangeCarBean;
import com.telnonia.tmsservice.event.PageIndexHolder;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Describe: 排车列表ViewHolder
 */

class ArrangeCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private List<ArrangeCarBean.DataBeanX.DataBean.ListBean> cars;

    private Context context;

    /**
     * 最外层卡片布局
     */
    private CardView cardView;

    /**
     * 查看货品布局
     */
    private RelativeLayout goodsLayout;

    /**
     * 车辆调度布局
     */
    private RelativeLayout arrangeLayout;

    /**
     * 运输数量和重量
     */
    private TextView weightView;

    /**
     * 起运地
     */
    private TextView loadingPlaceView;

    /**
     * 目的地
     */
    private TextView dischargePlaceView;

    /**
     * 危险品标记
     */
    private TextView dangerTagView;

    /**
     * 排车状态
     */
    private TextView stateView;

    /**
     * 调度车辆按钮
     */
    private TextView arrangeButton;

    /**
     * Every child view is looked up once here, so bind, which runs on each recycle, only sets
     * values.
     */
    public ArrangeCarViewHolder(View itemView, Context context, List<ArrangeCarBean.DataBeanX.DataBean.ListBean> cars) {
        super(itemView);
        this.context = context;
        this.cars = cars;

        loadingPlaceView = (TextView) itemView.findViewById(R.id.tv_loading_place_info);
        dischargePlaceView = (TextView) itemView.findViewById(R.id.tv_discharge_place_info);
        dangerTagView = (TextView) itemView.findViewById(R.id.tv_danger_tag);
        weightView = (TextView) itemView.findViewById(R.id.tv_account_weight);
        stateView = (TextView) itemView.findViewById(R.id.tv_arrange_state);
        arrangeButton = (TextView) itemView.findViewById(R.id.tv_arrange);
        arrangeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_arrange_car);
        goodsLayout = (RelativeLayout) itemView.findViewById(R.id.rl_goods_into);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
    }

    public void bind(int position) {
        ArrangeCarBean.DataBeanX.DataBean.ListBean bean = cars.get(position);

        DecimalFormat format = new DecimalFormat("#0.00");

        // 提货省份
        String fromProvince = bean.getFrom_province();
        // 提货城市
        String fromCity = bean.getFrom_city();
        // 提货区县
        String fromCounty = bean.getFrom_county();
        // 提货地址
        String fromAddress = bean.getFrom_address();

        // Builds "province-city-county,address": parts A, B, C and D give "A-B-C,D", and a null
        // part appears as the text "null".
        loadingPlaceView.setText(fromProvince + "-" + fromCity + "-" + fromCounty + "," +
                fromAddress);

        // 卸货省份
        String toProvince = bean.getTo_province();
        // 卸货城市
        String toCity = bean.getTo_city();
        // 卸货区县
        String toCounty = bean.getTo_county();
        // 卸货地址
        String toAddress = bean.getTo_address();

        dischargePlaceView.setText(toProvince + "-" + toCity + "-" + toCounty + "," + toAddress);

        String show_danger = bean.getShow_danger();
        // The tag shows only when the flag equals the literal "是". Any other value, including
        // empty or null, hides it with INVISIBLE, which keeps its space in the layout.
        if (!TextUtil.isEmpty(show_danger) && "是".equals(show_danger)) {
            dangerTagView.setVisibility(View.VISIBLE);
        } else {
            dangerTagView.setVisibility(View.INVISIBLE);
        }

        int show_goods_count = bean.getShow_goods_count();
        double show_weight = bean.getShow_weight();

        String weight;
        // Zero prints as "0" rather than "0.00". Other weights use two decimals, so 12.5 becomes
        // "12.50" and 3.456 becomes "3.46".
        if (show_weight == 0) {
            weight = "0";
        } else {
            weight = format.format(show_weight);
        }

        // Reads as count, the goods_count_weight text, the weight, then the weight_t unit. For
        // example, 4 goods of 12.5 give "4", that text, "12.50", then the unit.
        weightView.setText(show_goods_count + context.getString(R.string.goods_count_weight)
                + weight + context.getResources().getString(R.string.weight_t));
        int status = bean.getStatus();
        // Status 0 shows the waiting label. Any other value is treated as arranged and appends the
        // car count, so 3 adds "  (3辆车)" after the label.
        if (status == 0) {
            stateView.setText(context.getString(R.string.wait_arrange_car));
        } else {
            int manage_car_count = bean.getManage_car_count();
            stateView.setText(context.getString(R.string.compelete_arrange_car) + "  (" + manage_car_count + "辆车)");
        }

        // The same status test drives several style choices: a solid button with white text
        // against an outlined one with blue text, dark against blue state text, and a blue against
        // a mid-gray card.
        arrangeButton.setBackgroundResource(status == 0 ? R.drawable
                .shap_blue_solid_3 : R.drawable.shap_blue_stroke_3);
        arrangeButton.setText(status == 0 ? context.getString(R.string.arrange_car) : context
                .getString(R.string.change_car));
        arrangeButton.setTextColor(ContextCompat.getColor(context, status == 0 ?
                R.color.white : R.color.blue_hytwl));
        stateView.setTextColor(ContextCompat.getColor(context, status == 0 ?
                R.color.gray_text_dark : R.color.blue_hytwl));
        cardView.setCardBackgroundColor(status == 0 ?
                ContextCompat.getColor(context, R.color.blue_hytwl) :
                ContextCompat.getColor(context, R.color.gray_text_mid));
        // Listeners and tags are set again on every bind because a recycled holder would otherwise
        // keep the position of the row it showed before.
        arrangeLayout.setOnClickListener(this);
        arrangeLayout.setTag(position);
        goodsLayout.setOnClickListener(this);
        goodsLayout.setTag(position);
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer stored in bind, unboxed here. A click on any other view id still
        // fetches the row but does nothing.
        int position = (int) view.getTag();
        ArrangeCarBean.DataBeanX.DataBean.ListBean bean = cars.get(position);

        switch (view.getId()) {
            case R.id.rl_arrange_car:
                // The holder does no arranging itself; it passes only the row index to subscribers
                // of PageIndexHolder on the default EventBus.
                EventBus.getDefault().post(new PageIndexHolder(position));
                break;

            case R.id.rl_goods_into:
                Intent intent = new Intent(context, GoodsInfoListActivity.class);
                // Only the row's stevedoring_id goes to GoodsInfoListActivity, under the same key.
                intent.putExtra("stevedoring_id", bean.getStevedoring_id());
                context.startActivity(intent);
                break;
        }
    }
}
