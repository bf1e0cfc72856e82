/*
 * Implements a password login screen. createContentView inflates the layout, binds the views and
 * registers for EventBus; initViews prefills the account field and draws a random key;
 * onViewClicked routes taps. A login tap validates the fields and sends the phone, the Md5Util
 * result and the key to one endpoint, then stores the returned token. loginByToken then sends the
 * same key to a second endpoint. Depending on the profile it gets back, it either shows a status
 * dialog and stays here, or saves the profile to SpUtils, posts LoginSuccessEvent and calls
 * App.onLoginSuccess. releaseResources undoes the dialog, the EventBus registration and the
 * bindings.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.b.a.a_2;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.event.AccountEvent;
import com.telnonia.tmsservice.event.LoginSuccessEvent;
import com.telnonia.tmsservice.bean.CodeLoginBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.custom.BaseActivity;
import com.telnonia.tmsservice.utils.LogUtils;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SpUtils;
import com.telnonia.tmsservice.utils.StringUtils;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 登录界面;登录情况：1、正常登录情况2.账号状态被禁用3.公司状态被冻结
 */
public class PswLoginActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in createContentView and set back to
     * null by unbinder.unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_paw)
    EditText mEtPaw;
    @BindView(R.id.iv_eyes)
    ImageView mIvEyes;
    @BindView(R.id.lleyes)
    LinearLayout mLleyes;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget_paw)
    TextView tvForgetPaw;
    @BindView(R.id.tv_fast_regist)
    TextView tvFastRegist;
    @BindView(R.id.tv_dynamic_code_login)
    TextView mTvDynamicCodeLogin;
    /**
     * Kept from ButterKnife.bind so that releaseResources can clear the view fields;
     * releaseResources therefore relies on createContentView having run first.
     */
    private Unbinder unbinder;
    /**
     * Holds the trimmed input until login validates it, then holds the Md5Util result;
     * loginByToken saves this hashed value under "password".
     */
    private String password;
    /**
     * Drawn in initViews in the range 0 to 9999. The same value is sent as "key" in both requests,
     * saved as "mRandom" and set as the "token" header, so it must not change between login and
     * loginByToken.
     */
    private int randomKey;
    /**
     * Created lazily by showStatusDialog and reused afterwards, so its text is fixed by the
     * argument of the first call.
     */
    private Dialog loginDialog;
    /**
     * Content view of loginDialog, inflated once by initDialogView.
     */
    private View dialogView;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_psw_login, null);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        ImmersionBar.with(this)
                .removeSupportAllView()
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                        tvTitle.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                })
                .statusBarDarkFont(true)
                .init();

        return view;
    }

    @Override
    public void releaseResources() {
        if (null != loginDialog) {
            if (loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
            loginDialog = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AccountEvent event) {
        String account = event.getAccount();
        mEtAccount.setText(account);
        mEtAccount.setSelection(account.length());
    }

    /**
     * 弹出键盘
     */
    private Handler handler = new Handler();
    /**
     * Posted from initViews with a 300 ms delay. It reaches the input method service through
     * mEtAccount's context, so mEtAccount must still be bound when it runs.
     */
    Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            WeakReference<EditText> weakEditText = new WeakReference<>(mEtAccount);
            InputMethodManager imm = (InputMethodManager) weakEditText.get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current keyboard state, so if the keyboard is already up
            // when this runs, it closes instead of opening.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    @Override
    public void initViews() {
        // 延迟弹出键盘
        handler.postDelayed(showKeyboardRunnable, 300);

        // 取出保存的登录手机号，设置成输入框默认值；
        String phone = SpUtils.getString(getApplicationContext(), "phone", null);
        // A missing or empty saved phone leaves the field as the layout set it.
        if (!StringUtils.isEmpty(phone)) {
            mEtAccount.setText(phone);
            mEtAccount.setSelection(phone.length());
        }
        mEtPaw.setText("");
        //弹出键盘
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the password field straight away, while the delayed runnable
        // toggles it again later.
        imm.showSoftInput(mEtPaw, 0);

        // 获取传递过来的登录账号，设置成输入框默认值；
        String account_name = getIntent().getStringExtra("account_name");
        // Example: a saved phone of "111" and an extra of "ab" leave "ab" in the field with the
        // cursor at position 2.
        if (!StringUtils.isEmpty(account_name)) {
            mEtAccount.setText(account_name);
            mEtAccount.setSelection(account_name.length());
        }
        randomizeKey();
    }

    private void randomizeKey() {
        // nextInt(10000) returns 0 to 9999 inclusive; a new SecureRandom is created on each call.
        randomKey = new SecureRandom().nextInt(10000);
    }

    @OnClick({R.id.rl_back,R.id.tv_fast_regist, R.id.tv_login, R.id.tv_forget_paw, R.id.lleyes,R.id.tv_dynamic_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_fast_regist:
                startActivity(new Intent(PswLoginActivity.this, RegistActivity.class));
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_paw:
                startActivity(new Intent(PswLoginActivity.this, ForgetPswActivity.class));

                break;
            case R.id.lleyes:
                // The selected state of mIvEyes tracks visibility: unselected means masked. A tap
                // while masked switches to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; a tap while
                // visible restores class text with the password variation.
                boolean selected = mIvEyes.isSelected();
                mIvEyes.setSelected(!selected);
                mEtPaw.setInputType(selected ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                //切换后将EditText光标置于末尾
                CharSequence charSequence = mEtPaw.getText().toString();
                mEtPaw.setSelection(charSequence.length());
                break;
            case R.id.tv_dynamic_code_login://跳转到动态码登录界面
                Intent intent = new Intent(PswLoginActivity.this, DynamicCodeLoginActivity.class);
                // Passes the untrimmed account under "account_name", the same extra key this
                // screen reads in initViews.
                String account = this.mEtAccount.getText().toString();
                if (!StringUtils.isEmpty(account)) {
                    intent.putExtra("account_name", account);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order: empty account, empty password, then a length of 6 to 32 characters
     * after trimming. Only a password that passes all three is hashed and sent. For example, a
     * 5-character password reaches the last branch and shows psw_wrong.
     */
    private void login() {
        String account = mEtAccount.getText().toString().trim();
        password = mEtPaw.getText().toString().trim();


        if (StringUtils.isEmpty(account)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_input_account));
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_set_psw));
        } else if (6 <= password.length() && 32 >= password.length()) {
            // 对密码进行加密
            password = Md5Util.encrypt(password);

            // First of two requests; its reply is only used for the token, and the profile comes
            // from loginByToken.
            String LOGIN_URL = "https://apicommon.logistics-app.example//commonapi/index.php?action=Indexs.LoginByPwd";

            LogUtils.log("url: " + LOGIN_URL);
            LogUtils.log("phone: " + account);

            showLoadingDialog();
            // Chains the phone, the hashed pwd and randomKey as an int onto the object that a_2.b
            // returns for this URL.
            com.b.a.h.d stringHttpRequest = a_2.b(LOGIN_URL)
                    .a("phone", account)
                    .a("pwd", password)
                    .a("key", randomKey);
            stringHttpRequest.a(new com.b.a.c.d() {
                @Override
                public void a(String s, Call call, Response response) {
                    // Stops here once the activity is finishing, so the views and dialogs of a
                    // closing screen are not touched.
                    if (PswLoginActivity.this == null || isFinishing()) {
                        return;
                    }
                    dismissLoadingDialog(false);
                    String replaceAll = s.replaceAll("\"\"", "null");
                    String data = replaceAll.replaceAll("\\[\\]", "null");
                    LogUtils.log("账号密码登录: " + data);
                    CodeLoginBean userInfo = App.getGson().fromJson(data, CodeLoginBean.class);
                    // Only a data code of 0 is accepted, and the token is saved under "token"
                    // before loginByToken runs. Any other code shows the server's msg; a null
                    // parse result shows nothing.
                    if (userInfo != null && userInfo.getData().getCode() == 0) {
                        // 保存返回的token
                        String token = userInfo.getData().getData().getToken();
                        SpUtils.put(getApplicationContext(), "token", token);
                        // 根据token拿数据
                        loginByToken();
                    } else {
                        if (userInfo != null) {
                            ToastUtils.show(getApplicationContext(), userInfo.getData().getMsg());
                        }
                    }
                }

                @Override
                public void a(Call call, Response response, Exception e) {
                    super.a(call, response, e);
                    if (PswLoginActivity.this == null || isFinishing()) {
                        return;
                    }
                    dismissLoadingDialog(true);
                }
            });

        } else {
            ToastUtils.show(getApplicationContext(), getString(R.string.psw_wrong));
        }
    }

    /**
     * token登录
     */
    private void loginByToken() {

        String LOGIN_BY_TOKEN = "https://apiwuliu.logistics-app.example/wuliuapi/index.php?service=V1Indexs.WuliuLoginByToken";
        // Sends only randomKey as "key"; the token that login saved is not added to this request
        // here.
        a_2.b(LOGIN_BY_TOKEN).a("key", randomKey).a(new com.b.a.c.d() {
            @Override
            public void a(String s, Call call, Response response) {
                // The dialog is dismissed before the finishing check, the reverse of the order in
                // login's callback, so it closes even while the activity is going away.
                dismissLoadingDialog(false);
                if (PswLoginActivity.this == null || isFinishing()) {
                    return;
                }
                String replaceAll = s.replaceAll("\"\"", "null");
                String data = replaceAll.replaceAll("\\[\\]", "null");
                LogUtils.log("通用物流接口登录: " + data);
                LoginUserInfoBean userInfo = App.getGson().fromJson(data, LoginUserInfoBean.class);
                // A missing customer or wuliu_user, or a salesman status of 3, shows the status
                // dialog with true (accounts_disabled) and keeps the user on this screen;
                // otherwise the profile is saved. A non-zero code only dismisses loadingDialog and
                // shows no message.
                if (userInfo.getData().getCode() == 0) {
                    if (userInfo.getData().getData().getCustomer() == null ||
                            userInfo.getData().getData().getWuliu_user() == null) {// 停留在登录界面弹框，不需要输密码
                        showStatusDialog(true);
                    }else {
                        // The status is read through getInfo_role().getSalesman() for every user
                        // type, so any profile that reaches this check is expected to carry a
                        // salesman entry.
                        if (userInfo.getData().getData().getInfo_role().getSalesman().getStatus() == 3) {
                            // 弹框显示账户被禁用并停留在登陆界面
                            showStatusDialog(true);
                        } else {
                            ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.login_success));
                            LoginUserInfoBean.DataBeanX.DataBean data1 = userInfo.getData().getData();
                            // These values are saved only while mEtAccount is still bound. After
                            // unbind, the whole block, including phone and password, is skipped,
                            // but the login continues.
                            if (mEtAccount != null) {
                                String phone = mEtAccount.getText().toString().trim();
                                SpUtils.put(getApplicationContext(), "phone", phone); // 登录账号
                                SpUtils.put(getApplicationContext(), "ip", data1.getCustomer().getIp());
                                SpUtils.put(getApplicationContext(), "customer_id", data1.getCustomer().getCustomer_id());
                                SpUtils.put(getApplicationContext(), "user_id", data1.getInfo_role().getUser().getUser_id());
                                SpUtils.put(getApplicationContext(), "password", password);
                                // driver_id is written here for every user type and written again
                                // below for drivers with the same value.
                                SpUtils.put(getApplicationContext(), "driver_id", data1.getInfo_role().getDriver().getDriver_id());
                                SpUtils.put(getApplicationContext(), "avatar", userInfo.getData().getData().getAvatar());
                                SpUtils.put(getApplicationContext(), "mRandom", randomKey);
                            }
                            // 将token存进来，请求头使用
                            com.b.a.g.a_2 headers = new com.b.a.g.a_2();
                            headers.a("token", String.valueOf(randomKey));
                            a_2.a().a(headers);

                            //每次登陆保存用户类型（1运输公司，2业务员，3司机）
                            int user_type = data1.getInfo_role().getUser().getUser_type();
                            SpUtils.put(getApplicationContext(), "user_type", user_type);

                            // 根据角色不同拿不同的数据
                            if (user_type == 1) {//1运输公司,
                                SpUtils.put(getApplicationContext(), "company_id", data1.getWuliu_user().getCompany_id());
                            } else if (user_type == 2) {//2业务员
                                SpUtils.put(getApplicationContext(), "company_id", data1.getInfo_role().getSalesman().getCompany_id());
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamy_info = data1.getInfo_role().getSalesman().getConpamy_info();
                                // company_name is written only when conpamy_info is present;
                                // otherwise no new value is stored for it.
                                if (conpamy_info != null) {
                                    SpUtils.put(getApplicationContext(), "company_name", conpamy_info.getCompany_name());
                                }
                                SpUtils.put(getApplicationContext(), "salesman_id", data1.getInfo_role().getSalesman().getSalesman_id());
                            } else if (user_type == 3) {//    司机
                                SpUtils.put(getApplicationContext(), "company_id", data1.getInfo_role().getDriver().getCompany_id());
                                SpUtils.put(getApplicationContext(), "driver_id", data1.getInfo_role().getDriver().getDriver_id());//司机

                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamy_info = data1.getInfo_role().getDriver().getConpamy_info();
                                if (conpamy_info != null) {
                                    SpUtils.put(getApplicationContext(), "company_name", conpamy_info.getCompany_name());
                                }
                            }

                            // Subscribers of LoginSuccessEvent are notified before the keyboard is
                            // hidden and App.onLoginSuccess runs.
                            EventBus.getDefault().post(new LoginSuccessEvent()); //通知登录成功


                            hideKeyboard();
                            App.onLoginSuccess();
                        }
                    }

                } else {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void a(Call call, Response response, Exception e) {
                super.a(call, response, e);
                if (PswLoginActivity.this == null || isFinishing()) {
                    return;
                }
                dismissLoadingDialog(true);
            }
        });

    }

    //-----------------------------弹框布局---------------------------------
    private void showStatusDialog(boolean b) {
        // Returns early if the dialog is already showing, so repeated calls do not stack dialogs.
        // The dialog and its text are built only on the first call and later calls just show it
        // again, so b matters only the first time; every caller here passes true.
        if (null != loginDialog && loginDialog.isShowing()) {
            return;
        }
        if (null == loginDialog) {
            loginDialog = new Dialog(this, R.style.myDialogStyle);
            initDialogView(b);
            Window window = loginDialog.getWindow();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);//去除白色方形背景
        }
        loginDialog.show();
    }

    private void initDialogView(boolean b) {
        // b picks the text: true gives accounts_disabled, false gives accounts_frozen.
        dialogView = View.inflate(this, R.layout.dialog_examine, null);
        TextView mTvContent = dialogView.findViewById(R.id.tv_content);//弹框内容
        mTvContent.setText(b ? getString(R.string.accounts_disabled) : getString(R.string.accounts_frozen));
        ImageView mIvClose = dialogView.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(new View.OnClickListener() { // 关闭弹框
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog and leaves loginDialog set, so showStatusDialog can
                // show the same dialog again.
                loginDialog.dismiss();
            }
        });
    }
}
