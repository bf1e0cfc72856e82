/*
 * Fills one order card in the grab history list from the entry at the bound position, and opens
 * that order's web detail page when the card is tapped. bindData goes field by field: pickup and
 * arrival dates, weight and volume, and the client and grabber shown by name or by masked phone.
 * It then fills the from and to regions, falling back to the first storing entry, followed by the
 * expected and quoted prices, the creation time, a danger flag and the status marker. The holder
 * reads the same list as its adapter, so bind and click both resolve the position against it.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.RobHistoryBean;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class RobHistoryViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean> orders;
    private Context context;
    private RelativeLayout rootLayout;
    private TextView getTimeView;
    private TextView arriveTimeView;
    private TextView goodVolumeView;
    private TextView orderStatusView;
    private TextView fromCityIconView;
    private TextView goodWeightView;
    private TextView robManView;
    private TextView toCityIconView;
    private TextView userNameView;
    private TextView fromCityView;
    private TextView toCityView;
    private TextView dangerFlagView;
    private TextView expectPriceView;
    private TextView myPriceView;
    private TextView priceTimeView;
    private ImageView payStatusIconView;

    public RobHistoryViewHolder2(View itemView, ArrayList<RobHistoryBean.DataBeanX.DataBean.ListBean> orders,
                                 Context context) {
        super(itemView);
        this.orders = orders;
        this.context = context;
        rootLayout = itemView.findViewById(R.id.root_view);
        getTimeView = itemView.findViewById(R.id.tv_get_time);
        arriveTimeView = itemView.findViewById(R.id.tv_arrive_time);
        goodVolumeView = itemView.findViewById(R.id.tv_good_volume);
        orderStatusView = itemView.findViewById(R.id.tv_order_status);
        fromCityIconView = itemView.findViewById(R.id.tv_from_city_icon);
        goodWeightView = itemView.findViewById(R.id.tv_good_weight);
        robManView = itemView.findViewById(R.id.tv_rob_man);
        toCityIconView = itemView.findViewById(R.id.tv_to_city_icon);
        userNameView = itemView.findViewById(R.id.tv_user_name);
        fromCityView = itemView.findViewById(R.id.tv_from_city);
        toCityView = itemView.findViewById(R.id.tv_to_city);
        dangerFlagView = itemView.findViewById(R.id.tv_dander_flag);
        expectPriceView = itemView.findViewById(R.id.tv_expect_price);
        myPriceView = itemView.findViewById(R.id.tv_my_price);
        priceTimeView = itemView.findViewById(R.id.tv_price_time);
        payStatusIconView = itemView.findViewById(R.id.iv_pay_status_icon);
    }

    public void bindData(int position) {
        RobHistoryBean.DataBeanX.DataBean.ListBean bean = orders.get(position);
        // Always two decimals, e.g. 3 formats as "3.00" and 2.456 as "2.46".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        rootLayout.setOnClickListener(this);
        // onClick reads this position tag to find the order.
        rootLayout.setTag(position);
        /*
         *取货时间
         */
        String from_time = bean.getOrder_info().getFrom_time();
        if (!TextUtil.isEmpty(from_time)) {
            // Takes the first ten characters and turns dashes into dots, so a yyyy-MM-dd prefix
            // shows as yyyy.MM.dd. A non-empty time shorter than ten characters makes substring
            // throw.
            String fromDate = from_time.substring(0, 10).replaceAll("-", ".");
            getTimeView.setText(context.getString(R.string.get_goods) + fromDate);
        } else {
            getTimeView.setText(context.getString(R.string.get_goods));
        }

        /*
         *到货时间
         */
        String to_time = bean.getOrder_info().getTo_time();
        if (!TextUtil.isEmpty(to_time)) {
            String toDate = to_time.substring(0, 10).replaceAll("-", ".");
            arriveTimeView.setText(context.getString(R.string.arrive_goods) + toDate);
        } else {
            arriveTimeView.setText(context.getString(R.string.arrive_goods));
        }

        /*
         *总重量
         */
        double total_weight = bean.getOrder_info().getTotal_weight();
        String weight = formatPrice(decimalFormat.format(total_weight));
        // A zero weight shows "0" rather than "0.00"; any other weight keeps two decimals.
        goodWeightView.setText("货物总重: " + (total_weight == 0.0 ? "0" : weight) + context.getString(R.string.weight_t));

        /*
         *总体积
         */
        double total_volume = bean.getOrder_info().getTotal_volume();
        // A zero volume hides the view entirely instead of showing a zero figure.
        if (total_volume == 0.0) {
            goodVolumeView.setVisibility(View.GONE);
        } else {
            goodVolumeView.setVisibility(View.VISIBLE);
            goodVolumeView.setText(context.getString(R.string.all_volume) + " " + formatPrice(decimalFormat.format(total_volume)) + context.getString(R.string.cube));
        }

        /*
         *委托方名称或手机号码
         */
        String c_name = bean.getOrder_info().getC_name();
        if (!TextUtil.isEmpty(c_name)) {
            userNameView.setText(context.getString(R.string.entrusting_party) + c_name);
        } else {
            String c_phone = bean.getOrder_info().getC_phone();
            if (!TextUtil.isEmpty(c_phone)) {
                // Replaces each digit that has three digits before it and four after, so
                // "12345678901" becomes "123****8901".
                c_phone = c_phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
                userNameView.setText(context.getString(R.string.entrusting_party) + c_phone);
            } else {
                userNameView.setText(context.getString(R.string.entrusting_party));
            }
        }

        /*
         *抢单人名称或手机号码
         */
        String u_name = bean.getOrder_info().getU_name();
        if (!TextUtil.isEmpty(u_name)) {
            robManView.setText(context.getString(R.string.rob_man) + u_name);
        } else {
            String u_phone = bean.getOrder_info().getU_phone();
            if (!TextUtil.isEmpty(u_phone)) {
                // Same masking as the client phone: the first three and last four digits stay
                // visible.
                u_phone = u_phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
                robManView.setText(context.getString(R.string.rob_man) + u_phone);
            } else {
                robManView.setText(context.getString(R.string.rob_man));
            }
        }

        String from_province = bean.getOrder_info().getFrom_province();
        String from_city = bean.getOrder_info().getFrom_city();
        String from_county = bean.getOrder_info().getFrom_county();
        String to_province = bean.getOrder_info().getTo_province();
        String to_city = bean.getOrder_info().getTo_city();
        String to_county = bean.getOrder_info().getTo_county();

        /*
         *起点或终点为空时取仓储列表第一项的地址，并显示对应的图标
         */
        if (TextUtil.isEmpty(from_province) || TextUtil.isEmpty(to_province)) {
            // If both provinces are empty, only the from end is filled from the storing entry, and
            // to_province stays empty.
            if (TextUtil.isEmpty(from_province)) {
                from_province = bean.getOrder_info().getStoring_list().get(0).getFrom_province();
                from_city = bean.getOrder_info().getStoring_list().get(0).getFrom_city();
                from_county = bean.getOrder_info().getStoring_list().get(0).getFrom_county();
                fromCityIconView.setVisibility(View.VISIBLE);
                toCityIconView.setVisibility(View.INVISIBLE);
            } else {
                to_province = bean.getOrder_info().getStoring_list().get(0).getTo_province();
                to_city = bean.getOrder_info().getStoring_list().get(0).getTo_city();
                to_county = bean.getOrder_info().getStoring_list().get(0).getTo_county();
                toCityIconView.setVisibility(View.VISIBLE);
                fromCityIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            toCityIconView.setVisibility(View.INVISIBLE);
            fromCityIconView.setVisibility(View.INVISIBLE);
        }

        // An empty city, or one equal to the city_area or country_area string, is replaced by the
        // province name.
        if (TextUtil.isEmpty(from_city) || context.getString(R.string.city_area).equals(from_city) || context.getString(R.string.country_area).equals(from_city)) {
            from_city = from_province;
        }

        if (TextUtil.isEmpty(to_city) || context.getString(R.string.city_area).equals(to_city) || context.getString(R.string.country_area).equals(to_city)) {
            to_city = to_province;
        }

        // Empty or null counties become "", so the concatenation below never adds the text "null".
        if (TextUtil.isEmpty(from_county)) {
            from_county = "";
        }

        if (TextUtil.isEmpty(to_county)) {
            to_county = "";
        }

        // City and county are joined with no separator, then shortened by setCityNames.
        setCityNames(from_city + from_county, to_city + to_county);

        /*
         * 预估价格 是否是单价
         */
        int price_type = bean.getOrder_info().getPrice_type();
        String expect_price = bean.getOrder_info().getExpect_price();
        // "--" means there is no expected price and is shown as it is; any other value must parse
        // as a number.
        if (!"--".equals(expect_price)) {
            double price;
            if (price_type == 1) {
                // Price type 1 is a unit price per weight: weight 2.5 at "100" gives 250 and shows
                // "¥ 250.00". Otherwise the value is already the total.
                price = total_weight * Double.valueOf(expect_price);
            } else {
                price = Double.valueOf(expect_price);
            }
            // A computed total of zero is shown as "--".
            String s = price == 0 ? "--" : formatPrice(decimalFormat.format(price));
            expectPriceView.setText("¥ " + s);
        } else {
            expectPriceView.setText("¥ " + expect_price);
        }

        /*
         * 我的报价
         */
        String quote_price = bean.getQuote_price();
        // Only the exact strings "0" and "--" show a dash. A value such as "0.00" parses to zero
        // and shows "报价: ¥0".
        if ("0".equals(quote_price) || "--".equals(quote_price)) {
            myPriceView.setText("报价: ¥--");
        } else {
            Double price = Double.valueOf(quote_price);
            String s = price == 0 ? "0" : decimalFormat.format(price);
            myPriceView.setText("报价: ¥" + formatPrice(s));
        }

        /*
         * 创建时间
         */
        String string = bean.getCreate_time();
        // Only dashes are replaced; the rest of the creation time is shown unchanged.
        string = string.replaceAll("-", ".");
        priceTimeView.setText(string);

        /*
         * 有危险品显示危险品
         */
        List<RobHistoryBean.DataBeanX.DataBean.ListBean.OrderInfoBean.GoodsListBean> goods_list = bean.getOrder_info().getGoods_list();
        int danger = 0;
        // Stops at the first good whose is_danger is 1; an empty goods list leaves the flag
        // hidden.
        for (int i = 0; i < goods_list.size(); i++) {
            if (goods_list.get(i).getIs_danger() == (1)) {
                danger = 1;
                break;
            }
        }
        dangerFlagView.setVisibility(danger == 1 ? View.VISIBLE : View.INVISIBLE);

        /*
         * 状态为0时显示订单状态文字
         */
        int status = bean.getStatus();
        orderStatusView.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);

        /*
         * 状态不为0时显示状态图标，状态为1时为选中样式
         */
        if (status == 0) {
            payStatusIconView.setVisibility(View.INVISIBLE);
        } else {
            payStatusIconView.setVisibility(View.VISIBLE);
            // Status 1 shows the icon in its selected state; any other non-zero status shows it
            // unselected.
            payStatusIconView.setSelected(status == 1);
        }
    }

    //若小数点前面为空，则拼接一个'0'
    private String formatPrice(String s) {
        // Only a dot at index 0 counts, so ".50" becomes "0.50"; any other string is returned
        // unchanged.
        if (s.indexOf(".") == 0) {
            return "0" + s;
        }
        return s;
    }

    //修改起点终点城市文字，超过6个字加...，反之则不加
    private void setCityNames(String from_city, String to_city) {
        String substringFrom;
        String substringTo;
        // Length counts characters: an eight-character name keeps its first six and gains "...",
        // while a name of exactly six stays whole.
        if (from_city.length() > 6) {
            substringFrom = from_city.substring(0, 6) + "...";
        } else {
            substringFrom = from_city;
        }

        if (to_city.length() > 6) {
            substringTo = to_city.substring(0, 6) + "...";
        } else {
            substringTo = to_city;
        }
        fromCityView.setText(substringFrom);
        toCityView.setText(substringTo);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Opens the order detail in the web activity, passing a title and the built URL as extras.
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("title", context.getString(R.string.order_detail));
        String string = SharedPrefsUtil.getString2(context, "token", null);
        // The URL is orderInfoUrl, then the order's main sn, then fixed is_grab and is_hide flags.
        // A stored non-empty token is added as a token parameter; otherwise the link is sent
        // without one.
        String url = TextUtil.isEmpty(string) ? ApiUrls.orderInfoUrl +
                orders.get(position).getOrder_info().getOrder_main_sn() + "&is_grab=1&is_hide=1" :
                ApiUrls.orderInfoUrl +
                        orders.get(position).getOrder_info().getOrder_main_sn() + "&is_grab=1&is_hide=1&token=" +
                        SharedPrefsUtil.getString2(context, "token", null);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
