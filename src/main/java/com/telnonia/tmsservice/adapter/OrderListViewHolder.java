/*
 * Binds one order row of a RecyclerView list and turns taps on that row into screen launches or
 * EventBus posts. bind reads the order at the given position from the shared list and writes its
 * dates, customer, weight, volume, prices, danger flag and places into the row's views. It calls
 * setButtons, which picks button labels and visibility by the order's status code and stores the
 * position as the tag of each clickable view. onClick reads that tag back to look up the same
 * order, then branches on the tapped view and the status. Depending on the branch, it starts
 * ArrangeCarActivity, CarMessageActivity or H5Activity, or posts an event carrying the order id,
 * order_main_sn, position or driver-mode flag.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.ArrangeCarActivity;
import com.telnonia.tmsservice.activity.CarMessageActivity;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.NotifyToUpDataReturnBill;
import com.telnonia.tmsservice.bean.OrderInfoBean;
import com.telnonia.tmsservice.event.DeleteOrderEvent;
import com.telnonia.tmsservice.event.EnabledHolder;
import com.telnonia.tmsservice.event.MessageHolder;
import com.telnonia.tmsservice.event.NamedSelection;
import com.telnonia.tmsservice.event.NamedToggle;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Keeps the adapter's list by reference, so the position stored in a view's tag at bind time is
 * looked up in that same list when the view is tapped.
 */
class OrderListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Copied into the NamedToggle, EnabledHolder, NamedSelection and DeleteOrderEvent posts;
     * nothing shown in the row depends on it.
     */
    private boolean isDriverMode;
    private Context context;
    private List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orders;
    /**
     * Status labels read at index status - 3, so status 3 uses index 0 and status 9 uses index 6;
     * the array must cover every status the list can contain.
     */
    private String[] statusTexts;
    private CardView cardView;
    private TextView userNameText;
    private TextView billStateText;
    private TextView fromCityText;
    private TextView toCityText;
    private TextView goodWeightText;
    private TextView goodVolumeText;
    private TextView dangerFlagText;
    private TextView expectPriceText;
    private TextView getTimeText;
    private TextView arriveTimeText;
    private TextView freightPriceText;
    private ImageView deleteIcon;
    private ImageView payStatusIcon;
    private TextView remainingTimeText;
    private TextView midButton;
    /**
     * Layout text of the middle button, captured once so setButtons can restore it on a recycled
     * row that an earlier status relabelled.
     */
    private CharSequence midButtonDefaultText;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView lineView;
    private RelativeLayout rootView;
    private TextView robManText;
    private TextView fromCityIcon;
    private TextView toCityIcon;

    public OrderListViewHolder(View view, Context context, List<OrderInfoBean.DataBeanX.DataBean.OrderListBean> orderList, String[] statusTexts, boolean isDriverMode) {
        super(view);
        this.context = context;
        this.orders = orderList;
        this.statusTexts = statusTexts;
        this.isDriverMode = isDriverMode;

        cardView = (CardView) view.findViewById(R.id.card_view);
        lineView = (ImageView) view.findViewById(R.id.iv_line);
        getTimeText = (TextView) view.findViewById(R.id.tv_get_time);
        arriveTimeText = (TextView) view.findViewById(R.id.tv_arrive_time);
        robManText = (TextView) view.findViewById(R.id.tv_rob_man);
        fromCityIcon = (TextView) view.findViewById(R.id.tv_from_city_icon);
        toCityIcon = (TextView) view.findViewById(R.id.tv_to_city_icon);
        userNameText = (TextView) view.findViewById(R.id.tv_user_name);
        billStateText = (TextView) view.findViewById(R.id.tv_bill_state);
        fromCityText = (TextView) view.findViewById(R.id.tv_from_city);
        rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        payStatusIcon = (ImageView) view.findViewById(R.id.iv_pay_status_icon);
        deleteIcon = (ImageView) view.findViewById(R.id.iv_del);
        toCityText = (TextView) view.findViewById(R.id.tv_to_city);
        goodWeightText = (TextView) view.findViewById(R.id.tv_good_weight);
        goodVolumeText = (TextView) view.findViewById(R.id.tv_good_volume);
        dangerFlagText = (TextView) view.findViewById(R.id.tv_dander_flag);
        expectPriceText = (TextView) view.findViewById(R.id.tv_expect_price);
        freightPriceText = (TextView) view.findViewById(R.id.tv_freight_price);
        remainingTimeText = (TextView) view.findViewById(R.id.tv_remaining_time);
        midButton = (TextView) view.findViewById(R.id.tv_mid_button);
        midButtonDefaultText = midButton.getText();
        leftButton = (TextView) view.findViewById(R.id.tv_left_button);
        rightButton = (TextView) view.findViewById(R.id.tv_right_button);
    }

    /**
     * Empty from_time, to_time and name fields clear their views, so a recycled row does not show
     * an earlier order's dates or name.
     */
    public void bind(int position) {
        OrderInfoBean.DataBeanX.DataBean.OrderListBean orderListBean = orders.get(position);
        // At least one integer digit and exactly two decimals: 12.5 gives "12.50" and 0.5 gives
        // "0.50".
        DecimalFormat format = new DecimalFormat("#######0.00");
        String fromTime = orderListBean.getFrom_time();
        if (!TextUtil.isEmpty(fromTime)) {
            // Keeps the first ten characters and turns dashes into dots, so a yyyy-MM-dd prefix
            // becomes yyyy.MM.dd; a non-empty value shorter than ten characters throws here.
            fromTime = fromTime.substring(0, 10).replaceAll("-", ".");
            getTimeText.setText(context.getString(R.string.get_goods) + fromTime);
        } else {
            getTimeText.setText(context.getString(R.string.get_goods));
        }
        String toTime = orderListBean.getTo_time();
        if (!TextUtil.isEmpty(toTime)) {
            toTime = toTime.substring(0, 10).replaceAll("-", ".");
            arriveTimeText.setText(context.getString(R.string.arrive_goods) + toTime);
        } else {
            arriveTimeText.setText(context.getString(R.string.arrive_goods));
        }

        int status = orderListBean.getStatus();

        // Closed-out orders (status 8 or 9) get a gray card, all others blue.
        cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, status == 8 || status == 9 ? R.color.gray_text_mid : R.color.blue_hytwl));
        billStateText.setText(statusTexts[status - 3]);
        // Runs before the texts below so the tags and listeners of this row always point at the
        // current position.
        setButtons(position, status);
        String c_name = orderListBean.getC_name();
        if (!TextUtil.isEmpty(c_name)) {
            userNameText.setText(c_name);
        } else {
            String c_phone = orderListBean.getC_phone();
            if (!TextUtil.isEmpty(c_phone)) {
                // Masks each digit that has three digits before it and four after it, so
                // "12345678901" becomes "123****8901".
                c_phone = c_phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
                userNameText.setText(c_phone);
            } else {
                userNameText.setText("");
            }
        }


        double total_weight = orderListBean.getTotal_weight();
        String weight = format.format(total_weight);
        weight = addLeadingZero(weight);
        // A zero weight prints as "0" rather than "0.00".
        weight = total_weight == 0.0 ? "0" : weight;
        goodWeightText.setText(context.getString(R.string.good_weight) + " " + weight + context.getString(R.string.weight_t));

        double total_volume = orderListBean.getTotal_volume();
        // GONE rather than INVISIBLE, so a zero volume takes no space in the row.
        if (total_volume == 0.0) {
            goodVolumeText.setVisibility(View.GONE);

        } else {
            goodVolumeText.setVisibility(View.VISIBLE);
            String volume = format.format(total_volume);
            volume = addLeadingZero(volume);
            goodVolumeText.setText(context.getString(R.string.all_volume) + " " + volume + context.getString(R.string.cube));
        }

        int priceType = orderListBean.getPrice_type();
        String expectPrice = orderListBean.getExpect_price();
        String expectPriceTemp = "";
        // "--" is a placeholder shown as is; any other value must parse as a double or
        // Double.valueOf throws.
        if ("--".equals(expectPrice)) {
            expectPriceText.setText("¥ " + expectPrice);

        } else {
            if (priceType == 0) {
                // Price type 0 is a fixed total: the value is formatted directly, with zero shown
                // as "0".
                expectPrice = Double.valueOf(expectPrice) == 0.0 ? "0" : format.format(Double.valueOf(expectPrice));
                expectPrice = addLeadingZero(expectPrice);
                expectPriceText.setText("¥ " + expectPrice);
            } else if (priceType == 1) {
                // Price type 1 multiplies the unit price by total weight: 2.5 × 100 gives 250.0,
                // shown as "¥ 250.00".
                expectPriceTemp = total_weight * Double.valueOf(expectPrice) + "";
                expectPriceTemp = format.format(Double.valueOf(expectPriceTemp));
                expectPriceTemp = addLeadingZero(expectPriceTemp);
                expectPriceText.setText("¥ " + expectPriceTemp);
            }
        }


        String quote_price = orderListBean.getQuote_price();
        // An empty or "--" quote both fall back to the "--" text, so only a numeric quote is
        // parsed.
        if (!TextUtil.isEmpty(quote_price) && !"--".equals(quote_price)) {
            quote_price = format.format(Double.valueOf(quote_price));
            quote_price = addLeadingZero(quote_price);
            freightPriceText.setText("运费: ¥" + quote_price);
        } else {
            freightPriceText.setText("运费: ¥--");

        }

        //定义一个是否显示'危'标志
        int showDangerFlag = 0;
        // Any goods item with is_danger 1 turns the flag on; INVISIBLE keeps the flag's space so
        // the row layout does not shift.
        for (int i = 0; i < orderListBean.getGoods_list().size(); i++) {
            OrderInfoBean.DataBeanX.DataBean.OrderListBean.GoodsListBean goodsListBean = orderListBean.getGoods_list().get(i);
            if (goodsListBean.getIs_danger() == 1) {
                showDangerFlag = 1;
            }
        }
        dangerFlagText.setVisibility(showDangerFlag == 1 ? View.VISIBLE : View.INVISIBLE);

        String fpa = orderListBean.getFrom_province();
        String fca = orderListBean.getFrom_city();
        String fco = orderListBean.getFrom_county();
        String tpa = orderListBean.getTo_province();
        String tca = orderListBean.getTo_city();
        String tco = orderListBean.getTo_county();

        // When one side has no province, that side's place comes from the first storing_list entry
        // and its icon is shown; the from side is checked first, and storing_list must then have
        // at least one entry.
        if (TextUtil.isEmpty(fpa) || TextUtil.isEmpty(tpa)) {

            if (TextUtil.isEmpty(fpa)) {
                fpa = orderListBean.getStoring_list().get(0).getFrom_province();
                fca = orderListBean.getStoring_list().get(0).getFrom_city();
                fco = orderListBean.getStoring_list().get(0).getFrom_county();
                fromCityIcon.setVisibility(View.VISIBLE);
                toCityIcon.setVisibility(View.INVISIBLE);
            } else {
                tpa = orderListBean.getStoring_list().get(0).getTo_province();
                tca = orderListBean.getStoring_list().get(0).getTo_city();
                tco = orderListBean.getStoring_list().get(0).getTo_county();
                toCityIcon.setVisibility(View.VISIBLE);
                fromCityIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            toCityIcon.setVisibility(View.INVISIBLE);
            fromCityIcon.setVisibility(View.INVISIBLE);
        }

        // City falls back to the province when it is empty or equals the city_area or country_area
        // text; an empty county becomes "" so the concatenation below never adds "null".
        fca = TextUtil.isEmpty(fca) ||
                context.getString(R.string.city_area).equals(fca) ||
                context.getString(R.string.country_area).equals(fca) ?
                fpa : fca;
        tca = TextUtil.isEmpty(tca) ||
                context.getString(R.string.city_area).equals(tca) ||
                context.getString(R.string.country_area).equals(tca) ?
                tpa : tca;
        fco = TextUtil.isEmpty(fco) ? "" : fco;
        tco = TextUtil.isEmpty(tco) ? "" : tco;

        String fromCity = fca + fco;
        String toCity = tca + tco;
        // City and county are joined without a separator and then cut to six characters by
        // setCityTexts.
        setCityTexts(fromCity, toCity);

        String uName = orderListBean.getU_name();
        if (!TextUtil.isEmpty(uName)) {
            robManText.setText(context.getString(R.string.rob_man) + uName);
        } else {
            String uPhone = orderListBean.getU_phone();
            if (TextUtil.isEmpty(uPhone)) {
                robManText.setText(context.getString(R.string.rob_man));
            } else {
                // Same masking as the customer phone, with a space between the label and the
                // number.
                robManText.setText(context.getString(R.string.rob_man) + " " + uPhone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));

            }
        }
    }

    /**
     * Prepends "0" only when the string begins with a decimal point, so ".5" becomes "0.5"; other
     * strings are returned unchanged.
     */
    private String addLeadingZero(String string) {
        if (string.indexOf(".") == 0) {
            string = "0" + string;
        }
        return string;
    }

    /**
     * Starts from a fixed baseline (right button shown, left and pay icon hidden, delete gone,
     * default mid text), then adjusts per status 4 to 9; the baseline undoes what an earlier order
     * left on a recycled row.
     */
    private void setButtons(int pos, int status) {
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.INVISIBLE);
        payStatusIcon.setVisibility(View.INVISIBLE);
        billStateText.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.GONE);
        midButton.setText(midButtonDefaultText);

        if (status == 4) {
            rightButton.setText(context.getString(R.string.quotation_history));

        } else if (status == 5) {
            rightButton.setText(context.getString(R.string.arrange_car));
            leftButton.setVisibility(View.VISIBLE);
        } else if (status == 6) {
            rightButton.setText(context.getString(R.string.car_info_title));
        } else if (status == 7) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(context.getString(R.string.quotation_history));
            midButton.setText(context.getString(R.string.car_track));

            String returnBillText = context.getString(R.string.updata_return_bill);
            // Return-bill states 0 and 1 show the view label, 2 shows the upload-again label, and
            // any other value keeps the plain upload label.
            int returnbill_status = orders.get(pos).getReturnbill_status();
            if (returnbill_status == 1 || returnbill_status == 0) {
                returnBillText = context.getString(R.string.look_return_bill);
            } else if (returnbill_status == 2) {
                returnBillText = context.getString(R.string.updata_return_bill_again);
            }
            rightButton.setText(returnBillText);

        } else if (status == 8) {
            billStateText.setVisibility(View.GONE);
            //删除按钮
            deleteIcon.setVisibility(View.VISIBLE);
            // Delete is wired only for status 8 and 9; the tag lets onClick find the order to
            // delete.
            deleteIcon.setOnClickListener(this);
            deleteIcon.setTag(pos);

            payStatusIcon.setVisibility(View.VISIBLE);
            payStatusIcon.setBackgroundResource(R.drawable.complete_icon_3x);

            leftButton.setVisibility(View.VISIBLE);
            midButton.setVisibility(View.VISIBLE);

            rightButton.setText(context.getString(R.string.follow_history));
            midButton.setText(context.getString(R.string.look_return_bill));
            leftButton.setText(context.getString(R.string.quotation_history));

        } else if (status == 9) {
            billStateText.setVisibility(View.GONE);
            //删除按钮
            deleteIcon.setVisibility(View.VISIBLE);
            deleteIcon.setOnClickListener(this);
            deleteIcon.setTag(pos);

            payStatusIcon.setVisibility(View.VISIBLE);
            payStatusIcon.setBackgroundResource(R.drawable.close_icon_3x);
            rightButton.setText(context.getString(R.string.close_remark));
        }

        // Mid button is hidden for driver order type 2 or status 4, but status 8 always shows it:
        // status 4 with type 0 hides it, status 8 with type 2 shows it.
        int driverType = orders.get(pos).getDriver_order_type();
        midButton.setVisibility(
                (driverType == 2 || status == 4) && status != 8 ? View.GONE : View.VISIBLE);

        rightButton.setTextColor(context.getResources().getColor(R.color.blue_hytwl));
        rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);

        // Every clickable view shares this holder as listener and carries the position as its tag,
        // which onClick casts back to int.
        midButton.setOnClickListener(OrderListViewHolder.this);
        midButton.setTag(pos);

        rightButton.setOnClickListener(OrderListViewHolder.this);
        rightButton.setTag(pos);

        leftButton.setOnClickListener(OrderListViewHolder.this);
        leftButton.setTag(pos);

        rootView.setOnClickListener(OrderListViewHolder.this);
        rootView.setTag(pos);

        //隐藏剩余时间和线
        remainingTimeText.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    private void setCityTexts(String fromCity, String toCity) {
        // Strings longer than six characters keep their first six plus "...": an eight-character
        // place shows six characters and the ellipsis.
        fromCity = fromCity.length() > 6 ? fromCity.substring(0, 6) + "..." : fromCity;
        toCity = toCity.length() > 6 ? toCity.substring(0, 6) + "..." : toCity;
        fromCityText.setText(fromCity);
        toCityText.setText(toCity);
    }

    @Override
    public void onClick(View v) {
        // The tag is always an Integer set in setButtons; the order is looked up again, so it
        // reflects the list at tap time.
        int index = (int) v.getTag();
        OrderInfoBean.DataBeanX.DataBean.OrderListBean orderListBean = orders.get(index);
        int status = orderListBean.getStatus();
        switch (v.getId()) {
            case R.id.tv_left_button: {
                // Status 7 and 8 label the left button as quotation history and post the
                // order_main_sn; other statuses post a NamedToggle with the order id.
                if (status == 7 || status == 8) {
                    postOrderMainSn(orderListBean);
                } else {
                    EventBus.getDefault().post(new NamedToggle(orderListBean.getOrder_id(), isDriverMode));
                }
            }
            break;
            case R.id.tv_right_button: {
                // A separate if, so status 4 posts here and then matches none of the branches
                // below.
                if (status == 4) {
                    postOrderMainSn(orderListBean);
                }
                if (status == 5) {
                    // A negative remaining time means the countdown has ended, so an EnabledHolder
                    // is posted and the arrange-car screen is not opened.
                    if (orders.get(index).getCount_down_info().getTime() < 0) { //倒计时结束
                        EventBus.getDefault().post(new EnabledHolder(isDriverMode));
                        return;
                    }
                    Intent orderBillsIntent = new Intent(context, ArrangeCarActivity.class);
                    orderBillsIntent.putExtra("order_id", orderListBean.getOrder_id());
                    context.startActivity(orderBillsIntent);
                } else if (status == 6) {
                    Intent intent = new Intent(context, CarMessageActivity.class);
                    intent.putExtra("order_id", orderListBean.getOrder_id());
                    intent.putExtra("road_count", orderListBean.getStoring_list().size());
                    // Always true in this branch, telling CarMessageActivity to show car info.
                    intent.putExtra("isCarInfo", status == 6);
                    context.startActivity(intent);
                } else if (status == 7) {
                    EventBus.getDefault().post(new NotifyToUpDataReturnBill(index));
                } else if (status == 8) {
                    // Status 8 opens the same screen without the isCarInfo extra.
                    Intent intent = new Intent(context, CarMessageActivity.class);
                    intent.putExtra("order_id", orderListBean.getOrder_id());
                    intent.putExtra("road_count", orderListBean.getStoring_list().size());
                    context.startActivity(intent);
                } else if (status == 9) {
                    EventBus.getDefault().post(new NamedSelection(orderListBean.getClose_remark(), isDriverMode));
                }

                break;
            }
            case R.id.tv_mid_button: {
                if (status == 7) {
                    Intent intent = new Intent(context, CarMessageActivity.class);
                    intent.putExtra("order_id", orderListBean.getOrder_id());
                    intent.putExtra("road_count", orderListBean.getStoring_list().size());
                    // Evaluates to false here because status is 7.
                    intent.putExtra("isCarInfo", status == 6);
                    context.startActivity(intent);
                } else if (status == 8) {
                    EventBus.getDefault().post(new NotifyToUpDataReturnBill(index));
                } else {
                    postOrderMainSn(orderListBean);
                }
                break;
            }
            case R.id.root_view:
                openOrderDetail(orderListBean);
                break;
            case R.id.iv_del:
                // Carries both the order id and the list position, so the receiver can remove the
                // row.
                EventBus.getDefault().post(new DeleteOrderEvent(orderListBean.getOrder_id(), index, isDriverMode));
                break;

        }
    }

    /**
     * Wraps the order's order_main_sn in a MessageHolder for whichever subscriber handles it.
     */
    private void postOrderMainSn(OrderInfoBean.DataBeanX.DataBean.OrderListBean orderListBean) {
        EventBus.getDefault().post(new MessageHolder(orderListBean.getOrder_main_sn()));
    }

    /**
     * 打开订单详情
     */
    private void openOrderDetail(OrderInfoBean.DataBeanX.DataBean.OrderListBean orderListBean) {
        Intent orderDetailIntent = new Intent(context, H5Activity.class);
        orderDetailIntent.putExtra("title", context.getString(R.string.order_detail));
        orderDetailIntent.putExtra("orderBean", orderListBean);
        String url;
        String isGrab;
        // Status below 5, or status 9, adds "&is_grab=1"; status 5 to 8 and above add nothing.
        if (orderListBean.getStatus() >= 5 && orderListBean.getStatus() != 9) {
            isGrab = "";
        } else {
            isGrab = "&is_grab=1";
        }
        // The stored token is appended only when it is non-empty; otherwise the URL ends at
        // "&is_hide=0".
        if (TextUtil.isEmpty(SharedPrefsUtil.getString2(context, "token", null))) {
            url = ApiUrls.orderInfoUrl + orderListBean.getOrder_main_sn() + isGrab + "&is_hide=" + "0";
        } else {
            url = ApiUrls.orderInfoUrl + orderListBean.getOrder_main_sn() + isGrab + "&is_hide=" + "0" + "&token=" + SharedPrefsUtil.getString2(context, "token", null);
        }
        orderDetailIntent.putExtra("url", url);
        context.startActivity(orderDetailIntent);
    }

}
