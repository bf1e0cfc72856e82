/*
 * Fills one bill row of a RecyclerView from a shared list of ListBean entries and opens that
 * order's page when the row is tapped. The holder keeps the list and Context it is given.
 * bind(position) reads the entry at that position and writes dates, names, masked phone numbers,
 * the route, weight, volume and prices into the row's views. It also stores the position as the
 * root view's tag. onClick reads that tag back, so it depends on bind having run, and it builds
 * the page address from the order's main serial plus the stored token when one exists.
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
import com.telnonia.tmsservice.bean.BillCheckListBean.DataBeanX.DataBean.ListBean;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

class BillCheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private RelativeLayout rootView;
  private TextView arriveTimeText;
  private TextView getTimeText;
  private TextView userNameText;
  private TextView goodWeightText;
  private TextView goodVolumeText;
  private TextView robManText;
  private TextView billStateText;
  private TextView fromCityText;
  private TextView toCityText;
  private TextView dangerFlagText;
  private TextView expectPriceText;
  private TextView logisticsPriceText;
  private TextView settlementPriceText;
  private TextView priceTimeText;
  private RelativeLayout bottomLayout;
  private ImageView payStatusIcon;
  private TextView fromCityIcon;
  private TextView toCityIcon;
  /**
   * Shared with the creator; bind and onClick index into it by position, so the entry at a tagged
   * position must still be there when the row is tapped.
   */
  private List<ListBean> beans;
  private Context context;

  public BillCheckViewHolder(View itemView, List<ListBean> beans, Context context) {
    super(itemView);
    this.beans = beans;
    this.context = context;
    rootView = itemView.findViewById(R.id.root_view);
    bottomLayout = itemView.findViewById(R.id.rl_bottom);
    arriveTimeText = itemView.findViewById(R.id.tv_arrive_time);
    getTimeText = itemView.findViewById(R.id.tv_get_time);
    userNameText = itemView.findViewById(R.id.tv_user_name);
    goodWeightText = itemView.findViewById(R.id.tv_good_weight);
    goodVolumeText = itemView.findViewById(R.id.tv_good_volume);
    robManText = itemView.findViewById(R.id.tv_rob_man);
    billStateText = itemView.findViewById(R.id.tv_bill_state);
    fromCityText = itemView.findViewById(R.id.tv_from_city);
    toCityText = itemView.findViewById(R.id.tv_to_city);
    fromCityIcon = itemView.findViewById(R.id.tv_from_city_icon);
    toCityIcon = itemView.findViewById(R.id.tv_to_city_icon);
    dangerFlagText = itemView.findViewById(R.id.tv_dander_flag);
    expectPriceText = itemView.findViewById(R.id.tv_expect_price);
    logisticsPriceText = itemView.findViewById(R.id.tv_logistcs_price);
    settlementPriceText = itemView.findViewById(R.id.tv_settlement_price);
    priceTimeText = itemView.findViewById(R.id.tv_price_time);
    payStatusIcon = itemView.findViewById(R.id.iv_pay_status_icon);
  }

  public void bind(int position) {
    ListBean listBean = beans.get(position);
    // "#0.00" gives two decimals and at least one integer digit, e.g. 3.456 becomes "3.46" and 0.5
    // becomes "0.50".
    DecimalFormat df = new DecimalFormat("#0.00");
    String fromTime = listBean.getOrder_info().getFrom_time();
    if (!TextUtil.isEmpty(fromTime)) {
      // substring(0, 10) needs at least ten characters; a value beginning yyyy-MM-dd is shown as
      // yyyy.MM.dd after the label.
      String goodsTime = fromTime.substring(0, 10).replaceAll("-", ".");
      String goodsStartTime = context.getString(R.string.get_goods) + goodsTime;
      getTimeText.setText(goodsStartTime);
    }

    String to_time = listBean.getOrder_info().getTo_time();
    if (!TextUtil.isEmpty(to_time)) {
      String goodsTime = to_time.substring(0, 10).replaceAll("-", ".");
      String format = context.getString(R.string.arrive_goods);
      String goodsEndTime = format + goodsTime;
      arriveTimeText.setText(goodsEndTime);
    }
    // The entrusting party is shown by name if present, else as the client label plus a masked
    // phone, else as the client label alone.
    String clientName = listBean.getOrder_info().getC_name();
    if (!TextUtil.isEmpty(clientName)) {
      clientName = context.getString(R.string.entrusting_party) + clientName;
      userNameText.setText(clientName);
    } else {
      String clientPhone = listBean.getOrder_info().getC_phone();
      if (TextUtil.isEmpty(clientPhone)) {
        clientName = context.getString(R.string.client);
        userNameText.setText(clientName);
      } else {
        // mask the middle digits of the phone number
        String phone = clientPhone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
        // A digit is starred only with three digits before it and four after, so an eleven-digit
        // number keeps its first three and last four digits and the middle four become *.
        clientName = context.getString(R.string.client) + phone;
        userNameText.setText(clientName);
      }
    }

    // Status 0 counts as unpaid and hides the settlement footer and paid icon; any other status
    // shows them, though the footer text is filled only for status 1.
    int status = listBean.getStatus();
    billStateText.setText(status == 0 ? context.getString(R.string.wait_pay)
        : context.getString(R.string.already_pay));
    billStateText.setText(status == 0 ? context.getString(R.string.wait_pay)
        : context.getString(R.string.already_pay));
    bottomLayout.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
    payStatusIcon.setVisibility(status == 0 ? View.GONE : View.VISIBLE);

    if (status == 1) {
      String bill_money = listBean.getBill_money();
      // An empty bill amount is shown as a dash instead of a number.
      settlementPriceText.setText(TextUtil.isEmpty(bill_money) ? "结算: ¥-"
          : "结算: " + context.getResources().getString(R.string.rmb) + bill_money);

      String create_time = listBean.getCreate_time();
      // The settlement time is shown with dashes turned into dots, or as two spaces and "--" when
      // empty.
      priceTimeText.setText(
          context.getResources().getString(R.string.settlement_time) +
              (TextUtil.isEmpty(create_time) ? "  --" : create_time.replaceAll("-", ".")));
    }

    // Becomes 1 when any goods entry has is_danger 1; the loop never resets it, so a later safe
    // entry cannot clear an earlier dangerous one.
    int is_danger = 0;
    for (int i = 0; i < listBean.getOrder_info().getGoods_list().size(); i++) {
      ListBean.OrderInfoBean.GoodsListBean goodsListBean = listBean
          .getOrder_info()
          .getGoods_list()
          .get(i);
      if (goodsListBean.getIs_danger() == 1) {
        is_danger = 1;
      }
    }
    // INVISIBLE rather than GONE keeps the flag's space in the layout when there is no dangerous
    // goods.
    int dangerGone = is_danger == 1 ? View.VISIBLE : View.INVISIBLE;
    dangerFlagText.setVisibility(dangerGone);

    // Same fallback as the client: name, then masked phone, then the label followed by a space.
    String u_name = listBean.getOrder_info().getU_name();
    if (!TextUtil.isEmpty(u_name)) {
      u_name = context.getString(R.string.rob_man) + u_name;
      robManText.setText(u_name);
    } else {
      String phone = listBean.getOrder_info().getU_phone();
      if (TextUtil.isEmpty(phone)) {
        u_name = context.getString(R.string.rob_man) + " ";
        robManText.setText(u_name);
      } else {
        String formatPhone = phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
        u_name = context.getString(R.string.rob_man) + " " + formatPhone;
        robManText.setText(u_name);
      }
    }

    String from_province = listBean.getOrder_info().getFrom_province();
    String from_city = listBean.getOrder_info().getFrom_city();
    String from_county = listBean.getOrder_info().getFrom_county();
    String to_province = listBean.getOrder_info().getTo_province();
    String to_city = listBean.getOrder_info().getTo_city();
    String to_county = listBean.getOrder_info().getTo_county();

    // a missing start or end address is taken from the first storing entry
    if (!TextUtil.isEmpty(from_province) && !TextUtil.isEmpty(to_province)) {
      // Both provinces are present, so neither fallback icon is shown.
      toCityIcon.setVisibility(View.INVISIBLE);
      fromCityIcon.setVisibility(View.INVISIBLE);
    } else if (TextUtil.isEmpty(from_province)) {
      // Only the start is missing, or both are; get(0) needs a non-empty storing list. When both
      // are empty, only the start is filled and the end stays empty.
      from_province = listBean.getOrder_info().getStoring_list().get(0).getFrom_province();
      from_city = listBean.getOrder_info().getStoring_list().get(0).getFrom_city();
      from_county = listBean.getOrder_info().getStoring_list().get(0).getFrom_county();
      fromCityIcon.setVisibility(View.VISIBLE);
      toCityIcon.setVisibility(View.INVISIBLE);
    } else {
      // Reached only when the start province is present and the end province is empty; the icon
      // marks the end as taken from the storing entry.
      to_province = listBean.getOrder_info().getStoring_list().get(0).getTo_province();
      to_city = listBean.getOrder_info().getStoring_list().get(0).getTo_city();
      to_county = listBean.getOrder_info().getStoring_list().get(0).getTo_county();
      toCityIcon.setVisibility(View.VISIBLE);
      fromCityIcon.setVisibility(View.INVISIBLE);
    }

    // An empty city, or one equal to either generic area string, is replaced by the province.
    if (TextUtil.isEmpty(from_city) || context.getString(R.string.city_area).equals(from_city)
        || context.getString(R.string.country_area).equals(from_city)) {
      from_city = from_province;
    }

    if (TextUtil.isEmpty(to_city) || context.getString(R.string.city_area).equals(to_city)
        || context.getString(R.string.country_area).equals(to_city)) {
      to_city = to_province;
    }

    // Empty counties become "", so the joins below add nothing for them.
    if (TextUtil.isEmpty(from_county)) {
      from_county = "";
    }
    if (TextUtil.isEmpty(to_county)) {
      to_county = "";
    }

    // City and county are joined with no separator before setCityText shortens them.
    from_city = from_city + from_county;
    to_city = to_city + to_county;
    setCityText(from_city, to_city);

    double total_weight = listBean.getOrder_info().getTotal_weight();
    String total_weightS = df.format(total_weight);
    // Zero weight is shown as "0"; otherwise two decimals are used, e.g. 12.5 shows "12.50", with
    // a 0 prepended if the text starts with a dot.
    String goods_weightS = total_weight == 0 ? "0" : (
        total_weightS.indexOf(".") == 0 ? "0" + total_weightS : total_weightS);
    goodWeightText.setText(
        "货物总重: " + goods_weightS + context.getString(R.string.weight_t));

    double total_volume = listBean.getOrder_info().getTotal_volume();
    // Zero volume hides the view; otherwise it is made visible again and refilled, because a
    // reused holder may have hidden it.
    if (total_volume == 0) {
      goodVolumeText.setVisibility(View.GONE);
    } else {
      goodVolumeText.setVisibility(View.VISIBLE);
      String total_volumeS = df.format(total_volume);
      String goods_volumeS =
          total_volumeS.indexOf(".") == 0 ? "0" + total_volumeS : total_volumeS;
      goodVolumeText.setText(context.getString(R.string.all_volume)
          + " "
          + goods_volumeS
          + context.getString(R.string.cube));
    }

    // Price type 0 shows the expected price as a fixed amount; type 1 multiplies it by total
    // weight. Other types leave the view untouched.
    int price_type = listBean.getOrder_info().getPrice_type();
    String price = listBean.getOrder_info().getExpect_price();
    // An empty value or "--" is shown as "--"; any other value must parse as a number, or
    // Double.valueOf throws.
    if (TextUtil.isEmpty(price) || "--".equals(price)) {
      price = "¥ --";
      expectPriceText.setText(price);
    } else {
      if (price_type == 0) {
        // A zero price is shown as "0", anything else with two decimals, e.g. "88.8" shows "¥
        // 88.80".
        String priceBundle =
            Double.valueOf(price) == 0 ? "0" : df.format(Double.valueOf(price));
        expectPriceText.setText("¥ " + priceBundle);
      } else if (price_type == 1) {
        // e.g. a weight of 2.5 and a price of "100" give 250.0, shown as "¥ 250.00".
        String priceBundle = total_weight
            * Double.valueOf(price) + "";
        expectPriceText.setText("¥ " + df.format(
            Double.valueOf(priceBundle)));
      }
    }
    // Freight follows the expected-price rule: empty or "--" shows a dash, and anything else must
    // parse as a number and gets two decimals.
    String total_money = listBean.getTotal_money();
    if (TextUtil.isEmpty(total_money) || "--".equals(total_money)) {
      logisticsPriceText.setText("运费:¥--");
    } else {
      total_money = df.format(Double.valueOf(total_money));
      total_money = total_money.indexOf(".") == 0 ? "0" + total_money
          : total_money;
      logisticsPriceText.setText("运费:¥" + total_money);
    }
    // The tag carries the bound position to onClick and is rewritten on each bind, since the
    // holder is reused for other rows.
    rootView.setOnClickListener(this);
    rootView.setTag(position);
  }

  /**
   * Cuts each place text longer than six characters to its first six plus "...", e.g. a
   * seven-character text keeps six characters; shorter text is shown whole.
   */
  private void setCityText(String fromCityCD, String toCityCD) {
    String city_start = fromCityCD.length() > 6 ? (fromCityCD
        .substring(0, 6) + "...") : fromCityCD;
    String city_end =
        toCityCD.length() > 6 ? (toCityCD.substring(0, 6) + "...") : toCityCD;
    fromCityText.setText(city_start);
    toCityText.setText(city_end);
  }

  @Override
  public void onClick(View v) {
    // The position is the one stored at the last bind, read from the tag.
    int position = (int) v.getTag();
    Intent detail = new Intent(context, H5Activity.class);
    detail.putExtra("title", context.getString(R.string.order_detail));
    // Without a stored token the order URL is opened with only the serial; with one, "&token=" and
    // the token are appended after the serial.
    String token = SharedPrefsUtil.getString2(context, "token", null);
    if (TextUtil.isEmpty(token)) {
      detail.putExtra("url",
          ApiUrls.orderInfoUrl + beans.get(position).getOrder_main_sn());
    } else {
      detail.putExtra("url", ApiUrls.orderInfoUrl
          + beans.get(position).getOrder_main_sn()
          + "&token="
          + token);
    }
    context.startActivity(detail);
  }

}
