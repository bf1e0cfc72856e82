/*
 * Fills a RecyclerView of road-line orders, inflating item_road_lines and binding each order
 * through an inner view holder. The adapter and every holder share one list of order beans. Clicks
 * look up the current bean by the position stored in a view tag. One measured width, kept on the
 * adapter, is captured from the first holder's layout and later decides whether the fold icon for
 * the special-request text appears. Clicks either post EventBus events carrying the row position
 * or open an order detail page in H5Activity. The fold state lives on the beans and is flipped in
 * onClick.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.RoadLinesBean;
import com.telnonia.tmsservice.event.ColorHolder;
import com.telnonia.tmsservice.event.PriorityHolder;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class RoadLinesAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RoadLinesBean.DataBeanX.DataBean.OrderListBean> orders;

    /**
     * Pixel width of the special-request TextView, captured once after the first layout pass. It
     * stays 0 until then, and while it is 0 bind leaves the fold icon's visibility untouched.
     */
    private double maxSpecialAskWidth;

    public RoadLinesAdapter(Context context, List<RoadLinesBean.DataBeanX.DataBean.OrderListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_road_lines, parent, false);
        // Each holder gets the same list reference as the adapter, so its click handling reads
        // whatever data is current at the tagged position.
        return new RoadLinesViewHolder(view, context, orders);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoadLinesViewHolder roadLineH = (RoadLinesViewHolder) holder;
        roadLineH.bind(position);
    }

    @Override
    public int getItemCount() {
        return orders.size() == 0 ? 0 : orders.size();
    }

    /**
     * Holds all the views of one row. bind resets every view that varies between orders, because
     * the holder is recycled across rows.
     */
    class RoadLinesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private RoadLinesBean.DataBeanX.DataBean.OrderListBean order;
        private List<RoadLinesBean.DataBeanX.DataBean.OrderListBean> orders;
        private RelativeLayout rootView;

        private ImageView closeEyeImage, specialAskIcon, payStatusIcon;
        private LinearLayout orderStatusLayout, specialAskLayout;

        private TextView fromCityText, toCityText, goodWeightText, goodVolumeText,
                getTimeText, arriveDateText, specialAskText, orderStatusText,
                taxTagText, dangerTagText, desText, selfDischargeTagText,
                advanceMoneyTagText, expectPriceText, fromMoreText, toMoreText;

        private CardView cardView;

        public RoadLinesViewHolder(View itemView, Context context, List<RoadLinesBean.DataBeanX.DataBean.OrderListBean> orders) {
            super(itemView);
            this.context = context;
            this.orders = orders;
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
            closeEyeImage = (ImageView) itemView.findViewById(R.id.iv_close_eye);
            orderStatusLayout = (LinearLayout) itemView.findViewById(R.id.ll_order_status);
            specialAskLayout = (LinearLayout) itemView.findViewById(R.id.ll_special_ask);
            specialAskIcon = (ImageView) itemView.findViewById(R.id.iv_special_ask);
            fromCityText = (TextView) itemView.findViewById(R.id.tv_from_city);
            taxTagText = (TextView) itemView.findViewById(R.id.tv_tax_tag);
            payStatusIcon = (ImageView) itemView.findViewById(R.id.iv_pay_status_icon);
            desText = (TextView) itemView.findViewById(R.id.tv_des);
            selfDischargeTagText = (TextView) itemView.findViewById(R.id.tv_self_discharge_tag);
            advanceMoneyTagText = (TextView) itemView.findViewById(R.id.tv_advance_money_tag);
            fromMoreText = (TextView) itemView.findViewById(R.id.tv_from_more);
            toMoreText = (TextView) itemView.findViewById(R.id.tv_to_more);
            getTimeText = (TextView) itemView.findViewById(R.id.tv_get_time);
            goodWeightText = (TextView) itemView.findViewById(R.id.tv_good_weight);
            goodVolumeText = (TextView) itemView.findViewById(R.id.tv_good_volume);
            dangerTagText = (TextView) itemView.findViewById(R.id.tv_danger_tag);
            expectPriceText = (TextView) itemView.findViewById(R.id.tv_expect_price);
            specialAskText = (TextView) itemView.findViewById(R.id.tv_special_ask);
            toCityText = (TextView) itemView.findViewById(R.id.tv_to_city);
            arriveDateText = (TextView) itemView.findViewById(R.id.tv_arrive_date);
            orderStatusText = (TextView) itemView.findViewById(R.id.tv_order_status);
            cardView = (CardView) itemView.findViewById(R.id.cv_road_lines);
            // Only holders created before the width is known register a listener. The listener
            // removes itself on its first callback, then stores the width. Removal uses
            // removeOnGlobalLayoutListener from API 16 onward and the older method name below
            // that.
            if (maxSpecialAskWidth == 0) {
                specialAskText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            specialAskText.getViewTreeObserver().
                                    removeOnGlobalLayoutListener(this);
                        } else {
                            specialAskText.getViewTreeObserver().
                                    removeGlobalOnLayoutListener(this);
                        }
                        maxSpecialAskWidth = specialAskText.getWidth();
                    }
                });
            }
        }

        public void bind(int position) {
            // Every order must have at least one storing_list entry, because the county, fallback
            // places and fallback times are read from entry 0.
            order = orders.get(position);

            DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
            String from_province = order.getFrom_province();
            String from_city = order.getFrom_city();
            // The county always comes from the first storing entry. Province and city switch to
            // that entry only when the order-level city is empty.
            String from_county = order.getStoring_list().get(0).getFrom_county();
            if (TextUtil.isEmpty(from_city)) {
                from_province = order.getStoring_list().get(0).getFrom_province();
                from_city = order.getStoring_list().get(0).getFrom_city();
            }
            // The province is shown instead of the city when the city is empty or equals either
            // the city_area or the country_area string resource.
            String fromCityStr = TextUtil.isEmpty(from_city) || context.getString(R.string.city_area).equals(from_city) ||
                    context.getString(R.string.country_area).equals(from_city) ? from_province : from_city;
            String s1 = fromCityStr + (TextUtil.isEmpty(from_county) ? "" : from_county);
            // Text longer than six characters keeps only five characters plus "...". For example,
            // a seven-character place name becomes five characters and "...", eight in all.
            fromCityText.setText(s1.length() > 6 ? s1.substring(0, 5) + "..." : s1);

            String from_time = null;
            String to_time = null;
            // If either order-level province is empty, the matching "more" marker becomes visible
            // and both times come from the first storing entry. Otherwise both markers are hidden
            // and the order-level times are used.
            if (TextUtil.isEmpty(order.getFrom_province()) || TextUtil.isEmpty(order.getTo_province())) {
                fromMoreText.setVisibility(TextUtil.isEmpty(order.getFrom_province()) ? View.VISIBLE : View.INVISIBLE);
                toMoreText.setVisibility(TextUtil.isEmpty(order.getTo_province()) ? View.VISIBLE : View.INVISIBLE);
                from_time = order.getStoring_list().get(0).getFrom_time();
                to_time = order.getStoring_list().get(0).getTo_time();
            } else {
                fromMoreText.setVisibility(View.INVISIBLE);
                toMoreText.setVisibility(View.INVISIBLE);
                from_time = order.getFrom_time();
                to_time = order.getTo_time();
            }
            // Needs at least ten characters in yyyy-MM-dd form, which becomes yyyy.MM.dd. An empty
            // time clears the view instead of showing a bare label.
            if (!TextUtil.isEmpty(from_time)) {
                from_time = from_time.substring(0, 10).replaceAll("-", ".");
                getTimeText.setText(context.getString(R.string.get_goods) + from_time);
            } else {
                getTimeText.setText("");
            }
            if (!TextUtil.isEmpty(to_time)) {
                to_time = to_time.substring(0, 10).replaceAll("-", ".");
                arriveDateText.setText(context.getString(R.string.arrive_goods) + to_time);
            } else {
                arriveDateText.setText("");
            }

            String to_province = order.getTo_province();
            String to_city = order.getTo_city();
            String to_county = order.getStoring_list().get(0).getTo_county();
            if (TextUtil.isEmpty(to_city)) {
                to_province = order.getStoring_list().get(0).getTo_province();
                to_city = order.getStoring_list().get(0).getTo_city();
            }
            String toCityStr = TextUtil.isEmpty(to_city) || context.getString(R.string.city_area).equals(to_city) ||
                    context.getString(R.string.country_area).equals(to_city) ? to_province : to_city;

            String s2 = toCityStr + (TextUtil.isEmpty(to_county) ? "" : to_county);
            toCityText.setText(s2.length() > 6 ? s2.substring(0, 5) + "..." : s2);


            // Formatted to two decimals, so 3.5 becomes "3.50". A zero weight is replaced by "0".
            double total_weight = order.getTotal_weight();
            String format = decimalFormat.format(total_weight);
            format = addLeadingZero(format);
            format = total_weight == 0 ? "0" : format;
            goodWeightText.setText(context.getString(R.string.good_weight) + " " + format + context.getString(R.string.roadLines_t));

            // A zero volume hides the view. Otherwise it is set visible again, because a recycled
            // row may have hidden it.
            double total_volume = order.getTotal_volume();
            if (total_volume == 0) goodVolumeText.setVisibility(View.GONE);
            else {
                goodVolumeText.setVisibility(View.VISIBLE);
                format = decimalFormat.format(total_volume);
                format = addLeadingZero(format);
                goodVolumeText.setText(context.getString(R.string.all_volume) + " " + format + context.getString(R.string.cube));
            }

            String expect_price = order.getExpect_price();
            int price_type = order.getPrice_type();
            // A stored mRandom of -1, which is also the default when nothing is stored, switches
            // the row to the masked price layout: closed-eye image, "****" price, desText hidden
            // and a larger negative margin.
            int random = SharedPrefsUtil.getInt2(context, "mRandom", -1);
            // Formatting runs only for a non-empty value other than "--". Type 0 formats the value
            // as a total. Type 1 multiplies it by the weight, so weight 2 and price "35.5" give
            // "71.00". Any other type shows "****".
            if (!(TextUtil.isEmpty(expect_price) || "--".equals(expect_price))) {
                if (price_type == 0) {
                    double doubleValue = Double.valueOf(expect_price);
                    expect_price = decimalFormat.format(doubleValue);
                } else if (price_type == 1) {
                    double money = Double.valueOf(total_weight) * Double.valueOf(expect_price);
                    expect_price = decimalFormat.format(money);
                    expect_price = addLeadingZero(expect_price);
                } else {
                    expect_price = "****";
                }
            }

            RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) expectPriceText.getLayoutParams();
            closeEyeImage.setVisibility(random == -1 ? View.VISIBLE : View.INVISIBLE);
            desText.setVisibility(random == -1 ? View.INVISIBLE : View.VISIBLE);
            if (random == -1) priceParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.minus_dimen_4dp);
            else priceParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.minus_dimen_2dp);
            // Setting the layout params again is what makes the changed bottom margin take effect.
            expectPriceText.setLayoutParams(priceParams);

            if (random == -1) expectPriceText.setText("****");
            else expectPriceText.setText(buildPriceSpan(expect_price));

            String special_remark = order.getSpecial_remark();
            specialAskText.setText(TextUtil.isEmpty(special_remark) ? context.getString(R.string.road_lines_nothing) : special_remark);
            // Compares the pixel width of the full text with the measured single-line width. The
            // fold icon shows only when the text would overflow one line.
            double priceWidth = specialAskText.getPaint().measureText(specialAskText.getText().toString());
            if (maxSpecialAskWidth > 0) {
                specialAskIcon.setVisibility(priceWidth > maxSpecialAskWidth ? View.VISIBLE : View.INVISIBLE);
            }
            // A folded bean shows the full text on several lines and a selected icon. An unfolded
            // bean shows a single line.
            boolean fold = order.get_fold();
            specialAskIcon.setSelected(fold);
            specialAskText.setSingleLine(!fold);
            // Tags hold the adapter position so onClick can find the bean. They are set on every
            // bind because holders move between positions.
            specialAskLayout.setOnClickListener(this);
            specialAskLayout.setTag(position);
            specialAskText.setOnClickListener(this);
            specialAskText.setTag(position);

            List<RoadLinesBean.DataBeanX.DataBean.OrderListBean.GoodsListBean> goods_list = order.getGoods_list();
            boolean isDanger = false;
            // A null goods list counts as not dangerous.
            if (goods_list != null) {
                for (int i = 0; i < goods_list.size(); i++) {
                    if (goods_list.get(i).getIs_danger() == 1) {
                        isDanger = true;
                        break;
                    }
                }
            }
            dangerTagText.setVisibility(isDanger ? View.VISIBLE : View.INVISIBLE);

            int is_tax = order.getIs_tax();
            String taxString = is_tax == 0 ? "" : context.getString(R.string.contains_tax);
            int is_dump = order.getIs_dump();
            String dumpString = is_dump == 0 ? "" : context.getString(R.string.self_discharge);
            int is_cushion_fee = order.getIs_cushion_fee();
            String cushionString = is_cushion_fee == 0 ? "" : context.getString(R.string.advance_money);

            // Adds the three flags together. This assumes each flag is 0 or 1, so the count is how
            // many of the three tag views to fill. The views are filled left to right with the
            // non-empty labels, in the order tax, self-discharge, advance money.
            int selectedPayCount = 0;
            selectedPayCount += is_tax;
            selectedPayCount += is_dump;
            selectedPayCount += is_cushion_fee;

            // 设置底部图标的状态
            RelativeLayout.LayoutParams layoutParamsPayIcon = (RelativeLayout.LayoutParams) payStatusIcon.getLayoutParams();
            // The pay status icon aligns its bottom with the price when no tags show, and with the
            // first tag view otherwise.
            layoutParamsPayIcon.addRule(RelativeLayout.ALIGN_BOTTOM, selectedPayCount == 0 ? R.id.tv_expect_price : R.id.tv_tax_tag);
            payStatusIcon.setLayoutParams(layoutParamsPayIcon);

            if (selectedPayCount == 0) {
                taxTagText.setVisibility(View.GONE);
                selfDischargeTagText.setVisibility(View.GONE);
                advanceMoneyTagText.setVisibility(View.GONE);
            } else if (selectedPayCount == 1) {
                taxTagText.setVisibility(View.VISIBLE);
                selfDischargeTagText.setVisibility(View.GONE);
                advanceMoneyTagText.setVisibility(View.GONE);
                // Picks the single set label. The advance-money label overrides, then tax, then
                // self-discharge. For example, with only is_dump set, taxString is empty, so the
                // self-discharge label is used and kept.
                String payStr = TextUtil.isEmpty(taxString) ? dumpString : taxString;
                payStr = TextUtil.isEmpty(cushionString) ? payStr : cushionString;
                taxTagText.setText(payStr);
            } else if (selectedPayCount == 2) {
                taxTagText.setVisibility(View.VISIBLE);
                selfDischargeTagText.setVisibility(View.VISIBLE);
                advanceMoneyTagText.setVisibility(View.GONE);
                // With two flags set: if tax is one of them, the second view gets self-discharge
                // or advance money. Otherwise the two views get self-discharge and advance money.
                if (!TextUtil.isEmpty(taxString)) {
                    taxTagText.setText(taxString);
                    String dumpStr = TextUtil.isEmpty(dumpString) ? cushionString : dumpString;
                    selfDischargeTagText.setText(dumpStr);
                } else {
                    taxTagText.setText(dumpString);
                    selfDischargeTagText.setText(cushionString);
                }
            } else {
                taxTagText.setVisibility(View.VISIBLE);
                selfDischargeTagText.setVisibility(View.VISIBLE);
                advanceMoneyTagText.setVisibility(View.VISIBLE);
                taxTagText.setText(taxString);
                selfDischargeTagText.setText(dumpString);
                advanceMoneyTagText.setText(cushionString);
            }

            // Status 1 gets the blue card, and every other status gets gray. Status 3 and status 1
            // show a text label, 9 shows the invalid icon, and any other value shows the success
            // icon.
            int status = order.getStatus();
            cardView.setCardBackgroundColor(status == 1 ? context.getResources().getColor(R.color.blue_hytwl) :
                    context.getResources().getColor(R.color.gray_text_mid));
            // Reset first because a recycled holder may still carry a clickable layout from a
            // status 1 row.
            orderStatusLayout.setClickable(false);
            if (status == 3) {
                setStatusLabel(R.drawable.shap_light_grey_solid_3, context.getString(R.string.acceptance));
            } else if (status == 1) {
                setStatusLabel(R.drawable.shap_blue_solid_3, context.getString(R.string.rob_now));
                orderStatusLayout.setClickable(true);
                orderStatusLayout.setOnClickListener(this);
                orderStatusLayout.setTag(position);
            } else if (status == 9) {
                orderStatusLayout.setVisibility(View.GONE);
                payStatusIcon.setVisibility(View.VISIBLE);
                payStatusIcon.setBackgroundResource(R.drawable.invalid_icon_3x);
            } else {
                orderStatusLayout.setVisibility(View.GONE);
                payStatusIcon.setVisibility(View.VISIBLE);
                payStatusIcon.setBackgroundResource(R.drawable.success_3x);
            }

            // For user_type 3 the status layout is hidden but keeps its space, whatever the status
            // branch chose.
            if (SharedPrefsUtil.getInt2(context, "user_type", -1) == 3)
                orderStatusLayout.setVisibility(View.INVISIBLE);

            rootView.setOnClickListener(this);
            rootView.setTag(position);
        }

        /**
         * A null price gives an empty span, and a price without a dot, such as "****", is returned
         * plain. For "71.00", the dot is at index 2: "71." uses the dimen_21dp size and "00" uses
         * mid_text_size.
         */
        private SpannableString buildPriceSpan(String expect_price) {
            if (expect_price == null) return new SpannableString("");
            int index = expect_price.indexOf(".");
            SpannableString spannableString = new SpannableString(expect_price);
            if (index == -1) return spannableString;
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.dimen_21dp));
            spannableString.setSpan(absoluteSizeSpan, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.mid_text_size));
            spannableString.setSpan(absoluteSizeSpan1, index + 1, expect_price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Shows the label and hides the pay icon together, because the status 9 and default
         * branches do the opposite on recycled views.
         */
        private void setStatusLabel(int drawable, String status) {
            orderStatusLayout.setVisibility(View.VISIBLE);
            payStatusIcon.setVisibility(View.GONE);
            orderStatusText.setBackgroundResource(drawable);
            orderStatusText.setText(status);
        }

        @Override
        public void onClick(View v) {
            // Each view with this listener carries an Integer position tag set in bind.
            int position = (int) v.getTag();
            switch (v.getId()) {
                // Posts the row position so an EventBus subscriber can act on this order. The
                // holder itself does nothing further.
                case R.id.ll_order_status:
                    ColorHolder colorHolder = new ColorHolder(position);
                    EventBus.getDefault().post(colorHolder);
                    break;
                // Flips the fold flag on the shared bean, then posts the position. The row changes
                // only if a subscriber refreshes it, since the holder does not rebind itself.
                case R.id.ll_special_ask:
                case R.id.tv_special_ask:
                    //广播修改底部信息
                    boolean _fold = this.orders.get(position).get_fold();
                    orders.get(position).set_fold(!_fold);
                    PriorityHolder priorityHolder = new PriorityHolder(position);
                    EventBus.getDefault().post(priorityHolder);
                    break;
                case R.id.root_view:
                    Intent intent = new Intent(context, H5Activity.class);
                    intent.putExtra("title", context.getString(R.string.order_detail));
                    // Matches the list: the button shows only for status 1 when the user_type is
                    // not 3.
                    boolean showRobButton = orders.get(position).getStatus() == 1 &&
                            SharedPrefsUtil.getInt2(context, "user_type", -1) != 3;
                    intent.putExtra("showRobButton", showRobButton);
                    intent.putExtra("price_type", orders.get(position).getPrice_type());
                    intent.putExtra("expect_price", orders.get(position).getExpect_price());
                    intent.putExtra("total_weight", orders.get(position).getTotal_weight());
                    intent.putExtra("order_id", orders.get(position).getOrder_id());

                    // The token is added to the detail URL as a query parameter only when a
                    // non-empty token is stored.
                    String token = SharedPrefsUtil.getString2(context, "token", null);
                    if (TextUtil.isEmpty(token)) {
                        intent.putExtra("url", ApiUrls.orderInfoUrl + orders.get(position).getOrder_main_sn() + "&is_grab=1");
                    } else {
                        intent.putExtra("url", ApiUrls.orderInfoUrl + orders.get(position).getOrder_main_sn() + "&is_grab=1&token=" + token);
                    }

                    context.startActivity(intent);

                    break;
            }
        }
    }

    /**
     * Prefixes "0" only when the amount starts with a dot, so ".75" becomes "0.75". Any other
     * string is returned as is.
     */
    private String addLeadingZero(String amount) {
        String result = null;
        int index = amount.indexOf(".");
        if (index == 0) result = "0" + amount;
        else result = amount;

        return result;
    }
}
