/*
 * Renders one goods entry into five text views: weight in tons, the name, an "other" line built
 * from packing, volume and piece count, the declared value, and a hazardous-goods label. The
 * constructor caches the views and keeps a reference to the caller's list. bind(position) reads
 * the entry at that index each time it is called.
 */
package com.telnonia.tmsservice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.GoodsInfoBean;
import com.telnonia.tmsservice.utils.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

class GoodsViewHolder extends RecyclerView.ViewHolder {
    private TextView goodsNameView, packingView, priceView, dangerLevelView, weightView;
    private List<GoodsInfoBean.DataBeanX.DataBean.ListBean> goodsList;

    /**
     * Indexed directly by the danger grade, so a grade must lie in 0–9 for the label lookup to
     * succeed.
     */
    private final String[] dangerGradeNames = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public GoodsViewHolder(View itemView, List<GoodsInfoBean.DataBeanX.DataBean.ListBean> goodsList) {
        super(itemView);
        this.goodsList = goodsList;

        goodsNameView = itemView.findViewById(R.id.tv_good_name);
        packingView = itemView.findViewById(R.id.tv_weight_packing);
        priceView = itemView.findViewById(R.id.tv_good_price);
        dangerLevelView = itemView.findViewById(R.id.tv_danger_level);
        weightView = itemView.findViewById(R.id.tv_good_weight);
    }

    public void bind(int position) {
        GoodsInfoBean.DataBeanX.DataBean.ListBean bean = goodsList.get(position);
        // "#0.00" always gives two decimals (12.5 becomes "12.50"), but an exact zero is shown as
        // "0" rather than "0.00".
        DecimalFormat format = new DecimalFormat("#0.00");
        String weight = (bean.getWeight() == 0.00) ? "0" : format.format(bean.getWeight());
        weightView.setText(weight + "吨");

        String goodsName = bean.getGoods_name();
        goodsNameView.setText(goodsName);

        String packing = TextUtil.isEmpty(bean.getPacking()) ? "" : bean.getPacking();
        // Volume and amount carry their own leading comma so a zero or empty value drops out
        // entirely; packing "箱", volume 3.5 and amount "10" give "其他: 箱,3.50立方,10件".
        String volume = (bean.getVolume() == 0.00) ? "" : "," + format.format(bean.getVolume()) + "立方";
        String amount = (TextUtil.isEmpty(bean.getAmount()) || "0".equals(bean.getAmount())) ? "" : "," + bean.getAmount() + "件";
        packingView.setText("其他: " + packing + volume + amount);

        String priceStr = (bean.getPrice() == 0.00) ? "0" : format.format(bean.getPrice());
        priceView.setText("价值: ¥" + priceStr);

        int dangerType = bean.getIs_danger();
        // INVISIBLE rather than GONE keeps the label's space in the row when the goods are not
        // dangerous.
        dangerLevelView.setVisibility(dangerType == 0 ? View.INVISIBLE : View.VISIBLE);
        if (dangerType != 0) {
            int dangerGrade = bean.getDanger_grade();
            dangerLevelView.setText("危化品 (" + dangerGradeNames[dangerGrade] + "类)");
        }
    }
}
