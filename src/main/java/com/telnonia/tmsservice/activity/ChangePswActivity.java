/*
 * Lets the user set a password while registering, or change it later, and sends the request to the
 * server. The extras "isFromSettingActivity" and "code" choose the mode, and both are read once in
 * initViews. createContentView binds the views, initViews sets the labels, and each tap on the
 * submit view runs submit. submit checks the fields locally, then posts either a registration
 * (phone, code, password digest) or a password update. A successful reply, which is one whose data
 * code is 0, closes the screen and sometimes opens LoginByPswActivity first.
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

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.NameHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ChangePswActivity extends BaseActivity {
    /**
     * These view fields are filled by ChangePswActivity_ViewBinding when ButterKnife.bind runs in
     * createContentView, and they are null again after unbind.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_paw_title)
    TextView mTvPswTitle;
    @BindView(R.id.et_set_paw)
    EditText mEtSetPaw;
    @BindView(R.id.et_set_paw_again)
    EditText mEtSetPawAgain;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.et_old_paw)
    EditText mEtOldPaw;
    @BindView(R.id.ll_old_psw)
    LinearLayout mLlOldPsw;
    /**
     * Holds the binding returned by ButterKnife.bind, so that onActivityDestroyed can release it.
     */
    private Unbinder unbinder;

    @Override
    public View createContentView() {
        View inflate = View.inflate(this, R.layout.activity_change_pass_word, null);
        // Binding must happen before the status bar view is touched below, or mLlStatusBar would
        // still be null.
        unbinder = ButterKnife.bind(this, inflate);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            // The cast assumes the status bar placeholder sits in a LinearLayout, and its height
            // is set to the status bar height from getStatusBarHeight.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return inflate;
    }

    @Override
    public void onActivityDestroyed() {
        // Clears the bound views and click listeners; unbinding a second time throws
        // IllegalStateException from the binding class.
        unbinder.unbind();
    }

    private boolean isFromSetting;//是否从设置页面跳转过来
    private String code;//短信验证码
    /**
     * Assigned in submit, from the intent or, on the settings path, from prefs; the register
     * callback reads it for NameHolder.
     */
    private String phone;

    @Override
    public void initViews() {
        isFromSetting = getIntent().getBooleanExtra("isFromSettingActivity", false);
        // Register labels are used only when not from settings and a non-empty code was passed;
        // every other case, including no code outside settings, gets the change labels.
        code = getIntent().getStringExtra("code");
        //注册
        if (!isFromSetting && !TextUtil.isEmpty(code)) {
            mTvRegist.setText(getResources().getString(R.string.register));
            mTvTitle.setText(getResources().getString(R.string.set_psw));
            mTvTitle.setText(getResources().getString(R.string.set_psw));
        } else {
            //修改账号密码
            mTvRegist.setText(getResources().getString(R.string.save));
            mTvTitle.setText(getResources().getString(R.string.change_psw));
            mTvPswTitle.setText(getResources().getString(R.string.new_psw));
        }
        // The old-password row shows only when coming from settings, so the no-code update path
        // has change labels but no old-password field.
        mLlOldPsw.setVisibility(isFromSetting ? View.VISIBLE : View.GONE);
    }

    /**
     * Both bound views reach here through the binding's debouncing listeners, so a fast double tap
     * on submit runs submit only once.
     */
    @OnClick({R.id.rl_back, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_regist:
                submit();
                break;
        }
    }

    /**
     * Each check shows a toast and returns before any network call, in this order: old password
     * (settings only), new password present, length, confirmation present, match, no leading or
     * trailing space.
     */
    private void submit() {
        String pw = mEtSetPaw.getText().toString();
        String pwAgain = mEtSetPawAgain.getText().toString();
        if (isFromSetting) {
            String oldPsw = mEtOldPaw.getText().toString();
            if (TextUtil.isEmpty(oldPsw)) {
                ToastUtils.show(getApplicationContext(), getString(R.string.please_input_old_psw));
                return;
            }

        }
        if (TextUtil.isEmpty(pw)) {
            ToastUtils.show(App.getContext(), getString(R.string.please_input_psw));
            return;
        }
        // Length is inclusive from 6 to 32 characters, so "abc12" (5) is rejected, a 32-character
        // password passes and 33 characters are rejected.
        if (pw.length() < 6 || pw.length() > 32) {
            ToastUtils.show(App.getContext(), getString(R.string.set_paw_warm));
            return;
        }
        if (TextUtil.isEmpty(pwAgain)) {
            ToastUtils.show(App.getContext(), getString(R.string.please_confirm_psw));
            return;
        }

        if (!pw.equals(pwAgain)) {
            ToastUtils.show(App.getContext(), getString(R.string.not_same_psw));
            return;
        }
        // A password such as " abc123" passes the length and match checks but stops here.
        if (pw.endsWith(" ") || pw.startsWith(" ")) {
            ToastUtils.show(App.getContext(), getString(R.string.trim));
            return;
        }
        // Only this digest goes into the request as pwd; the plain password is never put into the
        // params.
        String md5 = Md5Util.md5(pw.trim());
        phone = getIntent().getStringExtra("phone");
        // The update branch runs when there is no code or when coming from settings; registration
        // runs only outside settings with a code.
        if (TextUtil.isEmpty(code) || isFromSetting) {
            HashMap<String, String> params = new HashMap<>();
            String validateCode = "";
            String url = "";
            String pswDb = SharedPrefsUtil.getString2(this, "password", null);

            if (isFromSetting) {
                String oldPsw = mEtOldPaw.getText().toString();
                if (TextUtil.isEmpty(oldPsw)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.please_input_old_psw));
                    return;
                }
                // The entered old password is hashed the same way as the new one and must equal
                // the stored digest, or the request is not sent.
                if (!Md5Util.md5(oldPsw).equals(pswDb)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.wrong_old_psw));
                    return;
                }
                // On this path phone comes from prefs, but it is not added to params.
                phone = SharedPrefsUtil.getString2(this, "phone", null);
                //校验码为用户ID拼接新密码摘要后再取MD5
                validateCode = SharedPrefsUtil.getString2(this, "user_id", null);
                // If "user_id" is missing, Java string concatenation puts the text "null" before
                // the digest.
                validateCode = Md5Util.md5(validateCode + md5);
                url = "https://apicommon.example/commonapi/index.php?action=Indexs.UpdatePasswordApp";
            } else {
                // Outside settings, the server-issued validateCode and the phone come from the
                // intent, and type is fixed at "1".
                validateCode = getIntent().getStringExtra("validateCode");
                params.put("phone", phone);
                params.put("type", "1");
                url = "https://apicommon.example/commonapi/index.php?action=Indexs.UpdatePassword";
            }
            // Both update variants send the new digest and validateCode.
            params.put("pwd", md5);
            params.put("validateCode", validateCode);
            Logger.debug("url: " + url);
            showLoading();
            PostRequest<String> postRequest = OkGo.<String>post(url)
                    .params(params);
            postRequest.execute(new RequestCallback(this) {
                @Override
                public void onDataLoaded(String response) {
                    Logger.debug("修改账号密码: " + response);
                    ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                    // Only data code 0 counts as success; any other code leaves the screen open
                    // without a toast from this callback.
                    if (responseBean.getData().getCode() == 0) {
                        // From settings the screen just finishes back to its caller; the other
                        // update path opens LoginByPswActivity first.
                        if (!isFromSetting) {
                            Intent intent = new Intent(ChangePswActivity.this, LoginByPswActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.show(getApplicationContext(), getString(R.string.set_psw_success));
                        hideKeyboard();
                        finish();
                    }
                }
            });

        } else {
            // Registration sends phone, the SMS code, the password digest and a fixed source value
            // of 9.
            OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Indexs.Register")
                    .params("phone", phone)
                    .params("code", code)
                    .params("pwd", md5)
                    .params("source", 9)
                    .execute(new RequestCallback(this) {
                        @Override
                        public void onDataLoaded(String response) {
                            Logger.debug("设置账号密码: " + response);
                            ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                            if (responseBean.getData().getCode() == 0) {
                                // Posts the registered phone on the default EventBus so that
                                // subscribers to NameHolder receive it.
                                EventBus.getDefault().post(new NameHolder(phone));
                                Intent intent = new Intent(ChangePswActivity.this, LoginByPswActivity.class);
                                startActivity(intent);
                                hideKeyboard();
                                ToastUtils.show(getApplicationContext(), getString(R.string.change_psw_success));
                                finish();
                            }
                        }
                    });
        }
    }


}
