/*
 * Shows the invoice details for one order invoice and, when opened for confirmation, lets the user
 * confirm it. createContentView inflates and binds the layout. initViews then reads the id and a
 * flag from the intent and posts a request; its JSON reply fills the text rows and hides rows that
 * do not apply to the invoice's medium, issuer kind and invoice kind. Pressing send posts a
 * confirmation for the same id; on success, subscribers are told to refresh the invoice list and
 * this screen closes.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.UserInvoiceInfoBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.InvoiceListRefreshEvent;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfirmInvoiceActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_reciver_name)
    TextView mTvReciverName;
    @BindView(R.id.tv_reciver_phone)
    TextView mTvReciverPhone;
    @BindView(R.id.tv_reciver_address)
    TextView mTvReciverAddress;
    @BindView(R.id.ll_receive_name)
    LinearLayout mLlReceiveName;
    @BindView(R.id.ll_receive_phone)
    LinearLayout mLlReceivePhone;
    @BindView(R.id.ll_receive_address)
    LinearLayout mLlReceiveAddress;
    @BindView(R.id.tv_email_address)
    TextView mTvEmailAddress;
    @BindView(R.id.ll_email_address)
    LinearLayout mLlEmailAddress;
    @BindView(R.id.tv_bill_type)
    TextView mTvBillType;
    @BindView(R.id.tv_invoice_rise)
    TextView mTvInvoiceRise;
    @BindView(R.id.tv_tax_num)
    TextView mTvTaxNum;
    @BindView(R.id.ll_tax_num)
    LinearLayout mLlTaxNum;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.ll_bank_name)
    LinearLayout mLlBankName;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.ll_bank_account)
    LinearLayout mLlBankAccount;
    @BindView(R.id.tv_register_place)
    TextView mTvRegisterPlace;
    @BindView(R.id.ll_register_place)
    LinearLayout mLlRegisterPlace;
    @BindView(R.id.tv_register_phone)
    TextView mTvRegisterPhone;
    @BindView(R.id.ll_register_phone)
    LinearLayout mLlRegisterPhone;
    @BindView(R.id.tv_invoice_price)
    TextView mTvInvoicePrice;
    @BindView(R.id.tv_invoice_time)
    TextView mTvInvoiceTime;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderNum;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    private Unbinder unbinder;
    /**
     * Read from the intent in initViews and reused by confirmInvoice, so both requests refer to
     * the same invoice; null if the extra is absent.
     */
    private String orderInvoiceId;
    /**
     * Medium reported by the server: 1 selects the postal rows, any other value the e-mail row.
     * Stays 0 until a reply with invoice data arrives.
     */
    private int invoiceMedium;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_confirm_invoice, null);
        // Binding must come before the status bar code below, which uses a bound field; the
        // returned Unbinder is kept for onActivityDestroyed.
        unbinder = ButterKnife.bind(this, view);
        // On API 19 and later the placeholder row is shown and sized to the height from
        // getStatusBarHeight; on earlier versions it is hidden and takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // Releases the fields and click handlers bound in createContentView.
        unbinder.unbind();
    }

    /**
     * Uses fields bound in createContentView, so it relies on that method having run first.
     */
    @Override
    public void initViews() {
        Intent intent = getIntent();
        orderInvoiceId = intent.getStringExtra("id");
        // Defaults to false, so without the extra the send button is INVISIBLE: it keeps its
        // layout space but cannot be clicked.
        boolean completeInvoice = intent.getBooleanExtra("completeInvoice", false);
        mTvSend.setVisibility(completeInvoice ? View.VISIBLE : View.INVISIBLE);
        String url = "https://api.example/commonapi/index.php?action=Invoice2.GetOrderInvoiceInfo";
        // The reply is handled in onDataLoaded of RequestCallback; rows are filled only when the
        // inner code is 0, otherwise the screen keeps its layout defaults.
        OkGo.<String>post(url)
                .params("order_invoice_id", orderInvoiceId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("单个订单的发票信息: " + data);
                        // The payload nests twice: getData() holds the status code, and
                        // getData().getData() holds the invoice fields.
                        UserInvoiceInfoBean userInvoiceInfoBean = App.getGson().fromJson(data, UserInvoiceInfoBean.class);
                        if (userInvoiceInfoBean.getData().getCode() == 0) {
                            UserInvoiceInfoBean.DataBeanX.DataBean dataBean = userInvoiceInfoBean.getData().getData();
                            // A code of 0 with no invoice object leaves every row as laid out.
                            if (dataBean != null) {
                                invoiceMedium = dataBean.getMedium();
                                // The phone row is filled for every medium; only the name, address
                                // and e-mail rows depend on it.
                                mTvReciverPhone.setText(dataBean.getReceive_phone());
                                // medium 1 shows a postal address; any other medium shows an e-mail address
                                if (invoiceMedium == 1) {
                                    mLlEmailAddress.setVisibility(View.GONE);
                                    String receiveName = dataBean.getReceive_name();
                                    mTvReciverName.setText(receiveName);
                                    // City, county and street are joined with single spaces, e.g.
                                    // city A, county B and street C give "A B C".
                                    mTvReciverAddress.setText(dataBean.getReceive_wuliu_city() + " " + dataBean.getReceive_wuliu_county() + " " + dataBean.getReceive_addr());
                                } else {
                                    mLlReceiveAddress.setVisibility(View.GONE);
                                    mLlReceiveName.setVisibility(View.GONE);
                                    mTvEmailAddress.setText(dataBean.getReceive_p_email());
                                }
                                // By the labels set below, info_make_type 1 is a personal issuer
                                // and otherwise a company, while info_type 1 is a normal invoice
                                // and otherwise a special one.
                                int infoMakeType = dataBean.getInfo_make_type();
                                // Shows the tax number and all company rows only for make type 2.
                                // The bank and registration rows are narrowed again below, so this
                                // call must come first.
                                setCompanyFieldsVisible(infoMakeType == 2);
                                mTvBillType.setText(infoMakeType == 1 ? getString(R.string.personal) : getString(R.string.company));
                                mTvInvoiceRise.setText(dataBean.getInfo_name());
                                mTvTaxNum.setText(dataBean.getInfo_code());
                                // Price is printed after the currency string resource, e.g. a pay
                                // price of 12.50 prints as that prefix followed by 12.50.
                                mTvInvoicePrice.setText(getString(R.string.rmb) + dataBean.getT_pay_price());
                                mTvInvoiceTime.setText(dataBean.getT_create_time());
                                mTvOrderNum.setText(dataBean.getT_order_sn());
                                int infoType = dataBean.getInfo_type();
                                mTvInvoiceType.setText(infoType == 1 ? getString(R.string.normal_invoice) : getString(R.string.special_invoice));
                                // These four rows appear only for make type 2 with type 2. For
                                // example, make type 2 with type 1 keeps the tax number row but
                                // hides these four, and make type 1 hides all five.
                                mLlBankName.setVisibility(infoMakeType == 2 && infoType == 2 ? View.VISIBLE : View.GONE);
                                mLlBankAccount.setVisibility(infoMakeType == 2 && infoType == 2 ? View.VISIBLE : View.GONE);
                                mLlRegisterPlace.setVisibility(infoMakeType == 2 && infoType == 2 ? View.VISIBLE : View.GONE);
                                mLlRegisterPhone.setVisibility(infoMakeType == 2 && infoType == 2 ? View.VISIBLE : View.GONE);
                                // Values are set only when the rows are visible, so hidden rows
                                // keep their layout text.
                                if (infoMakeType == 2 && infoType == 2) {
                                    mTvBankName.setText(dataBean.getInfo_bank());
                                    mTvBankAccount.setText(dataBean.getInfo_account());
                                    mTvRegisterPlace.setText(dataBean.getInfo_addr());
                                    mTvRegisterPhone.setText(dataBean.getInfo_phone());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Toggles the five company-only rows together; it runs once per reply, before the
     * special-invoice check overrides four of them.
     */
    private void setCompanyFieldsVisible(boolean visible) {
        mLlTaxNum.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlBankName.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlBankAccount.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlRegisterPlace.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlRegisterPhone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches on view id; only back and send are wired here, and any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.rl_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Hides the soft keyboard, then closes the screen without confirming anything.
                hideKeyboard();
                finish();
                break;
            case R.id.tv_send:
                confirmInvoice();
                break;
        }
    }

    /**
     * Posts the stored invoice id to the confirm endpoint; the server's message is shown as a
     * toast whatever the code.
     */
    private void confirmInvoice() {
        String confirmInvoiceUrl = "https://api.example/commonapi/index.php?action=Invoice2.ConfirmOrderInvoice";
        OkGo.<String>post(confirmInvoiceUrl)
                .params("order_invoice_id", orderInvoiceId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("确认开票: " + data);
                        // ResponseBean uses the same nesting as the details reply: getData()
                        // carries the code and the message.
                        ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                        ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                        // Only on success is InvoiceListRefreshEvent posted, so subscribers can
                        // refresh, and the screen closed. On failure the user stays here and can
                        // retry.
                        if (responseBean.getData().getCode() == 0) {
                            EventBus.getDefault().post(new InvoiceListRefreshEvent());
                            finish();
                        }
                    }
                });
    }
}
