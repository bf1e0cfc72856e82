/*
 * Lets a user sign in with an account and password, then loads their profile and stores it for the
 * rest of the app. Tapping login validates the input, hashes the password, and posts it with a
 * random key generated when the screen starts. On success the returned token is stored and a
 * second request fetches the user's roles. That response either shows a disabled-account dialog or
 * writes identifiers to shared preferences, adds a common request header, posts a LoginEvent and
 * routes to the screen chosen by the launching intent's flags. EventBus registration and view
 * binding happen in createContentView and are released in onActivityDestroyed.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CodeLoginBean;
import com.telnonia.tmsservice.bean.LoginUserInfoBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.TitleHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginByPswActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in createContentView and cleared by
     * unbinder.unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_paw)
    EditText mEtPaw;
    @BindView(R.id.iv_eyes)
    ImageView mIvEyes;
    @BindView(R.id.lleyes)
    LinearLayout mLleyes;
    @BindView(R.id.tv_forget_paw)
    TextView tvForgetPaw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_fast_regist)
    TextView tvFastRegist;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_dynamic_code_login)
    TextView mTvDynamicCodeLogin;

    private Unbinder unbinder;
    /**
     * Created once on first use by showStatusDialog and reused afterwards; onActivityDestroyed
     * dismisses and drops it.
     */
    private Dialog dialog;
    private View dialogView;
    /**
     * Holds the trimmed input only until validation passes; after that it holds the MD5 hash,
     * which fetchUserInfo later writes to preferences.
     */
    private String password;
    /**
     * Sent as "key" with both requests, stored as "mRandom" and used as the common "token" header,
     * so both requests must carry the same value; it is regenerated only in initViews.
     */
    private int randomKey;
    private Handler handler = new Handler();

    @Override
    public View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_psw_login, null);
        // Registration here is paired with the unregister in onActivityDestroyed; without it,
        // TitleHolder events would not reach onMessage.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, contentView);
        // The keyboard listener hides the title while the soft keyboard is up and shows it again
        // when the keyboard closes.
        ImmersionBar.with(this).removeSupportAllView().statusBarColor(R.color.white).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                tvTitle.setVisibility(isPopup ? View.GONE : View.VISIBLE);
            }
        }).statusBarDarkFont(true).init();
        // From KitKat on, the placeholder bar is sized to the value getStatusBarHeight returns, so
        // the content starts below the status bar; on older versions the placeholder is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLlStatusBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        } else mLlStatusBar.setVisibility(View.GONE);
        return contentView;
    }

    @Override
    public void onActivityDestroyed() {
        // The dialog is dismissed before the reference is dropped, so a showing window is not left
        // attached to a destroyed activity.
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TitleHolder holder) {
        // The value must be non-null, because its length is read to put the cursor at the end of
        // the text.
        String holderValue = holder.getValue();
        mEtAccount.setText(holderValue);
        mEtAccount.setSelection(holderValue.length());
    }

    @Override
    public void initViews() {
        mEtPaw.setText("");
        // The account field is filled from the intent's "account_name" first, and from the stored
        // "phone" only when that extra is empty; if both are empty the field stays blank.
        String account_name = getIntent().getStringExtra("account_name");
        String phone = SharedPrefsUtil.getString2(getApplicationContext(), "phone", null);
        if (!TextUtil.isEmpty(account_name)) {
            mEtAccount.setText(account_name);
            mEtAccount.setSelection(account_name.length());
        } else if (!TextUtil.isEmpty(phone)) {
            mEtAccount.setText(phone);
            mEtAccount.setSelection(phone.length());
        }
        // The 300 ms delay lets the layout attach before the keyboard is shown and focus is
        // requested.
        handler.postDelayed(showKeyboardTask, 300);
        generateRandomKey();
    }

    Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            // Reads mEtAccount through the reference at run time; toggleSoftInput then opens the
            // keyboard if it is hidden, and the cursor moves to the end of any existing text.
            WeakReference<EditText> editTextWeakReference = new WeakReference<>(mEtAccount);
            EditText editText = editTextWeakReference.get();
            Context context = editText.getContext();
            InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            editText.requestFocus();
            String s = editText.getText().toString();
            if (!TextUtil.isEmpty(s)) editText.setSelection(s.length());
        }
    };

    /**
     * 生成随机数
     */
    private void generateRandomKey() {
        // nextInt(10000) returns 0 to 9999, so the key lies from 1 to 10000; a draw of 0, for
        // example, gives 1.
        randomKey = new SecureRandom().nextInt(10000) + 1;
    }

    @OnClick({R.id.tv_dynamic_code_login, R.id.tv_login, R.id.tv_forget_paw, R.id.tv_fast_regist, R.id.rl_back, R.id.lleyes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dynamic_code_login: // 动态密码登录
                Intent intent = new Intent(this, LoginByDynamicCodeActivity.class);
                String accountName = mEtAccount.getText().toString();
                if (!TextUtil.isEmpty(accountName))
                    intent.putExtra("account_name", accountName);
                // "isFromWayBill" is always forwarded so the dynamic code screen can route the
                // same way after login.
                boolean isFromWayBill = getIntent().getBooleanExtra("isFromWayBill", false);
                boolean isFromReturnOrder = getIntent().getBooleanExtra("isFromReturnOrder", false);
                intent.putExtra("isFromWayBill", isFromWayBill);
                // From a waybill or return-order flow this screen finishes and is replaced;
                // otherwise it stays on the back stack, so going back returns here.
                if (isFromWayBill) {
                    startActivity(intent);
                    finish();
                } else {
                    if (isFromReturnOrder) {
                        intent.putExtra("keyword", getIntent().getStringExtra("keyword"));
                        intent.putExtra("isFromReturnOrder", true);
                        // Type 5 and the keyword are passed on so the same search can be rebuilt
                        // after a successful login.
                        intent.putExtra("type", 5);
                        startActivity(intent);
                        finish();
                    } else startActivity(intent);
                }
                break;
            case R.id.tv_login:
                submitLogin();
                break;
            case R.id.tv_fast_regist: // 快速注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget_paw: // 忘记密码
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.lleyes:
                // The icon's state before the click decides the result: unselected becomes
                // selected with input type 144, the visible password variation; selected becomes
                // unselected with 129, text class plus password variation, which masks the text.
                // The cursor is then put back at the end, because changing the input type moves
                // it.
                boolean selected = mIvEyes.isSelected();
                mIvEyes.setSelected(!selected);
                mEtPaw.setInputType(selected ? 129 : 144);
                mEtPaw.setSelection(mEtPaw.getText().toString().length());
                break;
            case R.id.rl_back: // 返回
                hideKeyboard();
                finish();
                break;
        }
    }

    private void submitLogin() {
        String account = mEtAccount.getText().toString().trim();
        // Both values are trimmed, so a password of spaces only counts as empty and gets the
        // "please set" message.
        password = mEtPaw.getText().toString().trim();
        if (TextUtil.isEmpty(account)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_input_account));
            return;
        }
        if (TextUtil.isEmpty(password)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_set_psw));
            return;
        }
        // The length must be from 6 to 32 characters inclusive; for example, 5 or 33 characters
        // are rejected before any request is sent.
        if (6 > password.length() || 32 < password.length()) {
            ToastUtils.show(getApplicationContext(), getString(R.string.psw_wrong));
            return;
        }
        // Only the hash is sent and kept in the field; the plain text is not used after this
        // point.
        password = Md5Util.md5(password);
        Logger.debug("url: https://apicommon.logistics.example/commonapi/index.php?action=Indexs.LoginByPwd");
        Logger.debug("phone: " + account);
        showLoading();
        OkGo.<String>post("https://apicommon.logistics.example/commonapi/index.php?action=Indexs.LoginByPwd")
                .params("phone", account).params("pwd", password)
                .params("key", randomKey)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        Logger.debug("账号密码登录: " + s);
                        // A parse that yields null shows nothing. A non-zero code shows the server
                        // message. Only code 0 goes on.
                        CodeLoginBean codeLoginBean = App.getGson().fromJson(s, CodeLoginBean.class);
                        if (codeLoginBean != null && codeLoginBean.getData().getCode() == 0) {
                            String token = codeLoginBean.getData().getData().getToken();
                            // The token is saved before the profile request is issued, and the
                            // second request runs only after this first one has succeeded.
                            SharedPrefsUtil.putString(getApplicationContext(), "token", token);
                            fetchUserInfo();
                        } else if (codeLoginBean != null)
                            ToastUtils.show(getApplicationContext(), codeLoginBean.getData().getMsg());
                    }
                });
    }

    private void fetchUserInfo() {
        // Carries the same randomKey that was sent with the password request.
        OkGo.<String>post(ApiUrls.loginByTokenUrl).params("key", randomKey)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String s) {
                        com.orhanobut.logger.Logger.d((Object) "通用物流接口登录: ");
                        com.orhanobut.logger.Logger.json(s);
                        LoginUserInfoBean loginUserInfoBean = App.getGson().fromJson(s, LoginUserInfoBean.class);
                        // Code 0 leads to the role checks and storage below; any other code only
                        // dismisses the loading dialog and shows no message.
                        if (loginUserInfoBean.getData().getCode() == 0) {
                            // A missing customer or logistics user record, or a salesman status of
                            // 3, shows the disabled-account dialog and stores nothing.
                            if (loginUserInfoBean.getData().getData().getCustomer() == null || loginUserInfoBean.getData().getData().getWuliu_user() == null) {
                                showStatusDialog(true);
                                return;
                            }
                            if (loginUserInfoBean.getData().getData().getInfo_role().getSalesman().getStatus() == 3) {
                                showStatusDialog(true);
                                return;
                            }
                            ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.login_success));
                            LoginUserInfoBean.DataBeanX.DataBean data = loginUserInfoBean.getData().getData();
                            SharedPrefsUtil.putString(getApplicationContext(), "jiguang_id", data.getWuliu_user().getUser_id());
                            SharedPrefsUtil.putString(getApplicationContext(), "uname", data.getUname());
                            // The account text is stored as "phone", which initViews uses to
                            // prefill the field next time.
                            if (mEtAccount != null) {
                                String phone = mEtAccount.getText().toString().trim();
                                SharedPrefsUtil.putString(getApplicationContext(), "phone", phone);
                                SharedPrefsUtil.putString(getApplicationContext(), "ip", data.getCustomer().getIp());
                                SharedPrefsUtil.putString(getApplicationContext(), "customer_id", data.getCustomer().getCustomer_id());
                                SharedPrefsUtil.putString(getApplicationContext(), "user_id", data.getInfo_role().getUser().getUser_id());
                                SharedPrefsUtil.putString(getApplicationContext(), "password", password);
                                SharedPrefsUtil.putString(getApplicationContext(), "driver_id", data.getInfo_role().getDriver().getDriver_id());
                                SharedPrefsUtil.putString(getApplicationContext(), "avatar", loginUserInfoBean.getData().getData().getAvatar());
                                SharedPrefsUtil.putInt(getApplicationContext(), "mRandom", randomKey);
                            }
                            // Adding the key as a common header makes every later OkGo request
                            // from the app carry it.
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("token", String.valueOf(randomKey));
                            OkGo.getInstance().addCommonHeaders(headers);
                            // The user type decides where the company id comes from: 1 uses the
                            // logistics user, 2 the salesman, 3 the driver. Any other type writes
                            // no company id. Company names are stored only when the role carries
                            // company info.
                            int user_type = data.getInfo_role().getUser().getUser_type();
                            SharedPrefsUtil.putInt(getApplicationContext(), "user_type", user_type);
                            if (user_type == 1) SharedPrefsUtil.putString(getApplicationContext(), "company_id", data.getWuliu_user().getCompany_id());
                            else if (user_type == 2) {
                                SharedPrefsUtil.putString(getApplicationContext(), "company_id", data.getInfo_role().getSalesman().getCompany_id());
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.SalesmanBean.ConpamyInfoBean conpamy_info = data.getInfo_role().getSalesman().getConpamy_info();
                                if (conpamy_info != null) SharedPrefsUtil.putString(getApplicationContext(), "company_name", conpamy_info.getCompany_name());
                                SharedPrefsUtil.putString(getApplicationContext(), "salesman_id", data.getInfo_role().getSalesman().getSalesman_id());
                            } else if (user_type == 3) {
                                SharedPrefsUtil.putString(getApplicationContext(), "company_id", data.getInfo_role().getDriver().getCompany_id());
                                SharedPrefsUtil.putString(getApplicationContext(), "driver_id", data.getInfo_role().getDriver().getDriver_id());
                                LoginUserInfoBean.DataBeanX.DataBean.InfoRoleBean.DriverBean.ConpamyInfoBean conpamy_info = data.getInfo_role().getDriver().getConpamy_info();
                                if (conpamy_info != null) SharedPrefsUtil.putString(getApplicationContext(), "company_name", conpamy_info.getCompany_name());
                            }
                            // Other subscribers are notified before navigation, while this
                            // activity still exists.
                            EventBus.getDefault().post(new LoginEvent());
                            hideKeyboard();
                            boolean isFromWayBill = getIntent().getBooleanExtra("isFromWayBill", false);
                            boolean isFromReturnOrder = LoginByPswActivity.this.getIntent().getBooleanExtra("isFromReturnOrder", false);
                            // Routing follows the same flags as the dynamic code button: a waybill
                            // goes to MyWayBillActivity, a return order goes to
                            // SearchResultActivity with type 5 and the original keyword, and
                            // anything else goes home through App.
                            if (isFromWayBill) {
                                Intent intent = new Intent(LoginByPswActivity.this, MyWayBillActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                if (isFromReturnOrder) {
                                    Intent intent = new Intent(LoginByPswActivity.this, SearchResultActivity.class);
                                    intent.putExtra("keyword", LoginByPswActivity.this.getIntent().getStringExtra("keyword"));
                                    intent.putExtra("type", 5);
                                    startActivity(intent);
                                    finish();
                                } else App.toHomeActivity();
                            }
                        } else loadingDialog.dismiss();
                    }
                });
    }

    private void showStatusDialog(boolean isDisable) {
        // A dialog that is already showing is left as is, so repeated failures do not stack
        // windows.
        if (dialog != null && dialog.isShowing()) return;
        // The view, and so the disabled or frozen text, is built only when the dialog is first
        // created; later calls reuse it whatever isDisable they pass.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.myDialogStyle);
            createDialogView(isDisable);
            Window window = dialog.getWindow();
            window.setContentView(dialogView);
            // The transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    private void createDialogView(boolean isDisable) {
        dialogView = View.inflate(this, R.layout.dialog_examine, null);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        // true selects the disabled-account text and false the frozen-account text.
        tv_content.setText(getString(isDisable ? R.string.accounts_disabled : R.string.accounts_frozen));
        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the dialog; it is kept so a later showStatusDialog can show
                // it again.
                dialog.dismiss();
            }
        });
    }

}
