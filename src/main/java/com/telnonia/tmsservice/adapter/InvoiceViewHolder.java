/*
 * Shows one invoice-application card with customer, status, amount, apply time and order number,
 * and handles taps on it. Status 0 means waiting: the card is blue, and the get-invoice section
 * and bottom line are shown. Status 1 is complete and any other value is timed out, and both are
 * grey. bind stores the adapter position as a tag on each clickable view. onClick reads that tag
 * back to index the shared orders list, then opens either a web order-detail page or
 * ConfirmInvoiceActivity.
 */
package com.telnonia.tmsservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.activity.ConfirmInvoiceActivity;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.InvoiceOrderListBean;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import java.util.ArrayList;

/**
 * 描述: 发票界面的ViewHolder
 */
class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CardView cardView;
    private ImageView bottomLineView;
    private LinearLayout rootView;
    private TextView companyNameView, statusView, invoicePriceView, invoiceTimeView, orderNumView;
    private RelativeLayout orderDetailLayout, getInvoiceLayout, toInvoiceDetailLayout;
    private TextView confirmInvoiceView;

    /**
     * Used for strings, colours and starting activities; orders is the list shared with the
     * adapter and read by position.
     */
    private Context context;
    private ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> orders;

    public InvoiceViewHolder(Context context, View itemView, ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> orders) {
        super(itemView);
        this.context = context;
        this.orders = orders;

        companyNameView = itemView.findViewById(R.id.tv_company_name);
        bottomLineView = itemView.findViewById(R.id.iv_bottom_line);
        cardView = itemView.findViewById(R.id.card_view);
        statusView = itemView.findViewById(R.id.tv_invoice_status);
        invoicePriceView = itemView.findViewById(R.id.tv_invoice_price);
        invoiceTimeView = itemView.findViewById(R.id.tv_invoice_time);
        orderNumView = itemView.findViewById(R.id.tv_order_num);
        orderNumView = itemView.findViewById(R.id.tv_order_num);
        orderDetailLayout = itemView.findViewById(R.id.rl_order_detail);
        getInvoiceLayout = itemView.findViewById(R.id.rl_get_invoice);
        toInvoiceDetailLayout = itemView.findViewById(R.id.rl_to_invoice_detail);
        confirmInvoiceView = itemView.findViewById(R.id.tv_confirm_invoice);
        rootView = itemView.findViewById(R.id.root_view);
    }

    public void bind(int position) {
        InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean bean = orders.get(position);
        String companyName = bean.getT_customer_name();
        // A null or empty customer name leaves just the "customer" label text.
        companyNameView.setText(context.getString(R.string.customer) + (TextUtil.isEmpty(companyName) ? "" : companyName));

        int status = bean.getStatus();
        // Only status 0 gets the blue background; every other status is grey.
        cardView.setCardBackgroundColor((status == 0) ? context.getResources().getColor(R.color.blue_hytwl) : context.getResources().getColor(R.color.gray_text_mid));
        getInvoiceLayout.setVisibility((status == 0) ? View.VISIBLE : View.GONE);

        bottomLineView.setVisibility((status == 0) ? View.VISIBLE : View.GONE);

        // Status 0 maps to waiting and 1 to complete; any other value, including unexpected codes,
        // falls through to timed out.
        String statusStr = (status == 0) ? context.getString(R.string.wait_invocie) :
                ((status == 1) ? context.getString(R.string.complete_invoice) : context.getString(R.string.time_out_invoice));
        // Only waiting invoices get the confirm handler, and the tag records the position that
        // onClick will read.
        if (status == 0) {
            confirmInvoiceView.setOnClickListener(this);
            confirmInvoiceView.setTag(position);
        }


        statusView.setText(statusStr);
        invoicePriceView.setText(context.getString(R.string.rmb) + bean.getT_pay_price());
        invoiceTimeView.setText(bean.getApply_time());
        orderNumView.setText(context.getString(R.string.order_num) + bean.getT_order_sn());

        // Every view wired to onClick must carry an Integer tag, because onClick unboxes getTag()
        // to an int.
        orderDetailLayout.setOnClickListener(this);
        orderDetailLayout.setTag(position);
        toInvoiceDetailLayout.setOnClickListener(this);
        toInvoiceDetailLayout.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // This is the position from the most recent bind of this holder, not necessarily the
        // holder's current adapter position.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.rl_order_detail:
                Intent intent1 = new Intent(context, H5Activity.class);
                // When a token is stored, it is appended after the order number; for token "abc"
                // the URL becomes orderInfoUrl + order number + "&token=abc". Otherwise only the
                // order number is appended.
                String url1 = TextUtil.isEmpty(SharedPrefsUtil.getString2(context, "token", null)) ?
                        ApiUrls.orderInfoUrl + orders.get(position).getT_order_sn() :
                        ApiUrls.orderInfoUrl + orders.get(position).getT_order_sn() + "&token=" +
                                SharedPrefsUtil.getString2(context, "token", null);
                intent1.putExtra("title", context.getString(R.string.order_detail));
                intent1.putExtra("url", url1);
                context.startActivity(intent1);
                break;
            // Both the detail row and the confirm button open the same screen, keyed by the order
            // id.
            case R.id.rl_to_invoice_detail:
            case R.id.tv_confirm_invoice:
                Intent intent = new Intent(context, ConfirmInvoiceActivity.class);
                intent.putExtra("id", orders.get(position).getId());
                // The flag is true exactly when the status is 0, the waiting state.
                intent.putExtra("completeInvoice", orders.get(position).getStatus() == 0);
                context.startActivity(intent);
                break;
        }
    }
}
