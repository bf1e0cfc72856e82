/*
 * Collects and confirms a new password for a phone number that earlier screens handed over with
 * its verification code, then registers the account with a remote service. The content view is
 * inflated and bound, the phone number is shown, and the register button runs the local checks
 * before sending the request. A success response saves the login locally, broadcasts events to
 * subscribers, opens the success screen and closes this one; a failure response shows the server's
 * message.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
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
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.RegisterResponseBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.NameHolder;
import com.telnonia.tmsservice.event.PasswordSetEvent;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * description：设置密码
 */

public class SetPassWordActivity extends BaseActivity {


    /**
     * Spacer that stands in for the status bar height so content is not drawn beneath it.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_set_paw)
    EditText mEtSetPaw;
    @BindView(R.id.et_set_paw_again)
    EditText mEtSetPawAgain;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    private String phone;
    private String code;
    /**
     * Holds the typed text until the checks pass, then the MD5 hash; the hash is both sent and
     * later saved.
     */
    private String password;
    private Unbinder unbinder;

    @Override
    public View createContentView() {
      View  view = View.inflate(this, R.layout.activity_set_pass_word, null);
        // Hides the title while the soft keyboard is up, most likely to leave room for the input
        // fields.
        ImmersionBar.with(this).removeSupportAllView().statusBarColor(R.color.white).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                mTvTitle.setVisibility(isShow?View.GONE:View.VISIBLE);
            }
        }).statusBarDarkFont(true).init();
        // Binding must happen before mLlStatusBar is touched below; the unbinder is released in
        // onActivityDestroyed.
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        // The spacer is given the status bar height only on API 19 and above, where it is visible.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }


    @Override
    public void initViews() {
        // Both values come from the launching intent and are null if the extra was not put.
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
        mTvPhoneNum.setText(phone);
    }


    @OnClick({R.id.rl_back, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_regist:
                submitRegister();
                break;
            default:
                break;
        }
    }

    private void submitRegister() {
        // The checks run in order and each shows a toast and returns, so no request is made:
        // empty, length outside 6 to 32 (5 characters fail, 6 pass), empty confirmation, mismatch,
        // leading or trailing space.
        password = mEtSetPaw.getText().toString();
        String passwordAgain = mEtSetPawAgain.getText().toString();
        if (TextUtil.isEmpty(password)) {
            ToastUtils.show(App.getContext(), getString(R.string.please_input_psw));
            return;
        }
        if (password.length() < 6 || password.length() > 32) {
            ToastUtils.show(App.getContext(), getString(R.string.set_paw_warm));
            return;
        }
        if (TextUtil.isEmpty(passwordAgain)) {
            ToastUtils.show(App.getContext(), getString(R.string.please_confirm_psw));
            return;
        }
        if (!password.equals(passwordAgain)) {
            ToastUtils.show(App.getContext(), getString(R.string.not_same_psw));
            return;
        }
        if (password.endsWith(" ")||password.startsWith(" ")){
            ToastUtils.show(App.getContext(), getString(R.string.trim));
            return;
        }
        password = Md5Util.md5(password.trim());
        // Loading is shown before the request is posted; the phone, hashed password, verification
        // code and source value 9 are sent as form parameters.
        showLoading();
        OkGo.<String>post("https://apicommon.logistics.example/commonapi/index.php?action=Indexs.Register")
                .params("phone", phone)
                .params("pwd", password)
                .params("code", code)
                .params("source", 9)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        Logger.debug("设置账号密码: " + response);
                        RegisterResponseBean responseBean = App.getGson().fromJson(response, RegisterResponseBean.class);
                        // A code of 0 means success; this local variable shadows the verification
                        // code field.
                        int code = responseBean.getData().getCode();
                        if (code == 0) {
                            // Saves the hashed password and phone, then posts NameHolder and
                            // PasswordSetEvent for subscribers before opening the success screen
                            // and finishing.
                            SharedPrefsUtil.putString(SetPassWordActivity.this, "password", password);
                            SharedPrefsUtil.putString(SetPassWordActivity.this, "phone", phone);
                            hideKeyboard();
                            EventBus.getDefault().post(new NameHolder(phone));
                            EventBus.getDefault().post(new PasswordSetEvent());
                            Intent intent = new Intent(SetPassWordActivity.this, RegisterSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any non-zero code keeps the user here with the server's message.
                            ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                        }
                    }
                });
    }
}
