/*
 * Binds one row of the quotation-history timeline. Positions inside the list show a quote's
 * status, time, price and company. The position equal to the list size shows the shipper's
 * expected price, taken from the first item's order_info. Position 0 is highlighted, and the top
 * and bottom connector lines hide at the two ends. buildPriceSpan sizes the price text in three
 * parts around the decimal point.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.RobHistoryBean;

import java.text.DecimalFormat;
import java.util.List;

class RobHistoryViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private ImageView topLine;          //头上面的线
    private ImageView redPoint;         //圆点
    private ImageView bottomLine;       //头下面的线
    private TextView priceText;        //价格
    private TextView timeText;         //时间
    private TextView statusText;       //状态
    private TextView companyNameText;  //公司名
    private List<RobHistoryBean.DataBeanX.DataBean.ListBean> items;

    public RobHistoryViewHolder(Context context, View view, List<RobHistoryBean.DataBeanX.DataBean.ListBean> items) {
        super(view);
        this.context = context;
        this.items = items;
        topLine = (ImageView) view.findViewById(R.id.iv_top_line);
        redPoint = (ImageView) view.findViewById(R.id.iv_red_point);
        bottomLine = (ImageView) view.findViewById(R.id.iv_bottom_line);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        statusText = (TextView) view.findViewById(R.id.tv_status);
        companyNameText = (TextView) view.findViewById(R.id.tv_company_name);
    }

    public void bind(int pos) {
        String statusFinal = null;
        String timeFinal;
        String priceFinal;

        RobHistoryBean.DataBeanX.DataBean.ListBean itemBean;

        // The extra last row has no entry of its own, so it reads the order info from the first
        // quote.
        if (pos == items.size()) { //最后一项是 预估价
            itemBean = items.get(0);
        } else {
            itemBean = items.get(pos);
        }
        int status = itemBean.getStatus();
        String companyName;

        if (pos == items.size()) { //如果pos = items.size()则显示货主的预估价
            statusFinal = context.getString(R.string.expect);
            timeFinal = itemBean.getOrder_info().getCreate_time();
            DecimalFormat format = new DecimalFormat("#######0.00");
            int priceType = itemBean.getOrder_info().getPrice_type();
            String priceOritional = itemBean.getOrder_info().getExpect_price();
            double weight = itemBean.getOrder_info().getTotal_weight();
            if ("--".equals(priceOritional)) {
                priceFinal = context.getString(R.string.rmb) + priceOritional;
            } else {
                // Fixed price uses the value as is; any other price type multiplies by total
                // weight: 100 × 2.5 gives "250.0", which the format turns into "250.00".
                if (priceType == 0) { //一口价
                    priceFinal = priceOritional;
                } else { //按重量算
                    priceFinal = String.valueOf(Double.valueOf(priceOritional) * weight);
                }
                // Parsed again so both price types end with two decimals behind the rmb prefix.
                priceFinal = context.getString(R.string.rmb) + format.format(Double.valueOf(priceFinal));
            }
            companyNameText.setVisibility(View.GONE);

        } else {

            // Only statuses 0, 1 and 2 get a label; any other value leaves statusFinal null.
            if (status == 1) {
                statusFinal = context.getString(R.string.success);
            } else if (status == 0) {
                statusFinal = context.getString(R.string.wait_confirm);
            } else if (status == 2) {
                statusFinal = context.getString(R.string.fail);
            }

            timeFinal = itemBean.getCreate_time();
            // Quote prices are shown as received, without the two-decimal format used for the
            // expected price.
            priceFinal = context.getString(R.string.rmb) + itemBean.getQuote_price();
            companyName = itemBean.getOrder_info().getU_name();
            companyNameText.setVisibility(View.VISIBLE);
            companyNameText.setText(companyName);
        }
        statusText.setText(statusFinal);
        // Dashes in the time become dots; a null create time would throw here.
        timeText.setText(timeFinal.replaceAll("-", "."));
        SpannableString priceSpan = buildPriceSpan(priceFinal, pos);
        priceText.setText(priceSpan);
        // The first row, the latest quote, is shown in the highlight colour and all others in
        // light gray.
        priceText.setTextColor(ContextCompat.getColor(context, pos == 0 ? R.color.blue_hytwl : R.color.gray_text_light));
        companyNameText.setTextColor(ContextCompat.getColor(context, pos == 0 ? R.color.black_text : R.color.gray_text_light));

        redPoint.setBackgroundResource(pos == 0 ? R.drawable.shap_blue_point : R.drawable.shap_grey_point);
        // The first row has no line above and the last, expected-price row has no line below, so
        // the timeline's ends are open.
        topLine.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
        bottomLine.setVisibility(pos == items.size() ? View.INVISIBLE : View.VISIBLE);

    }

    /**
     * Gives the first character, the start of the rmb text, one size; characters 1 up to and
     * including the dot a larger size; and the decimals a smaller size. For a one-character prefix
     * then 12.50, the dot is at 3, so 1..4 covers "12." and 4..6 covers "50". Without a dot only
     * the first character is sized.
     */
    private SpannableString buildPriceSpan(String src, int pos) {
        SpannableString spannableString = new SpannableString(src);
        spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(pos == 0 ? R.dimen.mid_text_size : R.dimen.dimen_12dp)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //小数点前的字符用大字体
        int dot = src.indexOf(".");
        if (-1 != dot) {
            spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(pos == 0 ? R.dimen.dimen_20dp : R.dimen.mid_text_size)), 1, dot + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(pos == 0 ? R.dimen.mid_text_size : R.dimen.dimen_12dp)), dot + 1, src.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
