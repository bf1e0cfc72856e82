/*
 * Binds one return-bill history order into a BaseQuickAdapter row: client name or masked phone,
 * shortened origin and destination, pickup and arrival dates, weight, volume, expected price and
 * freight, a danger flag, and the return-bill status. The label and button text come from the
 * order's return_bill_info. All work happens in convert, which the library calls for each visible
 * row. Two private helpers format the text. The clicks on the two row buttons are only registered
 * here and are handled by whatever item-child listener the owner sets on the adapter.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ReturnBillHistoryBean;
import com.telnonia.tmsservice.utils.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ReturnBillHistoryAdapter extends BaseQuickAdapter<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean, BaseViewHolder> {
    public ReturnBillHistoryAdapter(int layoutResId, List<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean bean) {
        Context context = App.getInstance();
        DecimalFormat format = new DecimalFormat("#0.00");
        String c_name = bean.getC_name();
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        if (!TextUtil.isEmpty(c_name)) {
            tvUserName.setText(context.getString(R.string.entrusting_party) + c_name);
        } else {
            String c_phone = bean.getC_phone();
            if (TextUtil.isEmpty(c_phone)) {
                tvUserName.setText(context.getString(R.string.entrusting_party));
            } else {
                // Masks each digit that has at least three digits before it and four after it. For
                // an 11-digit number, 12345678901 becomes 123****8901. Shorter runs of digits keep
                // fewer or no masked digits.
                c_phone = c_phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
                tvUserName.setText(context.getString(R.string.entrusting_party) + c_phone);
            }
        }

        String from_province = bean.getFrom_province();
        String from_city = bean.getFrom_city();
        String from_county = bean.getFrom_county();
        // The origin text is the province plus the county when there is one. The city value read
        // above is not part of this string.
        String fromStr = from_province + (TextUtil.isEmpty(from_county) ? "" : from_county);
        TextView tvFromCity = helper.getView(R.id.tv_from_city);

        String to_province = bean.getTo_province();
        String to_city = bean.getTo_city();
        String to_county = bean.getTo_county();

        String toStr = to_province + (TextUtil.isEmpty(to_county) ? "" : to_county);
        TextView tvToCity = helper.getView(R.id.tv_to_city);

        setTruncatedTexts(fromStr, toStr, tvFromCity, tvToCity);

        String from_time = bean.getFrom_time();
        if (!TextUtil.isEmpty(from_time)) {
            // Expects at least ten characters in yyyy-MM-dd form at the start. Only the date part
            // is kept, and its dashes become dots.
            from_time = from_time.substring(0, 10).replaceAll("-", ".");
            helper.setText(R.id.tv_get_time, context.getString(R.string.get_goods) + from_time);
        } else {
            helper.setText(R.id.tv_get_time, context.getString(R.string.get_goods));
        }
        String to_time = bean.getTo_time();
        if (!TextUtil.isEmpty(to_time)) {
            to_time = to_time.substring(0, 10).replaceAll("-", ".");
            helper.setText(R.id.tv_arrive_time, context.getString(R.string.arrive_goods) + to_time);
        } else {
            helper.setText(R.id.tv_arrive_time, context.getString(R.string.arrive_goods));
        }

        double total_weight = bean.getTotal_weight();
        String total_weight_str = format.format(total_weight);
        total_weight_str = addLeadingZero(total_weight_str);

        // A zero weight prints as "0" rather than the formatted "0.00".
        helper.setText(R.id.tv_good_weight, "货物总重: " + (total_weight == 0 ? "0" : total_weight_str) + context.getString(R.string.weight_t));
        double total_volume = bean.getTotal_volume();

        TextView tvVolume = helper.getView(R.id.tv_good_volume);
        if (total_volume == 0) tvVolume.setVisibility(View.GONE);
        else {
            tvVolume.setVisibility(View.VISIBLE);
            String total_volume_str = format.format(total_volume);
            total_volume_str = addLeadingZero(total_volume_str);
            helper.setText(R.id.tv_good_volume, context.getString(R.string.all_volume) + " " + total_volume_str + context.getString(R.string.cube));
        }

        int price_type = bean.getPrice_type();
        String expect_price = bean.getExpect_price();
        TextView tvExpectPrice = helper.getView(R.id.tv_expect_price);
        // expect_price must be either "--" or a numeric string. Anything else makes Double.valueOf
        // throw.
        if ("--".equals(expect_price)) tvExpectPrice.setText("¥ " + expect_price);
        else {
            double realPrice = 0;
            // price_type 1 means expect_price is a per-weight rate. For example, weight 2.5 with
            // price "100" gives 250, shown as "250.00". Any other type uses the value as the
            // total. A result of 0 is shown as "--".
            if (price_type == 1) {
                realPrice = Double.valueOf(total_weight) * Double.valueOf(expect_price);
            } else realPrice = Double.valueOf(expect_price);
            tvExpectPrice.setText("¥ " + (realPrice == 0 ? "--" : addLeadingZero(format.format(realPrice))));
        }

        String quote_price = bean.getQuote_price();
        TextView tvSchemePrice = helper.getView(R.id.tv_price);
        // A quote of "0" or "--" shows the placeholder. A numeric quote that still parses to zero,
        // such as "0.0", prints as "0".
        if ("0".equals(quote_price) || "--".equals(quote_price)) {
            tvSchemePrice.setText("运费: ¥--");
        } else {
            Double scheme_price = Double.valueOf(quote_price);
            tvSchemePrice.setText("运费: ¥" + addLeadingZero(scheme_price == 0 ? "0" : format.format(scheme_price)));
        }

        boolean isDanger = false;
        List<ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean.GoodsListBean> goodsList = bean.getGoods_list();
        // Stops at the first goods item whose is_danger is 1. goods_list must not be null here.
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getIs_danger() == 1) {
                isDanger = true;
                break;
            }
        }

        // setGone makes the danger flag visible only when isDanger is true; otherwise the flag is
        // GONE.
        helper.setGone(R.id.tv_dander_flag, isDanger);

        ReturnBillHistoryBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean returnBillInfo = bean.getReturn_bill_info();
        String status_str = "";
        String btn_text = "";
        // A missing return_bill_info is treated the same as status 9. A status outside 0, 1, 2 and
        // 9 leaves both the label and the button text empty.
        if (returnBillInfo != null) {
            int status = returnBillInfo.getStatus();
            if (status == 0) {
                status_str = "待确认";
                btn_text = "查看回单";
            } else if (status == 1) {
                status_str = "已确认";
                btn_text = "查看回单";
            } else if (status == 2) {
                status_str = "未通过";
                btn_text = "重新上传";
            } else if (status == 9) {
                status_str = "待上传";
                btn_text = "上传回单";
            }
        } else {
            status_str = "待上传";
            btn_text = "上传回单";
        }

        helper.setText(R.id.tv_order_status, status_str);

        helper.setText(R.id.btn_right, btn_text);
        // These calls route taps on both buttons to the adapter's item-child click listener, which
        // the owner of the adapter supplies.
        helper.addOnClickListener(R.id.btn_right);
        helper.addOnClickListener(R.id.btn_left);
    }

    /**
     * Prefixes "0" only when the string starts with a dot, so ".5" becomes "0.5". Every other
     * input is returned unchanged.
     */
    private String addLeadingZero(String amount) {
        String result = null;
        int index = amount.indexOf(".");
        if (index == 0) result = "0" + amount;
        else result = amount;
        return result;
    }

    /**
     * Each text longer than six characters keeps its first six characters plus "...". For example,
     * a seven-character place name becomes six characters followed by "...". Shorter texts are
     * shown in full.
     */
    private void setTruncatedTexts(String text1, String text2, TextView tvShow1, TextView tvShow2) {
        String result1 = text1;
        String result2 = text2;

        if (text1.length() > 6) {
            result1 = text1.substring(0, 6) + "...";
        }

        if (text2.length() > 6) {
            result2 = text2.substring(0, 6) + "...";
        }

        tvShow1.setText(result1);
        tvShow2.setText(result2);
    }
}
