/*
 * Drives login by SMS code. The user enters a phone number and passes a slider check run through
 * GT3GeetestUtils, which has a code sent; the user then submits the phone number and that code. A
 * random key drawn in refreshCaptcha links the captcha image, the login request and the follow-up
 * profile request. After success the key is saved and installed as the common "token" header.
 * fetchUserInfo then either shows a blocking account dialog, or saves IDs to shared preferences,
 * posts LoginEvent and navigates onward. EventBus registration in createContentView is paired with
 * unregistration in onActivityDestroyed, which also cancels pending handler work and releases the
 * view bindings.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CodeLoginBean;
import com.telnonia.tmsservice.bean.GeetRequestJsonBean;
import com.telnonia.tmsservice.bean.GeetResponseBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.IpUtils;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.NameHolder;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.TitleHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fields below are filled by ButterKnife in createContentView and released through the Unbinder in
 * onActivityDestroyed, so they are only valid between those two calls.
 */
public class LoginByDynamicCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_psw_login)
    TextView mTvPswLogin;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.iv_check_icon)
    ImageView mIvCheckIcon;
    Unbinder unbinder;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R.id.iv_get_code)
    TextView mIvGetCode;
    @BindView(R.id.et_dynamic_code)
    EditText mEtDynamicCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_paw)
    TextView tvForgetPaw;
    @BindView(R.id.tv_fast_regist)
    TextView tvFastRegist;
    private Handler keyboardHandler = new Handler();
    Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            // Gets the InputMethodManager through the phone field's context; toggleSoftInput flips
            // the keyboard's current state rather than forcing it open.
            WeakReference<EditText> weakReference = new WeakReference<>(mEtPhoneNum);
            EditText etCheckCode = weakReference.get();
            InputMethodManager inputMethodManager = (InputMethodManager) etCheckCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };
    private Handler countdownHandler = new Handler();
    /**
     * Seconds left in the resend countdown; the runnable decrements it and puts it back to 60 when
     * it reaches zero.
     */
    private int times = 60;
    /**
     * True while the countdown runs; the get-code click returns early while it is set, so no
     * second code can be requested until the reset.
     */
    private boolean countingDown;
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            LoginByDynamicCodeActivity activity = new WeakReference<>(LoginByDynamicCodeActivity.this).get();
            activity.countingDown = true;
            // Decrement happens before display, so the first run shows 59. With a repost every
            // 1000 ms the label counts 59 down to 1, and the run that reaches 0 restores the
            // get-code text, about 59 s after the first post.
            activity.times--;
            activity.mIvGetCode.setTextColor(ContextCompat.getColor(activity, R.color.gray_text_light));
            activity.mIvGetCode.setText(times + getString(R.string.forgetpsw_timecount));
            // Selected state stays set while counting and is cleared together with the text reset
            // at zero.
            activity.mIvGetCode.setSelected(true);
            if (activity.times <= 0) {//等于0时，停止计数
                activity.mIvGetCode.setSelected(false);
                activity.mIvGetCode.setText(R.string.getcode);
                activity.mIvGetCode.setTextColor(ContextCompat.getColor(activity, R.color.blue_hytwl));
                activity.countingDown = false;
                activity.times = 60;//重置初始值
                return;
            }
            // Rescheduling happens only while times is above zero, so the early return at zero
            // ends the chain without a removeCallbacks call.
            countdownHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Key from 1 to 10000 set by refreshCaptcha. The same value is sent as "key" by login and
     * fetchUserInfo, then saved as "mRandom" and used as the token header. Refreshing the captcha
     * replaces it.
     */
    private int mRandom;
    /**
     * The examine view and dialog are built once, on first use in showExamineDialog, reused
     * afterwards, and cleared in onActivityDestroyed.
     */
    private View examineView;
    private Dialog examineDialog;
    /**
     * Created in initViews and destroyed in onActivityDestroyed.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Rebuilt on every startGeetest; onButtonClick writes the api1 JSON into it, so it must exist
     * before that callback fires.
     */
    private GT3ConfigBean geetestConfig;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_dynamic_code_login, null);
        // White status bar with dark icons; the keyboard listener hides the title while the soft
        // keyboard is up and shows it again when it closes.
        ImmersionBar.with(this).removeSupportAllView().statusBarColor(R.color.white).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                //键盘弹起，隐藏顶部栏；键盘收起，顶部栏展示
                mTvTitle.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        }).statusBarDarkFont(true).init();
        // Binding must come right after inflation, because mLlStatusBar and the other bound fields
        // are null until this call.
        unbinder = ButterKnife.bind(this, view);
        // The status-bar placeholder is shown only on API 19 and above, where its height is set to
        // the status bar height so content starts below the bar; on older versions it is GONE.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            // 得到状态栏高度
            LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            statusBarParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(statusBarParams);
        }
        // Registered here so onMessage receives NameHolder events on the main thread until
        // onActivityDestroyed unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initViews() {
        //验证码
        geetestUtils = new GT3GeetestUtils(this);
        // Schedules the runnable that toggles the soft keyboard for the phone field.
        keyboardHandler.postAtTime(showKeyboardRunnable, 300);

        // Restores the number saved under "phone" after an earlier successful login;
        // fillPhoneNumber ignores it unless it has the expected format.
        String phone = SharedPrefsUtil.getString2(getApplicationContext(), "phone", null);
        if (!TextUtil.isEmpty(phone)) {
            fillPhoneNumber(phone);
        }

        // Each tap on the image draws a new key and reloads the picture for it.
        mIvCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCaptcha();
            }
        });
        // This first call makes sure mRandom holds a key before any login request can be sent.
        refreshCaptcha();

        //手机号：
        String account_name = getIntent().getStringExtra("account_name");
        // account_name from the intent is applied after the saved phone, so it replaces that
        // number when both exist, and it skips fillPhoneNumber's format check.
        if (!TextUtil.isEmpty(account_name)) {
            mEtPhoneNum.setText(account_name);
            // Puts the cursor at the end of the filled text.
            mEtPhoneNum.setSelection(account_name.length());
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_psw_login, R.id.tv_forget_paw, R.id.tv_fast_regist, R.id.iv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_get_code:
                // Taps are ignored while a countdown is running.
                if (countingDown) {
                    return;
                }
                String phone = mEtPhoneNum.getText().toString().trim();
                // Only emptiness and a length of 11 are checked here, so any 11-character text
                // goes on to startGeetest.
                if (TextUtil.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.please_input_phone));
                } else {
                    startGeetest();
                }
                break;
            case R.id.tv_psw_login:
                Intent intent = new Intent(this, LoginByPswActivity.class);
                String account_name1 = mEtPhoneNum.getText().toString();
                // TitleHolder is posted with the current field text before the password-login
                // screen starts; nothing is posted when the field is empty.
                if (!TextUtil.isEmpty(account_name1)) {
                    EventBus.getDefault().post(new TitleHolder(account_name1));
                }
                startActivity(intent);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_paw:
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.tv_fast_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
        }
    }


    private void login() {
        String phone = mEtPhoneNum.getText().toString().trim();
        String checkCode = mEtCheckCode.getText().toString();
        String phoneCode = mEtDynamicCode.getText().toString();

        // The phone check runs first, then the SMS-code check, so at most one toast appears. The
        // captcha text in checkCode is read but not checked.
        if (TextUtil.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_phone));
        } else {
            if (TextUtil.isEmpty(phoneCode)) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_dynamic_code));
            } else {
                // The loading dialog stays up through fetchUserInfo on success and is dismissed on
                // the failure branches.
                showLoading();
                // Sends the phone number, the SMS code, the current mRandom as "key" and the
                // device IP.
                OkGo.<String>post("https://apicommon.freight.example/commonapi/index.php?action=Indexs.LoginByCode")
                        .params("phone", phone)
                        .params("code", phoneCode)
                        .params("key", mRandom)
                        .params("ip", IpUtils.getIpAddress())
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String s) {
                                Logger.debug("手机验证码登录: " + s);
                                CodeLoginBean codeLoginBean = App.getGson().fromJson(s, CodeLoginBean.class);
                                // A data code of 0 means success. The token is saved before
                                // fetchUserInfo chains the second request.
                                if (codeLoginBean.getData().getCode() == 0) {
                                    //登陆成功
                                    String token = codeLoginBean.getData().getData().getToken();
                                    SharedPrefsUtil.putString(getApplicationContext(), "token", token);
                                    fetchUserInfo();
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), codeLoginBean.getData().getMsg());
                                    // This check runs before dismiss, so the dialog is not touched
                                    // once the activity is finishing.
                                    if (LoginByDynamicCodeActivity.this == null || isFinishing()) {
                                        return;
                                    }
                                    loadingDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }


    private void fetchUserInfo() {
        // Posts only the current mRandom as "key" and reads the account profile from the response.
        OkGo.<String>post(ApiUrls.loginByTokenUrl)
                .params("key", mRandom)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("物流接口登录: " + s);
                        LoginUserInfoBean loginUserBean = App.getGson().fromJson(s, LoginUserInfoBean.class);
                        if (loginUserBean.getData().getCode() == 0) {
                            // A missing customer or wuliu_user, or a salesman status of 3, shows
                            // the examine dialog and returns before any preference is written or
                            // any navigation happens.
                            if (loginUserBean.getData().getData().getCustomer() == null ||
                                    loginUserBean.getData().getData().getWuliu_user() == null) {
                                showExamineDialog(true);
                                return;
                            } else if (loginUserBean.getData().getData().getInfo_role().getSalesman().getStatus() == 3) {
                                showExamineDialog(true);
                                return;
                            }

                            ToastUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.login_success));
                            String phone = mEtPhoneNum.getText().toString().trim();
                            SharedPrefsUtil.putString(getApplicationContext(), "phone", phone);//保存用户手机号
                            LoginUserInfoBean.DataBeanX.DataBean dataBean = loginUserBean.getData().getData();
                            SharedPrefsUtil.putString(getApplicationContext(), "jiguang_id", dataBean.getWuliu_user().getUser_id());//保存用户ID
                            SharedPrefsUtil.putString(getApplicationContext(), "customer_id", dataBean.getCustomer().getCustomer_id());//保存客户ID
                            LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.CompanyBean company = dataBean.getInfo_role().getCompany();
                            // company_name is saved here only when a company object exists; for
                            // user types 2 and 3 a non-null conpamy_info name later overwrites it.
                            if (company != null) {
                                SharedPrefsUtil.putString(getApplicationContext(), "company_name", company.getCompany_name());//保存公司名字
                            }
                            SharedPrefsUtil.putString(getApplicationContext(), "ip", dataBean.getCustomer().getIp());//保存IP

                            SharedPrefsUtil.putString(getApplicationContext(), "user_id", dataBean.getCustomer().getUser_id());//保存用户ID
                            SharedPrefsUtil.putString(getApplicationContext(), "avatar", loginUserBean.getData().getData().getAvatar());//保存头像
                            SharedPrefsUtil.putInt(getApplicationContext(), "mRandom", mRandom);
                            // 随机key作为公共请求头token
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("token", String.valueOf(mRandom));
                            OkGo.getInstance().addCommonHeaders(headers);
                            // user_type chooses the source of company_id: 1 reads wuliu_user, 2
                            // reads salesman (and also saves salesman_id), 3 reads driver (and
                            // also saves driver_id). Any other value stores no company_id.
                            int user_type = dataBean.getInfo_role().getUser().getUser_type();
                            SharedPrefsUtil.putInt(getApplicationContext(), "user_type", user_type);//保存用户身份
                            if (user_type == 1) {
                                SharedPrefsUtil.putString(getApplicationContext(), "company_id", dataBean.getWuliu_user().getCompany_id());//保存企业ID
                            } else if (user_type == 2) {
                                SharedPrefsUtil.putString(getApplicationContext(), "company_id", dataBean.getInfo_role().getSalesman().getCompany_id());//保存企业ID
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamy_info = dataBean.getInfo_role().getSalesman().getConpamy_info();
                                if (conpamy_info != null) {
                                    SharedPrefsUtil.putString(getApplicationContext(), "company_name", conpamy_info.getCompany_name());//保存企业名字
                                }
                                SharedPrefsUtil.putString(getApplicationContext(), "salesman_id", dataBean.getInfo_role().getSalesman().getSalesman_id());//保存业务员ID
                            } else if (user_type == 3) {
                                SharedPrefsUtil.putString(getApplicationContext(), "company_id", dataBean.getInfo_role().getDriver().getCompany_id());//保存企业ID
                                SharedPrefsUtil.putString(getApplicationContext(), "driver_id", dataBean.getInfo_role().getDriver().getDriver_id());//保存司机ID
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamy_info = dataBean.getInfo_role().getDriver().getConpamy_info();
                                if (conpamy_info != null) {
                                    SharedPrefsUtil.putString(getApplicationContext(), "company_name", conpamy_info.getCompany_name());//保存公司名字
                                }
                            }
                            LoginEvent loginEvent = new LoginEvent();
                            // LoginEvent is posted only after every preference above is written.
                            EventBus.getDefault().post(loginEvent);

                            //跳转页面
                            hideKeyboard();
                            // isFromWayBill is tested first, so it wins when both extras are true.
                            // Both of those branches finish this activity; the home branch calls
                            // App.toHomeActivity without calling finish here.
                            boolean isFromWayBill = getIntent().getBooleanExtra("isFromWayBill", false);
                            boolean isFromReturnOrder = getIntent().getBooleanExtra("isFromReturnOrder", false);
                            if (isFromWayBill) {
                                Intent intent = new Intent(LoginByDynamicCodeActivity.this, MyWayBillActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (isFromReturnOrder) {
                                Intent intent = new Intent(LoginByDynamicCodeActivity.this, SearchResultActivity.class);
                                // The keyword extra from the incoming intent is passed on
                                // unchanged, together with type 5.
                                intent.putExtra("keyword", getIntent().getStringExtra("keyword"));
                                intent.putExtra("type", 5);
                                startActivity(intent);
                                finish();
                            } else {
                                App.toHomeActivity();
                            }
                        } else {
                            // A non-zero profile code only closes the loading dialog, with no
                            // message shown.
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    private void showExamineDialog(boolean isForzen) {
        // Returns early when the dialog is already visible, so repeated failures do not stack
        // dialogs.
        if (examineDialog != null && examineDialog.isShowing()) {//显示了就不用显示
            return;
        }
        // The dialog and its view are built only the first time, so isForzen sets the text only on
        // that call; later calls reuse the first text.
        if (examineDialog == null) {
            examineDialog = new Dialog(this, R.style.myDialogStyle);
            createExamineDialog(isForzen);
            Window window = examineDialog.getWindow();
            window.setContentView(examineView);
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        examineDialog.show();
    }

    private void createExamineDialog(boolean isForzen) {
        examineView = View.inflate(this, R.layout.dialog_examine, null);
        TextView tvConent = examineView.findViewById(R.id.tv_content);
        // true selects the accounts_disabled text and false selects accounts_frozen.
        tvConent.setText(getString(isForzen ? R.string.accounts_disabled : R.string.accounts_frozen));
        ImageView ivClose = examineView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the dialog; the instance is kept for reuse.
                examineDialog.dismiss();
            }
        });
    }

    //私有方法，填充手机号
    private void fillPhoneNumber(String phone) {
        // Accepts only all-digit text that starts with 1 and is 11 long. For example, a 10-digit
        // number or one starting with 0 is ignored and the field is left as it was. The emptiness
        // check comes first because [0-9]* also matches "".
        if (!TextUtil.isEmpty(phone) && Pattern.compile("[0-9]*").matcher(phone).matches()
                && phone.startsWith("1") && phone.length() == 11) {
            mEtPhoneNum.setText(phone);
            mEtPhoneNum.setSelection(phone.length());
        }
    }

    /**
     * 获取验证码图片
     */
    private void refreshCaptcha() {
        // nextInt(10000) yields 0 to 9999, and adding 1 gives a key from 1 to 10000, so it is
        // never 0.
        mRandom = new SecureRandom().nextInt(10000) + 1;
        final String url = "https://passport.freight.example/index.php?r=index/piccodefulsh1&key=" + mRandom;
        Logger.debug("短信登录验证码图片: " + url);
        // Each key produces a different URL, so Glide fetches a new image instead of reusing the
        // one cached for an earlier key.
        Glide.with(this).load(url).crossFade().into(mIvCheckIcon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NameHolder event) {
        String value = event.getValue();
        fillPhoneNumber(value);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtCheckCode, 0);
        mEtDynamicCode.setText("");
        mEtCheckCode.setText("");
    }

    private GT3Listener geetestListener = new GT3Listener() {

        @Override
        public void onApi1Result(String s) {
            // onApi1Result, onDialogReady, onApi2Result, onStatistics, onClosed, onSuccess and
            // onFailed only log; the flow is driven by onButtonClick and onDialogResult.
            Logger.debug("api1结果回调: " + s);
        }

        @Override
        public void onDialogReady(String s) {
            Logger.debug("验证码加载完成: " + s);
        }

        @Override
        public void onDialogResult(String s) {
            // Parses the slider result, then sets the current phone number, source 1 and type 2
            // before sending them to the verification endpoint.
            GeetRequestJsonBean geetRequestJsonBean = App.getGson().fromJson(s, GeetRequestJsonBean.class);
            geetRequestJsonBean.setPhone(mEtPhoneNum.getText().toString());
            geetRequestJsonBean.setTarget("android");
            geetRequestJsonBean.setSource(1);
            geetRequestJsonBean.setType(2);
            Logger.debug("验证结果 upJson: " + App.getGson().toJson(geetRequestJsonBean));
            OkGo.<String>post("https://passport.freight.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", geetRequestJsonBean.getGeetest_challenge())
                    .params("geetest_seccode", geetRequestJsonBean.getGeetest_seccode())
                    .params("geetest_validate", geetRequestJsonBean.getGeetest_validate())
                    .params("phone", geetRequestJsonBean.getPhone())
                    .params("type", String.valueOf(geetRequestJsonBean.getType()))
                    .params("source", String.valueOf(geetRequestJsonBean.getSource()))
                    .execute(new RequestCallback(LoginByDynamicCodeActivity.this) {
                        @Override
                        protected void onDataLoaded(String s) {
                            Logger.debug("onDialogResult onSuccess: " + s);
                            GeetResponseBean geetResponseBean = App.getGson().fromJson(s, GeetResponseBean.class);
                            // Code 0 is the only path that starts the resend countdown; any other
                            // code closes the slider dialog and shows the server message.
                            if (geetResponseBean.getCode() == 0) {
                                geetestUtils.showSuccessDialog();
                                ToastUtils.showToast(App.getInstance(), geetResponseBean.getMsg());
                                countdownHandler.post(countdownRunnable);
                            } else {
                                geetestUtils.dismissGeetestDialog();
                                ToastUtils.showToast(App.getInstance(), geetResponseBean.getMsg());
                            }
                        }
                    });
        }

        @Override
        public void onApi2Result(String s) {
            Logger.debug("api2回调: " + s);
        }

        @Override
        public void onStatistics(String s) {
            Logger.debug("统计信息: " + s);
        }

        @Override
        public void onClosed(int i) {
            Logger.debug("验证码被关闭: " + i);
        }

        @Override
        public void onSuccess(String s) {
            Logger.debug("验证成功回调: " + s);
        }

        @Override
        public void onFailed(GT3ErrorBean errorBean) {
            Logger.debug("验证失败回调 errorCode: " + errorBean.errorCode);
            Logger.debug("验证失败回调 challenge: " + errorBean.challenge);
            Logger.debug("验证失败回调 errorDesc: " + errorBean.errorDesc);
            Logger.debug("验证失败回调 duration: " + errorBean.duration);
        }

        @Override
        public void onButtonClick() {
            // Fetches the api1 JSON. Only after it is stored in geetestConfig does getGeetest
            // continue the check; if the body is not valid JSON, the exception is printed and the
            // check does not continue.
            OkGo.<String>get("https://passport.freight.example/index.php?r=index/captcha").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    Logger.debug("api1回调 body:  " + body);
                    try {
                        JSONObject object = new JSONObject(body);
                        geetestConfig.setApi1Json(object);
                        //继续执行验证
                        geetestUtils.getGeetest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private void startGeetest() {
        // A new config is built for every get-code tap, which replaces the one the listener writes
        // api1 data into.
        geetestConfig = new GT3ConfigBean();
        // 设置验证模式，1：bind，2：unbind
        geetestConfig.setPattern(1);
        // 设置点击灰色区域是否消失
        geetestConfig.setCanceledOnTouchOutside(true);
        geetestConfig.setDebug(false);
        // 设置语言
        geetestConfig.setLang(null);
        // Both timeouts are 20000 ms, that is, 20 seconds.
        geetestConfig.setTimeout(20000);
        geetestConfig.setWebviewTimeout(20000);
        geetestConfig.setListener(geetestListener);
        // init must receive the config before startCustomFlow begins the check.
        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();
    }

    @Override
    public void onActivityDestroyed() {
        // Work runs in this order: the GT3 helper is destroyed, pending runnables are removed
        // before the handlers are dropped so no countdown or keyboard tick reaches unbound views,
        // a visible dialog is dismissed, then EventBus is unregistered and views are unbound last.
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
        }
        if (countdownRunnable != null) {
            countdownRunnable = null;
        }
        if (keyboardHandler != null) {
            keyboardHandler.removeCallbacks(showKeyboardRunnable);
            keyboardHandler = null;
        }
        if (showKeyboardRunnable != null) {
            showKeyboardRunnable = null;
        }
        if (examineDialog != null) {
            if (examineDialog.isShowing()) {
                examineDialog.dismiss();
            }
            examineDialog = null;
        }

        // This unregistration pairs with the registration in createContentView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
