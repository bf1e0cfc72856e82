/*
 * Asks for a driver's or salesperson's phone number and checks it with the server before moving to
 * the add screen. initViews reads the "isSalesMan" extra, which sets both the title and the type
 * sent to the server. On next step, an empty number shows a toast; otherwise the number is posted
 * to companyCheckPhoneUrl. A response code of 0 opens the salesperson or driver add screen with
 * the number, and any other code shows the server's message.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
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
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

/**
 * 输入司机/业务员手机号页面
 */

public class SetDriverOrSalesManPhoneActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * From the "isSalesMan" extra, false by default; it chooses the title, the request type and
     * the next screen.
     */
    private boolean isSalesMan;
    /**
     * Stored in a field so the asynchronous callback can pass the same number on.
     */
    private String phone;
    private Unbinder binding;

    @Override
    public View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_set_driver_phone, null);
        binding = ButterKnife.bind(this, contentView);
        // The status-bar spacer is shown and sized only on KitKat and above.
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return contentView;
    }

    @Override
    public void onActivityDestroyed() {
        // Releases the ButterKnife bindings made in createContentView.
        binding.unbind();
    }

    @Override
    public void initViews() {
        isSalesMan = getIntent().getBooleanExtra("isSalesMan", false);
        // Without the flag the layout's own title stays in place.
        if (isSalesMan) {
            mTvTitle.setText(getResources().getString(R.string.add_sales_man));
        }
    }


    @OnClick({R.id.rl_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_next_step:
                phone = mEtPhoneNum.getText().toString();
                // An empty number shows a toast and sends no request.
                if (TextUtil.isEmpty(phone)) {
                    ToastUtils.show(App.getContext(), getResources().getString(R.string.please_set_phone));
                    return;
                }
                //业务员是1，司机是0
                OkGo.<String>post(ApiUrls.companyCheckPhoneUrl)
                        .params("phone", phone)
                        .params("type", isSalesMan ? 1 : 0)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String s) {
                                Logger.debug("检查手机号码: " + s);
                                // The response is parsed as a ResponseBean, and its inner data
                                // code decides the next step.
                                ResponseBean bean = App.getGson().fromJson(s, ResponseBean.class);
                                // Code 0 continues to the add screen; e.g. for a salesperson the
                                // request sent type 1 and AddOrEditSalesManActivity opens.
                                if (bean.getData().getCode() == 0) {
                                    Intent intent;
                                    if (isSalesMan) {
                                        intent = new Intent(SetDriverOrSalesManPhoneActivity.this, AddOrEditSalesManActivity.class);
                                    } else {
                                        intent = new Intent(SetDriverOrSalesManPhoneActivity.this, AddOrEditDriverActivity.class);
                                    }
                                    // isAdd true together with the checked phone puts the next
                                    // screen into add mode.
                                    intent.putExtra("isAdd", true);
                                    intent.putExtra("phone", phone);
                                    hideKeyboard();
                                    startActivity(intent);
                                } else {
                                    // Any non-zero code shows the server's message text and the
                                    // user stays on this screen.
                                    ToastUtils.show(App.getContext(), bean.getData().getMsg());
                                }
                            }
                        });
                break;
        }
    }
}
