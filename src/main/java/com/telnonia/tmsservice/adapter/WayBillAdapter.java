/*
 * Binds each waybill row through BaseQuickAdapter, which calls convert once per item with a helper
 * holder. convert writes the order number, a two-state status label, the pickup, destination and
 * current places as city.county, the creation date, driver phone and plate, then registers child
 * clicks.
 */
package com.telnonia.tmsservice.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.WayBillBean;

import java.util.List;

/**
 * 运单列表Adapter
 */

public class WayBillAdapter extends BaseQuickAdapter<WayBillBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {

    public WayBillAdapter(int layoutResId, List<WayBillBean.DataBeanX.DataBean.ListBean> listBeans) {
        super(layoutResId, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, WayBillBean.DataBeanX.DataBean.ListBean listBean) {
        Button button = helper.getView(R.id.btn_left_button);

        helper.setText(R.id.tv_order_num, "运单号：" + listBean.getOrder_sn());
        // Status 0 shows 在途中; any other value shows 已完成.
        helper.setText(R.id.tv_order_status, listBean.getStatus() == 0 ? "在途中" : "已完成");
        // String.format writes a null city or county as "null", giving for example "null.X".
        helper.setText(R.id.tv_start_place, String.format("%s.%s", listBean.getFrom_city(), listBean.getFrom_county()));
        helper.setText(R.id.tv_end_place, String.format("%s.%s", listBean.getTo_city(), listBean.getTo_county()));
        helper.setText(R.id.tv_create_date, String.format("制单日期：%s", listBean.getCreate_time()));
        helper.setText(R.id.tv_contact_num, String.format("联系电话：%s", listBean.getDriver_mobile()));
        helper.setText(R.id.tv_current_location, String.format("%s.%s", listBean.getCurrent_city(), listBean.getCurrent_county()));
        helper.setText(R.id.tv_car_num, String.format("车牌号：%s", listBean.getTruck_plate_number()));
        // addOnClickListener sends taps on the row root and the left button to the adapter's
        // OnItemChildClickListener, where the view id tells them apart.
        helper.addOnClickListener(R.id.ll_root_view);
        helper.addOnClickListener(R.id.btn_left_button);
    }
}
