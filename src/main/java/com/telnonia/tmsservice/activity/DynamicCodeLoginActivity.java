/*
 * Runs a phone-number login screen. The user reads a captcha image keyed by a random number,
 * requests an SMS code with that key and the captcha text, then submits the SMS code. initViews
 * loads a saved phone and the first captcha, and onViewClicked routes taps. loginByCode trades the
 * SMS code for a token, and loginByToken then fetches the account record, rejects disabled
 * accounts and writes role-dependent fields to shared preferences. randomKey is the state that
 * ties these steps together. A one-second countdown on the send button blocks repeat SMS requests,
 * and releaseResources undoes the handlers, dialog and bindings set up in createContentView.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a.a.g_2;
import com.b.a.a_2;
import com.b.a.c.d;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.b.AccountEvent;
import com.telnonia.tmsservice.b.ImgCodeEvent;
import com.telnonia.tmsservice.b.LoginSuccessEvent;
import com.telnonia.tmsservice.bean.CodeLoginBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.custom.BaseActivity;
import com.telnonia.tmsservice.custom.IpUtils;
import com.telnonia.tmsservice.utils.LogUtils;
import com.telnonia.tmsservice.utils.SpUtils;
import com.telnonia.tmsservice.utils.StringUtils;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态码登录页
 */

public class DynamicCodeLoginActivity extends BaseActivity {

    /**
     * The view fields below are filled by DynamicCodeLoginActivity_ViewBinding and set back to
     * null by its unbind, so nothing may touch them after releaseResources has run.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_psw_login)
    TextView mTvPswLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_paw)
    TextView tvForgetPaw;
    @BindView(R.id.tv_fast_regist)
    TextView tvFastRegist;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.iv_check_icon)
    ImageView mIvCheckIcon;
    @BindView(R.id.et_dynamic_code)
    EditText mEtDynamicCode;
    @BindView(R.id.iv_get_code)
    TextView mIvGetCode;
    /**
     * Returned by ButterKnife.bind in createContentView and used once in releaseResources; calling
     * unbind a second time throws.
     */
    Unbinder unbinder;

    /**
     * A number from 0 to 9999 chosen by refreshCaptcha. It is sent as "key" with the SMS, login
     * and token requests, and is stored under "mRandom" after a successful login.
     */
    private int randomKey;
    /**
     * Built on first need by showDisabledDialog and then reused, so its text is fixed by the flag
     * given on that first call.
     */
    private Dialog dialog;
    private View dialogView;
    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_dynamic_code_login, null);
        ImmersionBar.with(this)
                .removeSupportAllView()
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // Hides the title while the soft keyboard is shown and brings it back when
                        // the keyboard closes.
                        mTvTitle.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .statusBarDarkFont(true)
                .init();
        unbinder = ButterKnife.bind(this, view);
        // Paired with the call to b in releaseResources; onMessage is the only subscriber method
        // in this class.
        EventBus.getDefault().a(this);
        return view;
    }

    @Override
    public void releaseResources() {
        // Pending callbacks are removed before the handlers are nulled. countdownRunnable writes
        // to mIvGetCode, which unbinder.unbind clears at the end, so a late tick would hit a null
        // view.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
        }
        if(countdownRunnable!=null){
            countdownRunnable=null;
        }
        if (handler != null) {
            handler.removeCallbacks(toggleKeyboardTask);
            handler = null;
        }
        if(toggleKeyboardTask!=null){
            toggleKeyboardTask=null;
        }
        // Dismisses the disabled-account dialog if it is still showing, so its window does not
        // outlive the activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog=null;
        }
        EventBus.getDefault().b(this);
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // Raises the soft keyboard for the phone field through toggleKeyboardTask.
        handler.postAtTime(toggleKeyboardTask, 300);
        // A phone saved by an earlier successful login is filled in only if it passes
        // fillPhoneNum's format check. An "account_name" extra read below overrides it and skips
        // that check.
        String phoneNum = SpUtils.getString(getApplicationContext(), "phone", null);
        if (!StringUtils.isEmpty(phoneNum)) fillPhoneNum(phoneNum);
        mIvCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha();
            }
        });
        // Loads the first captcha, which also sets randomKey before any request can use it.
        refreshCaptcha();
        String accountName = getIntent().getStringExtra("account_name");
        if (!StringUtils.isEmpty(accountName)) {
            mEtPhoneNum.setText(accountName);
            mEtPhoneNum.setSelection(accountName.length());
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_fast_regist, R.id.iv_get_code, R.id.tv_login, R.id.tv_psw_login,R.id.tv_forget_paw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_psw_login:
                Intent intent = new Intent(this, PswLoginActivity.class);
                //把手机号传给密码登录页
                String phoneStr = mEtPhoneNum.getText().toString();
                // The phone is posted as an AccountEvent only when it is non-empty;
                // PswLoginActivity starts either way.
                if (!StringUtils.isEmpty(phoneStr)) {
                    EventBus.getDefault().c(new AccountEvent(phoneStr));
                }
                startActivity(intent);
                break;
            case R.id.tv_fast_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget_paw:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_get_code:
                // Send taps are ignored while the countdown runs. The captcha text is checked
                // first, then the phone must be exactly 11 characters, so "1234567890" (10
                // characters) is refused with a toast.
                if (!isCountingDown) {
                    String picCode = mEtCheckCode.getText().toString();
                    String phoneNum = mEtPhoneNum.getText().toString().trim();
                    if (StringUtils.isEmpty(picCode)) {
                        ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.please_input_pic_code));
                        break;
                    }
                    if (StringUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                        ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.please_input_phone));
                        break;
                    }
                    ((com.b.a.h.d) a_2.b("https://apicommon.example//commonapi/index.php?action=SendSms.SendSmsByTplImg")
                            .a("phone", phoneNum, new boolean[0])
                            .a("type", 2, new boolean[0])//注册类型
                            .a("source", 1, new boolean[0])
                            .a("key", randomKey, new boolean[0])//验证随机数
                            .a("imgcode", picCode, new boolean[0])//验证图片标签值
                    ).a(new d() {
                        @Override
                        public void a(String s, Call call, Response response) {
                            if (DynamicCodeLoginActivity.this == null || isFinishing()) return;
                            // Every reply replaces randomKey and the captcha image, whether or not
                            // the send succeeded, so the user must read the new image before
                            // sending again.
                            refreshCaptcha();
                            // Empty strings and empty arrays become JSON null before Gson parses
                            // the reply, e.g. {"msg":"","list":[]} turns into
                            // {"msg":null,"list":null}.
                            String jsonRespose = s.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                            LogUtils.log("发送注册验证码: " + jsonRespose);
                            ResponseBean sendVCodeBean = App.getGson().fromJson(jsonRespose, ResponseBean.class);
                            if (sendVCodeBean.getData().getCode() == 0) {
                                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.send_code_success));
                                // Starts the countdown; from then on countdownRunnable reposts
                                // itself each second.
                                countdownHandler.post(countdownRunnable);
                            } else {
                                ToastUtils.show(getApplicationContext(), sendVCodeBean.getData().getMsg());
                            }
                        }
                    });
                }
                break;
            case R.id.tv_login:
                loginByCode();
                break;
        }
    }

    //动态码登录
    private void loginByCode() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        String picCode = mEtCheckCode.getText().toString();
        String dynamicCode = mEtDynamicCode.getText().toString();
        // The phone is checked before the SMS code, and the loading dialog only appears once both
        // checks pass.
        if (StringUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_input_phone));
            return;
        }
        if (StringUtils.isEmpty(dynamicCode)) {
            ToastUtils.show(this, getString(R.string.please_input_dynamic_code));
            return;
        }
        showLoadingDialog();
        ((com.b.a.h.d) a_2.b("https://apicommon.example//commonapi/index.php?action=Indexs.LoginByCode")
                .a("phone", phoneNum, new boolean[0])
                .a("code", dynamicCode, new boolean[0])//动态码
                .a("key", randomKey, new boolean[0])//验证图片标签
                .a("ip", IpUtils.getIpAddress(), new boolean[0])//ip
        ).a(new d() {

            @Override
            public void a(String s, Call call, Response response) {
                if (DynamicCodeLoginActivity.this == null || isFinishing()) return;
                //手机验证码登录
                String jsonResponse = s.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                LogUtils.log("手机验证码登录");
                CodeLoginBean codeLoginBean = App.getGson().fromJson(jsonResponse, CodeLoginBean.class);
                // On success the token is stored and loginByToken is chained, which leaves the
                // loading dialog open until that call answers. On a non-zero code the dialog is
                // closed here and the server message is shown.
                if (codeLoginBean.getData().getCode() == 0) {
                    //返回token
                    String token = codeLoginBean.getData().getData().getToken();
                    SpUtils.put(getApplicationContext(), "token", token);
                    loginByToken();
                } else {
                    if (DynamicCodeLoginActivity.this != null && !isFinishing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.show(getApplicationContext(), codeLoginBean.getData().getMsg());
                }
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                // On request failure the loading dialog is closed, as long as the activity is not
                // finishing.
                super.a(call, response, e);
                if (DynamicCodeLoginActivity.this != null && !isFinishing()) {
                    dismissLoadingDialog(true);
                }
            }
        });
    }

    //用token换取用户信息
    private void loginByToken() {
        ((com.b.a.h.d) a_2.b("https://apiwuliu.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByToken")
                .a("key", randomKey, new boolean[0])
        ).a(new d() {

            @Override
            public void a(String s, Call call, Response response) {
                if (DynamicCodeLoginActivity.this == null || isFinishing()) return;
                // Closes the loading dialog that loginByCode opened, before the reply is
                // inspected.
                dismissLoadingDialog(false);
                String jsonResponse = s.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                LogUtils.log("物流接口登录: " + jsonResponse);
                LoginUserInfoBean loginUserBean = App.getGson().fromJson(jsonResponse, LoginUserInfoBean.class);
                if (loginUserBean.getData().getCode() == 0) {//物流系统登录
                    // An account that lacks either its customer or its wuliu_user record is
                    // treated as disabled. Salesman status 3 below does the same, and both cases
                    // stop before any preference is written.
                    if (loginUserBean.getData().getData().getCustomer() == null || loginUserBean.getData().getData().getWuliu_user() == null) {
                        showDisabledDialog(true);
                        return;
                    }
                    if (loginUserBean.getData().getData().getInfo_role().getSalesman().getStatus() == 3) {
                        //账号禁用
                        showDisabledDialog(true);
                        return;
                    } else {
                        ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.login_success));
                        //保存登录手机号
                        String phoneNumStr = mEtPhoneNum.getText().toString().trim();
                        SpUtils.put(getApplicationContext(), "phone", phoneNumStr);
                        LoginUserInfoBean.DataBeanX.DataBean customerData = loginUserBean.getData().getData();
                        //保存customer_id
                        SpUtils.put(getApplicationContext(), "customer_id", customerData.getCustomer().getCustomer_id());
                        //获取公司名称，并保存
                        LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.CompanyBean companyInfo = customerData.getInfo_role().getCompany();
                        // A general company name is saved first; the salesman and driver branches
                        // below overwrite it with their own company name when one is present.
                        if (companyInfo != null) {
                            SpUtils.put(getApplicationContext(), "company_name", companyInfo.getCompany_name());
                        }
                        //保存ip
                        SpUtils.put(getApplicationContext(), "ip", customerData.getCustomer().getIp());
                        //保存user_id
                        SpUtils.put(getApplicationContext(), "user_id", customerData.getCustomer().getUser_id());
                        //保存头像
                        SpUtils.put(getApplicationContext(), "avatar", loginUserBean.getData().getData().getAvatar());
                        //保存随机数
                        SpUtils.put(getApplicationContext(), "mRandom", randomKey);
                        //设置公共请求头
                        com.b.a.g.a_2 httpHeaders = new com.b.a.g.a_2();
                        // The header value is randomKey written as text, e.g. 4821 becomes "4821".
                        httpHeaders.a("token", String.valueOf(randomKey));
                        a_2.a().a(httpHeaders);
                        //获取用户类型角色值，并保存
                        int userType = customerData.getInfo_role().getUser().getUser_type();
                        // user_type decides where company_id comes from. Type 1 uses wuliu_user,
                        // type 2 uses the salesman record and also saves salesman_id, and type 3
                        // uses the driver record and also saves driver_id. Any other value saves
                        // no company_id.
                        SpUtils.put(getApplicationContext(), "user_type", userType);
                        //根据角色，保存该角色的用户信息
                        if (userType == 1) {
                            SpUtils.put(getApplicationContext(), "company_id", customerData.getWuliu_user().getCompany_id());
                        } else if (userType == 2) {//业务员
                            SpUtils.put(getApplicationContext(), "company_id", customerData.getInfo_role().getSalesman().getCompany_id());
                            //保存公司名称
                            LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamyInfo = customerData.getInfo_role().getSalesman().getConpamy_info();
                            if (conpamyInfo != null) {
                                SpUtils.put(getApplicationContext(), "company_name", conpamyInfo.getCompany_name());
                            }
                            //保存salesman_id
                            SpUtils.put(getApplicationContext(), "salesman_id", customerData.getInfo_role().getSalesman().getSalesman_id());
                        } else if (userType == 3) {//司机
                            SpUtils.put(getApplicationContext(), "company_id", customerData.getInfo_role().getDriver().getCompany_id());
                            //保存driver_id
                            SpUtils.put(getApplicationContext(), "driver_id", customerData.getInfo_role().getDriver().getDriver_id());
                            //获取公司名称，并保存
                            LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamyInfo = customerData.getInfo_role().getDriver().getConpamy_info();
                            if (conpamyInfo != null) {
                                SpUtils.put(getApplicationContext(), "company_name", conpamyInfo.getCompany_name());
                            }
                        }
                        //通知登录完成
                        EventBus.getDefault().c(new LoginSuccessEvent());
                        // Runs after the LoginSuccessEvent post, when every preference above has
                        // already been written.
                        hideKeyboard();
                        App.onLoginSuccess();
                    }
                } else {
                    // A non-zero code closes the loading dialog without showing a message.
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                if (DynamicCodeLoginActivity.this != null && !isFinishing()) {
                    dismissLoadingDialog(true);
                }
            }
        });
    }

    //显示提示账户被禁用的弹窗
    private void showDisabledDialog(boolean isDisabled) {
        // Shows the dialog only when it is not already visible. It is built, and its window given
        // content and a transparent background, on the first call only.
        if (dialog == null || !dialog.isShowing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.myDialogStyle);
                createDialogView(isDisabled);
                Window mWindow = dialog.getWindow();
                mWindow.setContentView(dialogView);
                mWindow.setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.show();
        }
    }
    //创建提示账户被禁用的弹窗视图
    private void createDialogView(boolean isDisabled) {
        // Builds the content a single time. isDisabled picks the disabled text or the frozen text,
        // and the close icon only dismisses the shared dialog.
        dialogView = View.inflate(this, R.layout.dialog_examine, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        tvContent.setText(isDisabled ? getString(R.string.accounts_disabled) : getString(R.string.accounts_frozen));
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread. It fills the phone if the value passes fillPhoneNum, raises
     * the keyboard for the captcha field and clears both code fields so that old codes are not
     * resubmitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ImgCodeEvent event) {
        fillPhoneNum(event.getPhone());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtCheckCode, 0);
        mEtDynamicCode.setText("");
        mEtCheckCode.setText("");
    }

    //将手机号填充至输入框
    private void fillPhoneNum(String phone) {
        if (!StringUtils.isEmpty(phone)) {
            // Accepts only text made of digits, 11 characters long and starting with 1.
            // "12345678901" is filled in, while "2345678901" or "1234567890a" leave the field
            // unchanged.
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(phone).matches() && phone.startsWith("1") && phone.length() == 11) {
                mEtPhoneNum.setText(phone);
                mEtPhoneNum.setSelection(phone.length());
            }
        }
    }

    //刷新验证码图片
    private void refreshCaptcha() {
        // nextInt(10000) gives a value from 0 to 9999. That value is appended to the captcha image
        // URL and becomes the randomKey sent with later requests.
        randomKey = new SecureRandom().nextInt(10000);
        String url = "https://passport.example/index.php?r=index/piccodefulsh1&key=" + randomKey;
        LogUtils.log("短信登录验证码图片: " + url);
        g_2.a(this).a(url).a().a(mIvCheckIcon);
    }

    /**
     * Both handlers are created when the activity is constructed, so they are tied to that
     * thread's looper; releaseResources nulls them.
     */
    private Handler handler = new Handler();
    private Handler countdownHandler = new Handler();
    /**
     * Seconds left on the send button; reset to 60 when a countdown ends.
     */
    private int cnt_nums = 60;
    /**
     * True from the first countdown tick until the countdown ends; onViewClicked ignores send taps
     * while it is set.
     */
    private boolean isCountingDown;
    Runnable toggleKeyboardTask = new Runnable() {

        @Override
        public void run() {
            //设置弹出输入筐
            InputMethodManager m = (InputMethodManager) mEtPhoneNum.getContext().getSystemService(
                    INPUT_METHOD_SERVICE);
            m.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    };
    /**
     * Each tick decrements first and then shows the number, so the first tick shows 59. The 60th
     * run, about 59 s later, reaches 0; it restores the button text and colour, clears the flag
     * and resets cnt_nums to 60 without reposting.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            isCountingDown = true;
            cnt_nums--;
            mIvGetCode.setTextColor(ContextCompat.getColor(DynamicCodeLoginActivity.this, R.color.textGrey_light));
            mIvGetCode.setText(cnt_nums + getString(R.string.forgetpsw_timecount));
            mIvGetCode.setSelected(true);
            if (cnt_nums <= 0) {
                mIvGetCode.setSelected(false);
                mIvGetCode.setText(R.string.getcode);
                mIvGetCode.setTextColor(ContextCompat.getColor(DynamicCodeLoginActivity.this, R.color.blue_hytwl));
                isCountingDown = false;
                cnt_nums = 60;
                return;
            }
            // Reposts itself one second later; releaseResources removes this pending post.
            countdownHandler.postDelayed(this, 1000);
        }
    };
}
