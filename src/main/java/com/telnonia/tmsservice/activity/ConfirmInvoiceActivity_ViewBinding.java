/*
 * Connects the views of the invoice confirmation screen to the fields of ConfirmInvoiceActivity
 * through ButterKnife. The constructor looks up each view by resource id in the given root and
 * stores it on the activity. It also wires the back row and the send text to the activity's
 * onViewClicked. unbind reverses this by clearing every field and both listeners, so it must run
 * after the constructor and only once, because a second call throws.
 */
package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;

public class ConfirmInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is also how a later unbind
   * call knows the bindings were already cleared.
   */
  private ConfirmInvoiceActivity target;

  /**
   * Kept alongside mRlBack so unbind can detach the click listener from the same view after the
   * activity's field has been set to null.
   */
  private View rlBackView;

  private View tvSendView;

  public ConfirmInvoiceActivity_ViewBinding(ConfirmInvoiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source, so a layout without this view stops binding here rather than leaving a null
    // field.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    // The view is fetched once and cast separately because it serves as both the field and the
    // click target. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses a rapid repeat click and then hands the view to
    // onViewClicked, which must tell the back row from the send button by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvReciverName = Utils.findRequiredViewAsType(source, R.id.tv_reciver_name, "field 'mTvReciverName'", TextView.class);
    target.mTvReciverAddress = Utils.findRequiredViewAsType(source, R.id.tv_reciver_address, "field 'mTvReciverAddress'", TextView.class);
    target.mTvReciverPhone = Utils.findRequiredViewAsType(source, R.id.tv_reciver_phone, "field 'mTvReciverPhone'", TextView.class);
    target.mTvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'mTvBillType'", TextView.class);
    target.mTvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'mTvInvoiceRise'", TextView.class);
    target.mTvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'", TextView.class);
    target.mTvTaxNum = Utils.findRequiredViewAsType(source, R.id.tv_tax_num, "field 'mTvTaxNum'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'mTvBankAccount'", TextView.class);
    target.mTvRegisterPlace = Utils.findRequiredViewAsType(source, R.id.tv_register_place, "field 'mTvRegisterPlace'", TextView.class);
    target.mTvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'mTvRegisterPhone'", TextView.class);
    // Same pattern as the back row: one lookup feeds the mTvSend field, the stored tvSendView and
    // a second listener that also calls the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInvoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_invoice_price, "field 'mTvInvoicePrice'", TextView.class);
    target.mTvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'mTvInvoiceTime'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderNum'", TextView.class);
    target.mLlTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'mLlTaxNum'", LinearLayout.class);
    target.mLlBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'mLlBankName'", LinearLayout.class);
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'mLlBankAccount'", LinearLayout.class);
    target.mLlRegisterPlace = Utils.findRequiredViewAsType(source, R.id.ll_register_place, "field 'mLlRegisterPlace'", LinearLayout.class);
    target.mLlRegisterPhone = Utils.findRequiredViewAsType(source, R.id.ll_register_phone, "field 'mLlRegisterPhone'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'mTvEmailAddress'", TextView.class);
    target.mLlEmailAddress = Utils.findRequiredViewAsType(source, R.id.ll_email_address, "field 'mLlEmailAddress'", LinearLayout.class);
    target.mLlReceivePhone = Utils.findRequiredViewAsType(source, R.id.ll_receive_phone, "field 'mLlReceivePhone'", LinearLayout.class);
    target.mLlReceiveName = Utils.findRequiredViewAsType(source, R.id.ll_receive_name, "field 'mLlReceiveName'", LinearLayout.class);
    target.mLlReceiveAddress = Utils.findRequiredViewAsType(source, R.id.ll_receive_address, "field 'mLlReceiveAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method set this.target to null before clearing the fields
    // while still reaching the activity.
    ConfirmInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvReciverName = null;
    target.mTvReciverAddress = null;
    target.mTvReciverPhone = null;
    target.mTvBillType = null;
    target.mTvInvoiceRise = null;
    target.mTvInvoiceType = null;
    target.mTvTaxNum = null;
    target.mTvBankName = null;
    target.mTvBankAccount = null;
    target.mTvRegisterPlace = null;
    target.mTvRegisterPhone = null;
    target.mTvSend = null;
    target.mTvInvoicePrice = null;
    target.mTvInvoiceTime = null;
    target.mTvOrderNum = null;
    target.mLlTaxNum = null;
    target.mLlBankName = null;
    target.mLlBankAccount = null;
    target.mLlRegisterPlace = null;
    target.mLlRegisterPhone = null;
    target.mTvTitle = null;
    target.mTvEmailAddress = null;
    target.mLlEmailAddress = null;
    target.mLlReceivePhone = null;
    target.mLlReceiveName = null;
    target.mLlReceiveAddress = null;

    // Listeners are removed through the stored views, not the activity fields, because those
    // fields were already set to null above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
