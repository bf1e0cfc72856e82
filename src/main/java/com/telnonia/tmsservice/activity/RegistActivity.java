/*
 * Runs the phone registration screen: the user enters an 11-character phone number, asks for an
 * SMS code, and then submits that code to move on to password setup. Asking for a code goes
 * through three stages in order. First the server checks the number; a zero code starts a Geetest
 * custom-flow challenge, whose api1 data and final result are exchanged with the server. When the
 * server accepts that result, a 60-second countdown blocks further requests. Submitting requires
 * the agreement box, validates both inputs and posts them, and a zero code opens
 * SetPassWordActivity with the phone and code. The phone and smsCode fields carry input between
 * steps, while handler and countdownTask are shared by the countdown and teardown.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.GeetRequestJsonBean;
import com.telnonia.tmsservice.bean.GeetResponseBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class RegistActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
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
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_select_button)
    ImageView mIvSelectButton;
    @BindView(R.id.ll_select_button)
    RelativeLayout mLlSelectButton;
    @BindView(R.id.tv_hytwl_protocol)
    TextView mTvHytwlProtocol;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;

    /**
     * Random key from 0 to 999, set by loadCaptcha and sent as the key parameter of the captcha
     * image request.
     */
    private int captchaKey;
    private GT3GeetestUtils geetestUtils;//验证管理器
    private GT3ConfigBean geetestConfig;//验证参数配置对象
    private String phone, smsCode;//手机号,验证码
    private Handler handler = new Handler();//倒计时的handler
    private boolean countingDown;//是否正在倒计时
    private int countdownSeconds = 60;//倒计时秒数
    //倒计时任务
    Runnable countdownTask = new Runnable() {
        // Each run is one tick: it marks the countdown active, lowers countdownSeconds by one,
        // shows the remaining seconds on the get-code button in gray, then reposts itself one
        // second later. Starting from 60, the first run shows 59 and the sixtieth run reaches 0.
        // That run restores the button text and blue color, clears countingDown and resets the
        // count to 60 for the next request.
        @Override
        public void run() {
            SoftReference<RegistActivity> softReference = new SoftReference<>(RegistActivity.this);
            RegistActivity registActivity = softReference.get();
            registActivity.countingDown = true;
            countdownSeconds--;

            mTvGetCode.setTextColor(ContextCompat.getColor(registActivity, R.color.gray_text_light));
            mTvGetCode.setText(String.valueOf(countdownSeconds) + getString(R.string.forgetpsw_timecount));
            mTvGetCode.setSelected(true);
            if (countdownSeconds <= 0) {
                mTvGetCode.setSelected(false);
                mTvGetCode.setText(R.string.getcode);
                mTvGetCode.setTextColor(ContextCompat.getColor(registActivity, R.color.blue_hytwl));
                registActivity.countingDown = false;
                countdownSeconds = 60;
            } else {
                // Each tick schedules the next one, so removing countdownTask from the handler
                // stops the whole chain.
                registActivity.handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_regist_activtiy, null);
        // ImmersionBar gives a white status bar with dark icons and resizes for the keyboard,
        // hiding the title while the keyboard is up; the listener only fires later, after the bind
        // below has filled tvTitle.
        ImmersionBar.with(this)
                .removeSupportAllView()
                .statusBarColor(R.color.white)
                .keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopKeyboard, int keyboardHeight) {
                        tvTitle.setVisibility(isPopKeyboard ? View.GONE : View.VISIBLE);
                    }
                })
                .statusBarDarkFont(true)
                .init();
        // Binding must come before mLlStatusBar is used below; the returned unbinder is released
        // in onActivityDestroyed.
        unbinder = ButterKnife.bind(this, view);
        // On KitKat and later the placeholder view is shown and sized to the status bar height; on
        // older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void initViews() {
        //实例化验证控制类
        geetestUtils = new GT3GeetestUtils(this);
        // Both the agreement check and the register button start selected, so registration is
        // allowed until the user unchecks the agreement.
        mIvSelectButton.setSelected(true);
        mTvRegist.setSelected(true);
        loadCaptcha();
    }

    /**
     * Loads the image captcha into mIvCheckIcon with a new random key on each call; tapping the
     * image calls it again.
     */
    private void loadCaptcha() {
        captchaKey = (int)(Math.random()*1000);
        String captchaUrl = "https://passport.logistics.example/index.php?r=index/piccodefulsh1&key=" + captchaKey;
        Glide.with(this).load(captchaUrl).crossFade().into(mIvCheckIcon);
    }


    /**
     * One handler for all six clickable views, choosing the action by view id.
     */
    @OnClick({R.id.tv_get_code, R.id.rl_back, R.id.tv_hytwl_protocol, R.id.ll_select_button, R.id.iv_check_icon, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_check_icon:
                loadCaptcha();
                break;
            case R.id.tv_get_code:
                // The phone is saved in the phone field for the later steps; a 10-character entry,
                // for example, only shows the prompt toast and goes no further.
                phone = mEtPhoneNum.getText().toString();
                if (TextUtil.isEmpty(phone) || (!TextUtil.isEmpty(phone) && phone.length() != 11)) {
                    ToastUtils.showToast(this, getString(R.string.please_input_phone));
                    return;
                }
                if (countingDown) return;//正在倒计时时，不做处理，直接返回
                //检验手机号是否已注册
                checkPhoneRegistered();
                break;
            case R.id.ll_select_button:
                // Toggles the agreement check and mirrors its state onto the register button, and
                // the tv_regist case reads that state.
                mIvSelectButton.setSelected(!mIvSelectButton.isSelected());
                mTvRegist.setSelected(mIvSelectButton.isSelected());
                break;
            case R.id.tv_hytwl_protocol:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("title", getString(R.string.regist_protocol));
                intent.putExtra("url", ApiUrls.loginAgreementUrl);
                startActivity(intent);
                break;
            case R.id.tv_regist:
                // Only the agreement state is checked here; input validation happens in
                // verifySmsCode.
                if (!mIvSelectButton.isSelected()) {
                    ToastUtils.showToast(App.getContext(), "请勾选用户服务协议");
                    return;
                }
                verifySmsCode();
                break;
        }
    }

    /**
     * 检验手机号是否已注册
     */
    private void checkPhoneRegistered() {
        // Posts the saved phone with type 1; a zero code in the response data starts the
        // challenge, and any other code shows the server message and ends the flow.
        OkGo.<String>post("https://apicommon.logistics.example/commonapi/index.php?action=Indexs.RegisterValidatePhone")
                .params("phone", phone)
                .params("type", 1)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("手机是否已注册: " + data);
                        ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                        if (responseBean.getData().getCode() == 0) {//手机号未注册
                            startGeetestVerification();//启动极验证
                        } else {//手机号已注册
                            String msg = responseBean.getData().getMsg();
                            ToastUtils.showToast(App.getContext(), msg);
                        }
                    }
                });
    }

    /**
     * 检验输入的验证码是否正确
     */
    private void verifySmsCode() {
        // Reads the phone again instead of using the value saved by the get-code click, so
        // whatever is in the field now is validated and sent.
        phone = mEtPhoneNum.getText().toString();
        //判断手机号是否为空或长度是否为11
        if (TextUtil.isEmpty(phone) || (!TextUtil.isEmpty(phone) && phone.length() != 11)) {
            ToastUtils.showToast(this, getString(R.string.please_input_phone));
            return;
        }
        // The SMS code only has to be non-empty here; whether it is correct is decided by the
        // server.
        smsCode = mEtDynamicCode.getText().toString();
        if (TextUtil.isEmpty(smsCode)) {
            ToastUtils.showToast(this, getString(R.string.please_input_dynamic_code));
            return;
        }
        showLoading();    //显示加载框
        OkGo.<String>post("https://apicommon.logistics.example/commonapi/index.php?action=Indexs.SmsValidate")
                .params("phone", phone)
                .params("code", smsCode)
                .params("platform", "b2b")
                .params("type", 1)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("短信验证码是否正确: " + data);
                        ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                        if (responseBean.getData().getCode() == 0) {//验证码正确
                            hideKeyboard();
                            //转到设置密码页面
                            SoftReference<RegistActivity> softReference = new SoftReference<>(RegistActivity.this);
                            RegistActivity registActivity = softReference.get();
                            // The phone and code are passed on as extras, and this screen stays in
                            // the back stack because it is not finished.
                            Intent thisIntent = new Intent(registActivity, SetPassWordActivity.class);
                            thisIntent.putExtra("phone", registActivity.phone);
                            thisIntent.putExtra("code", registActivity.smsCode);
                            registActivity.startActivity(thisIntent);
                        } else {//验证码错误
                            ToastUtils.showToast(App.getContext(), responseBean.getData().getMsg());
                        }
                    }


                });
    }


    /**
     * 启动极验证
     */
    private void startGeetestVerification() {
        //配置参数
        geetestConfig = new GT3ConfigBean();
        // A new config is built for every challenge and kept in geetestConfig because
        // onButtonClick later stores the api1 JSON on this same object.
        geetestConfig.setPattern(1);//1自定义验证方法
        geetestConfig.setCanceledOnTouchOutside(true);//点击阴影区域是否可关闭弹框
        geetestConfig.setDebug(false);//是否开启调试
        geetestConfig.setLang(null);//语言
        geetestConfig.setTimeout(20000);//总超时
        geetestConfig.setWebviewTimeout(20000);//每次验证超时
        geetestConfig.setListener(geetestListener);
        // init must receive the config before startCustomFlow, which begins the flow that calls
        // back into geetestListener.
        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();//开启验证
    }

    //验证结果回调监听
    private GT3Listener geetestListener = new GT3Listener() {
        // Fetches the api1 data from the captcha endpoint, stores it on the config and lets the
        // SDK continue with getGeetest.
        @Override
        public void onButtonClick() {//为自定义按钮注册点击事件,在该回调中调用验证接口api1
            OkGo.<String>get("https://passport.logistics.example/index.php?r=index/captcha").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    Logger.debug("api1回调 body:  " + body);
                    // If the body is not valid JSON, the exception is only printed and getGeetest
                    // is never called, so the challenge does not continue.
                    try {
                        JSONObject obj = new JSONObject(body);
                        geetestConfig.setApi1Json(obj);//设置api1返回的Json数据
                        geetestUtils.getGeetest();//此方法须在接收api1数据后调用
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onDialogReady(String s) {
            Logger.debug("验证码加载完成: " + s);
        }

        @Override
        public void onDialogResult(String s) {
            //调用http请求，数据为极验证服务器返回的验证参数
            GeetRequestJsonBean upJson = App.getGson().fromJson(s, GeetRequestJsonBean.class);
            // The phone sent is read from the input field at this moment, not taken from the saved
            // phone field; target, source and type are fixed values.
            upJson.setPhone(mEtPhoneNum.getText().toString());
            upJson.setTarget("android");
            upJson.setSource(1);
            upJson.setType(1);
            Logger.debug("验证结果 upJson: " + App.getGson().toJson(upJson));
            // Challenge, seccode and validate come from the SDK result, while type and source are
            // sent as the string "1".
            OkGo.<String>post("https://passport.logistics.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", upJson.getGeetest_challenge())
                    .params("geetest_seccode", upJson.getGeetest_seccode())
                    .params("geetest_validate", upJson.getGeetest_validate())
                    .params("phone", upJson.getPhone())
                    .params("type", String.valueOf(upJson.getType()))
                    .params("source", String.valueOf(upJson.getSource()))
                    .execute(new RequestCallback(RegistActivity.this) {
                        @Override
                        protected void onDataLoaded(String data) {
                            Logger.debug("onDialogResult onSuccess: " + data);
                            GeetResponseBean responseBean = App.getGson().fromJson(data, GeetResponseBean.class);
                            // Code 0 marks the challenge as passed and starts the countdown, any
                            // other code closes the dialog, and the server message is shown in
                            // both cases.
                            if (responseBean.getCode() == 0) {
                                //将验证结果置为success
                                geetestUtils.showSuccessDialog();
                                //客户服务器返回ret
                                ToastUtils.showToast(getApplicationContext(), responseBean.getMsg());
                                //开始倒计时
                                SoftReference<RegistActivity> softReference = new SoftReference<>(RegistActivity.this);
                                RegistActivity registActivity = softReference.get();
                                // Posting with no delay runs the first tick at once, so the button
                                // shows 59 right away and countingDown becomes true.
                                registActivity.handler.post(registActivity.countdownTask);
                            } else {
                                //将验证结果置为fail
                                geetestUtils.dismissGeetestDialog();
                                //客户服务器返回ret
                                ToastUtils.showToast(getApplicationContext(), responseBean.getMsg());
                            }
                        }
                    });
        }

        // The remaining callbacks only log what the SDK reports; none of them changes screen
        // state.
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
        public void onFailed(GT3ErrorBean gt3ErrorBean) {
            Logger.debug("验证失败回调 errorCode: " + gt3ErrorBean.errorCode + ",challenge: " + gt3ErrorBean.challenge + ",errorDesc: " + gt3ErrorBean.errorDesc + ",duration: " + gt3ErrorBean.duration);
        }

        @Override
        public void onApi2Result(String s) {
            Logger.debug("api2回调: " + s);
        }

        @Override
        public void onApi1Result(String s) {
            Logger.debug("api1结果回调: " + s);
        }
    };


    @Override
    public void onActivityDestroyed() {
        //释放极验证资源------将所有变量置空，方便jvm回收
        if (geetestUtils != null) geetestUtils.destory();
        // Pending ticks are removed before unbind because a tick writes to mTvGetCode, which
        // unbind sets to null.
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            handler = null;
        }
        if (countdownTask != null) countdownTask = null;
        unbinder.unbind();
    }
}
