/*
 * Runs the first step of a password reset by phone. Tapping the code button checks the phone
 * number and starts a Geetest captcha; the SDK's button click fetches challenge parameters from
 * the server into the shared geetestConfig, and the dialog result is posted with the phone to a
 * verify endpoint whose success starts a 60-second countdown on the button. Tapping next posts the
 * phone and typed code for validation and, on success, opens ChangePswActivity with the phone and
 * an MD5 of phone plus code. The countdown runnable, the click handler and onActivityDestroyed
 * share handler, counting and countdown, so the button ignores taps while a countdown runs.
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
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.GeetRequestJsonBean;
import com.telnonia.tmsservice.bean.GeetResponseBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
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
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    /**
     * Set in createContentView and released in onActivityDestroyed; the bound view fields are only
     * usable between those two calls.
     */
    private Unbinder binding;
    /**
     * Random key sent with the picture-code image request; replaced on every refresh.
     */
    private int picCodeKey;

    /**
     * Copied from the inputs when next is tapped and read again by the validation callback, so the
     * MD5 passed on is built from the values that were actually sent.
     */
    private String phone;
    private String dynamicCode;
    private Handler handler = new Handler();
    /**
     * True from the first countdown tick until the count reaches zero; while true the get-code tap
     * returns without starting a new captcha.
     */
    private boolean counting;
    /**
     * Seconds left; decremented once per tick and reset to 60 when it reaches zero, so each
     * countdown starts from the same value.
     */
    private int countdown = 60;

    @Override
    public View createContentView() {
        // The layout is inflated and bound here, before ImmersionBar and the status bar spacer
        // touch mTvTitle and mLlStatusBar.
        View view = View.inflate(this, R.layout.activity_forget_psw, null);
        binding = ButterKnife.bind(this, view);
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
        // On KitKat and later the spacer view is shown and sized to the status bar height so
        // content starts below the status bar; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    // 获取短信验证码后的倒计时，每秒执行一次
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            ForgetPswActivity activity = new WeakReference<ForgetPswActivity>(ForgetPswActivity.this).get();
            activity.counting = true;
            // Decrements before drawing, so the first tick right after verification shows 59, and
            // ticks 1000 ms apart count down to 0.
            countdown--;
            activity.mIvGetCode.setTextColor(ContextCompat.getColor(activity, R.color.gray_text_light));
            activity.mIvGetCode.setText(String.valueOf(countdown) + getString(R.string.forgetpsw_timecount));
            activity.mIvGetCode.setSelected(true);
            // On the tick that reaches zero the label and color are restored at once, the button
            // becomes tappable again and countdown goes back to 60 for the next request; no
            // further tick is posted.
            if (countdown <= 0) {
                activity.mIvGetCode.setSelected(false);
                activity.mIvGetCode.setText(R.string.getcode);
                activity.mIvGetCode.setTextColor(ContextCompat.getColor(activity, R.color.blue_hytwl));
                activity.counting = false;
                countdown = 60;
            } else {
                // Reschedules itself; the chain ends only at zero or when onActivityDestroyed
                // removes the pending callback.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void initViews() {
        // The captcha helper must exist before any get-code tap, since startGeetest calls init on
        // it directly.
        geetestUtils = new GT3GeetestUtils(this);
        refreshPicCode();
    }

    private void refreshPicCode() {
        // The key is an integer from 0 to 999, e.g. Math.random() = 0.4237 gives 423; a different
        // key gives a different URL, so each tap on the image requests a new one.
        picCodeKey = (int) (Math.random() * 1000);
        String imgUrl = "https://passport.freight-app.example/index.php?r=index/piccodefulsh1&key=" + picCodeKey;
        Logger.debug("忘记密码图形验证码: " + imgUrl);
        Glide
                .with(this)
                .load(imgUrl)
                .crossFade()
                .into(mIvCheckIcon);
    }

    @Override
    public void onActivityDestroyed() {
        // Tear-down order matters: pending countdown ticks are removed before binding.unbind()
        // clears mIvGetCode, which the next tick would otherwise write to.
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
            handler = null;
        }
        if (countdownRunnable != null) {
            countdownRunnable = null;
        }
        binding.unbind();
    }

    @OnClick({R.id.rl_back, R.id.iv_check_icon, R.id.iv_get_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_check_icon:
                refreshPicCode();
                break;
            case R.id.iv_get_code:
                // Ignores taps while a countdown is running, so no second captcha or verify
                // request can start before it ends.
                if (counting) {
                    return;
                }
                String phoneStr = mEtPhoneNum.getText().toString();
                // The phone must be non-empty and exactly 11 characters to start the captcha; only
                // the length is checked, so "12345678901" passes.
                if (TextUtil.isEmpty(phoneStr) || phoneStr.length() != 11) {
                    ToastUtils.showToast(App.getContext(), getString(R.string.please_input_phone));
                    return;
                }
                startGeetest();
                break;
            case R.id.tv_next_step:

                // Next only requires both fields to be non-empty; the 11-character rule from the
                // get-code path is not applied here.
                phone = mEtPhoneNum.getText().toString();
                dynamicCode = mEtDynamicCode.getText().toString();
                if (TextUtil.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.please_input_phone));
                    return;
                }
                if (TextUtil.isEmpty(dynamicCode)) {
                    ToastUtils.showToast(this, getString(R.string.please_input_dynamic_code));
                    return;
                }
                // Posts phone, code, platform "b2b" and type 3 to the SMS validation endpoint; the
                // response body arrives in onDataLoaded.
                OkGo.<String>post("https://apicommon.freight-app" +
                        ".example/commonapi/index.php?action=Indexs.SmsValidate")
                        .params("phone", phone)
                        .params("code", dynamicCode)
                        .params("platform", "b2b")
                        .params("type", 3)
                        .execute(new RequestCallback(this) {
                            @Override
                            public void onDataLoaded(String body) {
                                Logger.debug("验证短信验证码是否正确: " + body);
                                ResponseBean responseBean = App.getGson().fromJson(body,
                                        ResponseBean.class);
                                // Only a nested data code of 0 counts as valid; any other code
                                // shows the server's message and stays on this screen.
                                if (responseBean.getData().getCode() == 0) { // 短信验证码验证正确
                                    ForgetPswActivity activity = new SoftReference<ForgetPswActivity>(ForgetPswActivity.this).get();
                                    Intent intent = new Intent(activity, ChangePswActivity.class);
                                    intent.putExtra("phone", activity.phone);
                                    // validateCode is the MD5 of the phone followed by the code,
                                    // e.g. phone "13800000000" with code "1234" hashes the string
                                    // "138000000001234"; ChangePswActivity receives that hash, not
                                    // the raw code.
                                    intent.putExtra("validateCode", Md5Util.md5(activity.phone + activity.dynamicCode));
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), responseBean.getData().getMsg());
                                }
                            }
                        });

                break;
        }
    }

    private GT3ConfigBean geetestConfig;
    private GT3GeetestUtils geetestUtils;

    private void startGeetest() {
        // A fresh config is built on every attempt and kept in a field, because onButtonClick
        // later attaches the server's challenge JSON to this same object.
        geetestConfig = new GT3ConfigBean();
        // 设置验证模式
        geetestConfig.setPattern(1);
        // 点击外部区域可关闭
        geetestConfig.setCanceledOnTouchOutside(true);
        geetestConfig.setDebug(false);
        geetestConfig.setLang(null);
        // 超时时间，单位毫秒
        geetestConfig.setTimeout(20000);
        geetestConfig.setWebviewTimeout(20000);
        // The listener drives the rest of the flow: onButtonClick fetches the challenge and
        // onDialogResult posts the user's answer.
        geetestConfig.setListener(geetListener);

        // init comes before startCustomFlow so the flow runs with this config and listener.
        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();
    }

    /**
     * Callbacks from the captcha SDK; only onButtonClick and onDialogResult do work, the others
     * only log.
     */
    private GT3Listener geetListener = new GT3Listener() {

        /**
         * 验证码加载完成回调
         */
        @Override
        public void onDialogReady(String duration) {
            Logger.debug("验证码加载完成: " + duration);
        }

        /**
         * 验证结果回调
         * @param result 验证结果json
         */
        @Override
        public void onDialogResult(String result) {
            // Reads the challenge, validate and seccode values from the SDK result JSON, then adds
            // the phone as currently typed plus fixed target, source 1 and type 3 before posting
            // them.
            GeetRequestJsonBean requestBean = App.getGson().fromJson(result,
                    GeetRequestJsonBean.class);
            requestBean.setPhone(mEtPhoneNum.getText().toString());
            requestBean.setTarget("android");
            requestBean.setSource(1);
            requestBean.setType(3);
            Logger.debug("验证结果 upJson: " + App.getGson().toJson(requestBean));
            //提交用户验证数据
            OkGo.<String>post("https://passport.freight-app" +
                    ".example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", requestBean.getGeetest_challenge())
                    .params("geetest_seccode", requestBean.getGeetest_seccode())
                    .params("geetest_validate", requestBean.getGeetest_validate())
                    .params("phone", requestBean.getPhone())
                    .params("type", String.valueOf(requestBean.getType()))
                    .params("source", String.valueOf(requestBean.getSource()))
                    .execute(new RequestCallback(ForgetPswActivity.this) {
                        @Override
                        protected void onDataLoaded(String body) {
                            Logger.debug("onDialogResult onSuccess: " + body);
                            GeetResponseBean responseBean = App.getGson().fromJson(body,
                                            GeetResponseBean.class);
                            // Code 0 shows the SDK's success state and starts the countdown via
                            // handler.post, so the first tick runs on the main thread right away;
                            // any other code closes the captcha dialog and shows the server's
                            // message, leaving the button available.
                            if (responseBean.getCode() == 0) { // 验证通过
                                geetestUtils.showSuccessDialog();
                                ToastUtils.showToast(App.getInstance(), responseBean.getMsg());
                                handler.post(countdownRunnable);
                            } else {
                                geetestUtils.dismissGeetestDialog();
                                ToastUtils.showToast(App.getInstance(), responseBean.getMsg());
                            }
                        }
                    });
        }

        /**
         * api1结果回调
         */
        @Override
        public void onApi1Result(String result) {
            Logger.debug("api1结果回调: " + result);
        }

        /**
         * api2回调
         */
        @Override
        public void onApi2Result(String result) {
            Logger.debug("api2回调: " + result);
        }

        /**
         * 统计回调
         */
        @Override
        public void onStatistics(String result) {
            Logger.debug("统计信息: " + result);
        }

        /**
         * 验证码被关闭的回调
         */
        @Override
        public void onClosed(int type) {
            Logger.debug("验证码被关闭: " + type);
        }

        /**
         * 验证成功的回调
         */
        @Override
        public void onSuccess(String result) {
            Logger.debug("验证成功回调: " + result);
        }

        /**
         * 验证失败的回调
         */
        @Override
        public void onFailed(GT3ErrorBean errorBean) {
            Logger.debug("验证失败回调 errorCode: " + errorBean.errorCode);
            Logger.debug("验证失败回调 challenge: " + errorBean.challenge);
            Logger.debug("验证失败回调 errorDesc: " + errorBean.errorDesc);
            Logger.debug("验证失败回调 duration: " + errorBean.duration);
        }

        /**
         * 点击验证的回调，请求api1参数后开始验证
         */
        @Override
        public void onButtonClick() {
            // The SDK waits here: the challenge parameters are fetched from the server, set as
            // api1 JSON on geetestConfig, and only then does getGeetest continue the dialog.
            OkGo.<String>get("https://passport.freight-app" +
                    ".example/index.php?r=index/captcha")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result3 = response.body();
                            Logger.debug("api1回调 body:  " + result3);
                            try {
                                JSONObject jsonObject = new JSONObject(result3);
                                geetestConfig.setApi1Json(jsonObject);
                                geetestUtils.getGeetest();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    };
}
