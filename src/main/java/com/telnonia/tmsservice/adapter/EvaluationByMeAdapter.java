/*
 * Shows orders in two layouts chosen by each item's type. Type 0 shows the route, goods, weight,
 * freight and order date with an evaluate button. Type 1 shows sub-score labels, the overall star
 * bar, the evaluation text, up to three images and the evaluation date with a change button.
 * convert first sets the margins and the shared name and rating fields, then switches on the item
 * type. Buttons are registered as child clicks only when the item allows evaluation, which leaves
 * the action to the screen's handler. padLeadingZero supports formatting the weight and freight
 * strings.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.EvaluationByMeBean;
import com.telnonia.tmsservice.bean.EvaluationStartJsonBean;
import com.telnonia.tmsservice.utils.TextUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class EvaluationByMeAdapter extends BaseMultiItemQuickAdapter<EvaluationByMeBean.DataBeanX.DataBean.OrderBean, BaseViewHolder> {
    /**
     * The list passed to the base adapter, kept so convert can detect the last row.
     */
    private List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean> orders;
    /**
     * Five labels picked by a 1-to-5 sub-score minus one.
     */
    private String[] levelLabels = {"很差", "一般", "满意", "非常满意", "无可挑剔"};

    public EvaluationByMeAdapter(List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean> data) {
        super(data);
        this.orders = data;

        //添加Layout布局类型
        addItemType(0, R.layout.item_evaluation_by_me_undone);
        // Each order's getItemType must return one of these values: 0 selects the undone layout
        // and 1 the done layout. For any other value, convert binds only the shared fields.
        addItemType(1, R.layout.item_evaluation_by_me_done);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationByMeBean.DataBeanX.DataBean.OrderBean item) {
        //设置Item Margin
        LinearLayout ll = (LinearLayout) helper.getView(R.id.rl_item);
        final int position = helper.getLayoutPosition();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ll.getLayoutParams();
        Context context = App.getInstance();
        // The first row gets a 20dp top margin and the others 10dp, and only the last row gets a
        // 10dp bottom margin. Both margins are set on every bind, so recycled rows are reset.
        lp.topMargin = context.getResources().getDimensionPixelSize(position == 0 ? R.dimen.dimen_20dp : R.dimen.dimen_10dp);
        lp.bottomMargin = position == orders.size() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp) : 0;
        ll.setLayoutParams(lp);

        TextView tv;
        tv = helper.getView(R.id.tv_company_name);
        String cName = item.getC_name();
        tv.setText(TextUtil.isEmpty(cName) ? context.getString(R.string.no_name) : cName);

        String starRate = item.getStar();
        tv = helper.getView(R.id.tv_favorable_rat);
        tv.setText(TextUtil.isEmpty(starRate) ? "" : String.format("好评率%s", starRate));

        boolean canEvaluate = item.isCan_eva();

        switch (item.getItemType()) {
            //未完成
            case 0:
                String fromProvince = item.getFrom_province();
                String fromCity = item.getFrom_city();
                String fromCounty = item.getFrom_county();
                // A city that is empty, or equal to either of the two area strings, is replaced by
                // the province, and the county is appended. For example, an empty city with
                // province P and county C shows "PC".
                String fromPlace = TextUtil.isEmpty(fromCity)
                        || context.getString(R.string.city_area).equals(fromCity)
                        || context.getString(R.string.country_area).equals(fromCity) ? fromProvince : fromCity;
                tv = helper.getView(R.id.tv_start_place);
                tv.setText(String.format("%s%s", fromPlace, fromCounty));

                String toProvince = item.getTo_province();
                String toCity = item.getTo_city();
                String toCounty = item.getTo_county();
                String toPlace = TextUtil.isEmpty(toCity)
                        || context.getString(R.string.city_area).equals(toCity)
                        || context.getString(R.string.country_area).equals(toCity) ? toProvince : toCity;
                tv = helper.getView(R.id.tv_end_place);
                tv.setText(String.format("%s%s", toPlace, toCounty));

                List<EvaluationByMeBean.DataBeanX.DataBean.OrderBean.GoodsListBean> goodsList = item.getGoods_list();
                if (goodsList != null && goodsList.size() > 0) {
                    // Only the first goods entry's name is shown; a null or empty list leaves the
                    // text as it was.
                    helper.setText(R.id.tv_good_name, "物品:" + goodsList.get(0).getGoods_name());
                }


                // The pattern keeps at least one integer digit and exactly two decimals, so 2.5
                // becomes "2.50".
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                double totalWeight = item.getTotal_weight();
                String weight = decimalFormat.format(totalWeight);
                String si1 = padLeadingZero(weight);
                // A zero weight shows as "0" rather than "0.00"; the result is then wrapped with
                // the weight label and unit strings.
                si1 = totalWeight == 0 ? "0" : si1;
                si1 = App.getInstance().getString(R.string.good_weight) + " " + si1 + App.getInstance().getString(R.string.t);
                helper.setText(R.id.tv_good_weight, si1);

                double quotePrice = Double.valueOf(item.getQuote_price());
                String price = decimalFormat.format(quotePrice);
                // The zero test formats the price again with US symbols so the decimal separator
                // is a dot that Double.valueOf can parse. A price that rounds to 0.00, such as
                // 0.004, shows the dash placeholder instead of an amount.
                price = (Double.valueOf(new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(quotePrice))) == 0 ? "运费: ¥--" : "运费: ¥" + padLeadingZero(price);
                helper.setText(R.id.tv_freight, price);

                helper.setText(R.id.tv_eva_time, "下单日期：" + item.getCreate_time());

                // setGone shows the evaluate button only when the order can be evaluated, and only
                // then is its click registered.
                helper.setGone(R.id.btn_to_evaluate, canEvaluate);
                if (canEvaluate) {
                    helper.addOnClickListener(R.id.btn_to_evaluate);
                }
                break;
            //已完成
            case 1:
                String evaStar = item.getEva_star();
                if (!TextUtil.isEmpty(evaStar)) {
                    // The star JSON is parsed only when present, and each of its two sub-scores
                    // selects the label at score minus one.
                    EvaluationStartJsonBean startJsonBean = App.getGson().fromJson(evaStar, EvaluationStartJsonBean.class);
                    int loadTime = startJsonBean.get装货准时度() - 1;
                    helper.setText(R.id.tv_on_time, String.format("装货准时度：%s", levelLabels[loadTime]));
                    int infoAccrency = startJsonBean.get信息准确度() - 1;
                    helper.setText(R.id.tv_info_accurate, String.format("信息准确度：%s", levelLabels[infoAccrency]));
                }

                int level = item.getGeneral_eva();

                RatingBar ratingBar = helper.getView(R.id.ratingbar);
                ratingBar.setStar(level);

                String evaContent = item.getEva_content();
                helper.setText(R.id.tv_content, TextUtil.isEmpty(evaContent) ? "" : String.format("评价内容：%s", evaContent));

                ImageView iv1 = helper.getView(R.id.iv_pic1);
                ImageView iv2 = helper.getView(R.id.iv_pic2);
                ImageView iv3 = helper.getView(R.id.iv_pic3);
                // Image slots are hidden first so a recycled row drops earlier images; the third
                // slot shows only when there are exactly three URLs.
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);

                String evaImgs = item.getEva_images();
                if (!TextUtil.isEmpty(evaImgs)) {
                    String[] urls = evaImgs.split(",");
                    if (urls != null && urls.length > 0) {
                        if (urls.length >= 1) {
                            iv1.setVisibility(View.VISIBLE);
                            String url1 = urls[0];
                            Glide.with(App.getInstance()).load(url1).crossFade().into(iv1);
                        }
                        if (urls.length >= 2) {
                            iv2.setVisibility(View.VISIBLE);
                            String url2 = urls[1];
                            Glide.with(App.getInstance()).load(url2).crossFade().into(iv2);
                        }
                        if (urls.length == 3) {
                            iv3.setVisibility(View.VISIBLE);
                            String url3 = urls[2];
                            Glide.with(App.getInstance()).load(url3).crossFade().into(iv3);
                        }
                    }
                }
                String evaTime = item.getEva_time();
                // Evaluation times longer than ten characters are cut to their first ten; shorter
                // or empty values are set as they are.
                helper.setText(R.id.tv_eva_time, TextUtil.isEmpty(evaTime) || evaTime.length() <= 10
                        ? evaTime : evaTime.substring(0, 10));

                // The change button follows the same visibility and click rule as the evaluate
                // button in the undone layout.
                helper.setGone(R.id.btn_change_evaluate, canEvaluate);
                if (canEvaluate) {
                    helper.addOnClickListener(R.id.btn_change_evaluate);
                }
                // Image clicks are registered on every done row; the screen's handler receives
                // them by view id.
                helper.addOnClickListener(R.id.iv_pic1);
                helper.addOnClickListener(R.id.iv_pic2);
                helper.addOnClickListener(R.id.iv_pic3);
                break;
        }
    }

    //补零
    private String padLeadingZero(String si1) {
        // Prefixes "0" when the string starts with a decimal point, so ".5" becomes "0.5"; any
        // other string is returned unchanged.
        int index = si1.indexOf(".");
        if (index == 0) {
            si1 = "0" + si1;
        }
        return si1;
    }
}
