/*
 * Shows and saves a company's settlement account. On start it reads the stored company_id, posts
 * it to the account query endpoint and fills the payee, bank and account fields from the reply,
 * marking the account as new when the reply carries no data or a ret other than 200. The save
 * button checks all three fields and sends them, with company_id, as one data_json string to the
 * insert-or-update endpoint. On code 0 it shows a toast chosen by the new-account flag and closes.
 * companyId and isNewAccount are the state shared between the load callback and the save handler.
 */
package com.telnonia.tmsservice.activity;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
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
import com.telnonia.tmsservice.bean.AccountInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 结算账户
 */

public class AccountActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_collecting_unit)
    EditText mEtCollectingUnit;
    @BindView(R.id.et_bank)
    EditText mEtBank;
    @BindView(R.id.et_account_num)
    EditText mEtAccountNum;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Set in createContentView and released in onActivityDestroyed; the annotated view fields are
     * only usable between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Read once in initViews from shared preferences, where it may be null, and reused unchanged
     * as the company_id of the save request.
     */
    private String companyId;
    /**
     * Becomes true only when the load reply has a ret other than 200, or has code 0 with no data.
     * It stays false while the load is pending or when the reply has a nonzero code, and it
     * decides which success toast follows a save.
     */
    private boolean isNewAccount;

    @Override
    public View createContentView() {
        View view = View.inflate(AccountActivity.this, R.layout.activity_account, null);
        // The annotated fields stay null until this bind call fills them from the inflated view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // The status-bar spacer is shown only on KitKat and later, sized to the status bar height;
        // on older releases GONE removes it from the layout.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        showLoading();
        companyId = SharedPrefsUtil.getString2(AccountActivity.this, "company_id", null);
        Logger.debug("company_id: " + companyId);
        // The callback runs later, so the fields stay empty and isNewAccount stays false until the
        // reply arrives.
        OkGo.<String>post(ApiUrls.companyGetAccountUrl).params("company_id", companyId).execute(new RequestCallback(AccountActivity.this) {
            @Override
            public void onDataLoaded(String resultData) {
                Logger.debug("查询结算账户: " + resultData);
                AccountInfoBean accountInfoBean = App.getGson().fromJson(resultData, AccountInfoBean.class);
                // Two levels of status: ret 200 for the outer reply and code 0 inside data; a
                // non-200 ret is taken as "no account yet".
                if (accountInfoBean.getRet() == 200) {
                    if (accountInfoBean.getData().getCode() == 0) {
                        AccountInfoBean.DataBeanX.DataBean dataBean = accountInfoBean.getData().getData();
                        if (null != dataBean) {
                            String payee = dataBean.getPayee();
                            mEtCollectingUnit.setText(payee);
                            // Moves the cursor to the end of the payee text, e.g. index 6 for a
                            // six-character payee.
                            mEtCollectingUnit.setSelection(payee.length());
                            mEtBank.setText(dataBean.getBank_name());
                            mEtAccountNum.setText(dataBean.getAccount());
                        } else {//为null，表示还没设置过，第一次设置
                            isNewAccount = true;
                        }
                    }
                } else {
                    isNewAccount = true;
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_save:
                // Every field is checked even after one fails, so a single tap can show up to
                // three toasts, one per empty field, before the save is refused.
                String collectingUnit = mEtCollectingUnit.getText().toString();
                boolean collectingUnitIsEmpty = checkNotEmpty(collectingUnit, getResources().getString(R.string.please_edit_account_unit));
                String bank = mEtBank.getText().toString();
                boolean bankIsEmpty = checkNotEmpty(bank, getResources().getString(R.string.please_edit_bank));
                String accountNum = mEtAccountNum.getText().toString();
                boolean accountNumIsEmpty = checkNotEmpty(accountNum, getResources().getString(R.string.please_edit_account_num));
                if (collectingUnitIsEmpty || bankIsEmpty || accountNumIsEmpty) {
                    return;
                }
                // The four values travel as one JSON string under data_json rather than as
                // separate form fields.
                Map<String, String> map = new HashMap<>();
                map.put("company_id", companyId);
                map.put("payee", collectingUnit);
                map.put("bank_name", bank);
                map.put("account", accountNum);
                String dataJson = App.getGson().toJson(map);
                Logger.debug("data_json: " + dataJson);
                OkGo.<String>post(ApiUrls.companyInsertAndUpdateAccountUrl).params("data_json", dataJson).execute(new RequestCallback(AccountActivity.this) {

                    @Override
                    public void onDataLoaded(String resultData) {
                        Logger.debug("新增或修改结算账户; " + resultData);
                        ResponseBean responseBean = App.getGson().fromJson(resultData, ResponseBean.class);
                        // Only code 0 closes the screen; any other code leaves the form open
                        // without a message from this callback.
                        if (responseBean.getData().getCode() == 0) {
                            ToastUtils.show(App.getContext(), isNewAccount ? getResources().getString(R.string.set_account_success) :
                                    getResources().getString(R.string.up_data_account_success));
                            hideKeyboard();
                            finish();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 检查字符串是否为null或空字符串
     *
     * @param data      原始数据
     * @param emptyDesc 字符串为空的描述
     * @return 是否为null或空字符串
     */
    private boolean checkNotEmpty(String data, String emptyDesc) {
        // Returns true when data is empty, after showing emptyDesc, and callers stop on true; the
        // name reads the other way round.
        if (TextUtil.isEmpty(data)) {
            ToastUtils.show(App.getContext(), emptyDesc);
            return true;
        }
        return false;
    }

}
