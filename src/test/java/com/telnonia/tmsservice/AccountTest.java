package com.telnonia.tmsservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.google.gson.JsonObject;
import com.telnonia.tmsservice.activity.ChangePswActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.ForgetPswActivity;
import com.telnonia.tmsservice.activity.H5Activity;
import com.telnonia.tmsservice.activity.HomeActivity;
import com.telnonia.tmsservice.activity.LoginByDynamicCodeActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.RegistActivity;
import com.telnonia.tmsservice.activity.RegisterSuccessActivity;
import com.telnonia.tmsservice.activity.SetPassWordActivity;
import com.telnonia.tmsservice.activity.SettingActivity;
import com.telnonia.tmsservice.custom.IpUtils;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.fragment.TabOrderListFragment;
import com.telnonia.tmsservice.utils.Md5Util;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import backend.Store;

public class AccountTest extends AppTestBase {

    /** Waits until the backend has received n calls of the action in all, then lets the replies arrive. */
    private void awaitCalls(String action, int n) {
        waitFor(action, () -> countCalls(action) >= n);
        idleNetwork();
    }

    /** As a guest: the orders tab's login button opens the password login. */
    private LoginByPswActivity openLogin() {
        HomeActivity home = launch(HomeActivity.class, null);
        click(home, R.id.rl_order);
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TabOrderListFragment)
                .findFirst().get().getView().findViewById(R.id.tv_login).performClick();
        return follow(home, LoginByPswActivity.class);
    }

    private SettingActivity openSetting(HomeActivity home) {
        click(home, R.id.rl_mine);
        click(home, R.id.rl_setting);
        SettingActivity setting = follow(home, SettingActivity.class);
        awaitCalls("V1Indexs.WuliuLoginByTokenGetStatus", 1);
        return setting;
    }

    /** Taps the dialog's button and lets the main looper run. */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the captcha and SMS step of a screen and returns the code the backend sent. */
    private String sendCode(Activity screen, int button, String phone, int type) {
        int before = countCalls("index/verifygeet");
        click(screen, button);
        awaitCalls("index/verifygeet", before + 1);
        return backend.store.smsCodes.get(phone + "/" + type);
    }

    @Test
    public void logInWithPassword() {
        LoginByPswActivity login = openLogin();
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_paw, "12345");
        click(login, R.id.tv_login);
        assertEquals(login.getString(R.string.psw_wrong), latestToast());
        type(login, R.id.et_paw, "654321");
        click(login, R.id.tv_login);
        awaitCalls("Indexs.LoginByPwd", 1);
        assertEquals("账号或密码错误", latestToast());

        type(login, R.id.et_paw, "123456");
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        assertEquals(2, countCalls("Indexs.LoginByPwd"));
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_success)));
        assertEquals(2, SharedPrefsUtil.getInt2(login, "user_type", -1));
        assertEquals("1", SharedPrefsUtil.getString2(login, "salesman_id", null));
        assertEquals("顺达物流有限公司", SharedPrefsUtil.getString2(login, "company_name", null));
        assertEquals(Md5Util.md5("123456"), SharedPrefsUtil.getString2(login, "password", null));
        String key = String.valueOf(SharedPrefsUtil.getInt2(login, "mRandom", -1));
        assertEquals("2", backend.store.sessions.get(key));
    }

    @Test
    public void logInWithSmsCode() {
        LoginByPswActivity login = openLogin();
        click(login, R.id.tv_dynamic_code_login);
        LoginByDynamicCodeActivity screen = follow(login, LoginByDynamicCodeActivity.class);
        type(screen, R.id.et_phone_num, "1380000");
        click(screen, R.id.iv_get_code);
        assertEquals(screen.getString(R.string.please_input_phone), latestToast());
        idleNetwork();
        assertEquals(0, countCalls("index/captcha"));

        type(screen, R.id.et_phone_num, "13800000003");
        String code = sendCode(screen, R.id.iv_get_code, "13800000003", 2);
        assertEquals("59" + screen.getString(R.string.forgetpsw_timecount), text(screen.getWindow().getDecorView(), R.id.iv_get_code));
        click(screen, R.id.iv_get_code);
        idleNetwork();
        assertEquals(1, countCalls("index/captcha"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(screen.getString(R.string.getcode), text(screen.getWindow().getDecorView(), R.id.iv_get_code));

        type(screen, R.id.et_dynamic_code, code);
        click(screen, R.id.tv_login);
        waitFor("login", screen::isFinishing);
        assertEquals(IpUtils.getIpAddress(), Store.str(backend.store.get("users", "user_id", "3"), "ip"));
        assertEquals(3, SharedPrefsUtil.getInt2(screen, "user_type", -1));
        assertEquals("1", SharedPrefsUtil.getString2(screen, "driver_id", null));
        assertEquals("1", SharedPrefsUtil.getString2(screen, "company_id", null));
        assertNull(backend.store.smsCodes.get("13800000003/2"));
    }

    @Test
    public void register() {
        LoginByPswActivity login = openLogin();
        click(login, R.id.tv_fast_regist);
        RegistActivity regist = follow(login, RegistActivity.class);
        type(regist, R.id.et_phone_num, "13800000001");
        click(regist, R.id.tv_get_code);
        awaitCalls("Indexs.RegisterValidatePhone", 1);
        assertEquals("该手机号已注册", latestToast());
        assertEquals(0, countCalls("index/captcha"));

        type(regist, R.id.et_phone_num, "13900000009");
        type(regist, R.id.et_dynamic_code, sendCode(regist, R.id.tv_get_code, "13900000009", 1));
        click(regist, R.id.tv_hytwl_protocol);
        Intent page = shadowOf(regist).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.loginAgreementUrl, page.getStringExtra("url"));
        click(regist, R.id.ll_select_button);
        assertFalse(regist.findViewById(R.id.tv_regist).isSelected());
        click(regist, R.id.tv_regist);
        assertEquals("请勾选用户服务协议", latestToast());
        click(regist, R.id.ll_select_button);
        click(regist, R.id.tv_regist);
        awaitCalls("Indexs.SmsValidate", 1);

        SetPassWordActivity setPsw = follow(regist, SetPassWordActivity.class);
        assertEquals("13900000009", text(setPsw.getWindow().getDecorView(), R.id.tv_phone_num));
        type(setPsw, R.id.et_set_paw, "abc123");
        type(setPsw, R.id.et_set_paw_again, "abc124");
        click(setPsw, R.id.tv_regist);
        assertEquals(setPsw.getString(R.string.not_same_psw), latestToast());
        type(setPsw, R.id.et_set_paw_again, "abc123");
        // the code has run out meanwhile: the refusal is shown and the screen stays
        String sent = backend.store.smsCodes.remove("13900000009/1");
        click(setPsw, R.id.tv_regist);
        awaitCalls("Indexs.Register", 1);
        assertEquals("验证码错误", latestToast());
        assertFalse(setPsw.isFinishing());
        backend.store.smsCodes.put("13900000009/1", sent);
        click(setPsw, R.id.tv_regist);
        awaitCalls("Indexs.Register", 2);
        JsonObject user = backend.store.find("users", "phone", "13900000009");
        assertEquals(Md5Util.md5("abc123"), Store.str(user, "pwd"));
        assertEquals(0, Store.num(user, "user_type"));

        RegisterSuccessActivity success = follow(setPsw, RegisterSuccessActivity.class);
        waitFor("login of the new account", () -> backend.store.sessions.containsValue(Store.str(user, "user_id")));
        click(success, R.id.tv_auth);
        assertTrue(success.isFinishing() && regist.isFinishing() && login.isFinishing());
        Intent auth = shadowOf(success).getNextStartedActivity();
        assertEquals(CompleteInfoActivtiy.class.getName(), auth.getComponent().getClassName());
        assertTrue(auth.getBooleanExtra("isFirst", false) && auth.getBooleanExtra("isFromRegister", false));
    }

    @Test
    public void resetForgottenPassword() {
        LoginByPswActivity login = openLogin();
        click(login, R.id.tv_forget_paw);
        ForgetPswActivity forget = follow(login, ForgetPswActivity.class);
        type(forget, R.id.et_phone_num, "13800000002");
        type(forget, R.id.et_dynamic_code, sendCode(forget, R.id.iv_get_code, "13800000002", 3));
        click(forget, R.id.tv_next_step);
        awaitCalls("Indexs.SmsValidate", 1);

        ChangePswActivity change = follow(forget, ChangePswActivity.class);
        assertEquals(View.GONE, change.findViewById(R.id.ll_old_psw).getVisibility());
        type(change, R.id.et_set_paw, "newpass1");
        type(change, R.id.et_set_paw_again, "newpass1");
        click(change, R.id.tv_regist);
        awaitCalls("Indexs.UpdatePassword", 1);
        assertEquals(change.getString(R.string.set_psw_success), latestToast());
        assertTrue(change.isFinishing());

        LoginByPswActivity again = follow(change, LoginByPswActivity.class);
        type(again, R.id.et_account, "13800000002");
        type(again, R.id.et_paw, "newpass1");
        click(again, R.id.tv_login);
        waitFor("login with the new password", again::isFinishing);
        assertEquals(2, SharedPrefsUtil.getInt2(again, "user_type", -1));
    }

    @Test
    public void changePasswordWhileLoggedIn() {
        SettingActivity setting = openSetting(loginAs("13800000001"));
        click(setting, R.id.rl_change_psw);
        ChangePswActivity change = follow(setting, ChangePswActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_old_psw).getVisibility());
        type(change, R.id.et_old_paw, "111111");
        type(change, R.id.et_set_paw, "abc123");
        type(change, R.id.et_set_paw_again, "abc123");
        click(change, R.id.tv_regist);
        assertEquals(change.getString(R.string.wrong_old_psw), latestToast());
        idleNetwork();
        assertEquals(0, countCalls("Indexs.UpdatePasswordApp"));

        type(change, R.id.et_old_paw, "123456");
        click(change, R.id.tv_regist);
        awaitCalls("Indexs.UpdatePasswordApp", 1);
        assertEquals(change.getString(R.string.set_psw_success), latestToast());
        assertTrue(change.isFinishing());
        assertEquals(Md5Util.md5("abc123"), Store.str(backend.store.get("users", "user_id", "1"), "pwd"));
    }

    @Test
    public void statusLineAndLogOut() {
        HomeActivity home = loginAs("13800000001");
        SettingActivity setting = openSetting(home);
        assertEquals("已认证", text(setting.getWindow().getDecorView(), R.id.tv_auth_status));
        assertEquals(View.GONE, setting.findViewById(R.id.rl_unbind).getVisibility());
        backend.store.get("companies", "company_id", "1").addProperty("status", 0);
        click(setting, R.id.rl_back);
        setting = openSetting(home);
        assertEquals("审核中", text(setting.getWindow().getDecorView(), R.id.tv_auth_status));

        String token = SharedPrefsUtil.getString2(home, "token", null);
        click(setting, R.id.tv_logout);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertTrue(setting.isFinishing());
        awaitCalls("Indexs.Logout", 1);
        assertFalse(backend.store.sessions.containsKey(token));
        assertEquals(-1, SharedPrefsUtil.getInt2(home, "mRandom", 0));
        assertEquals(View.GONE, home.findViewById(R.id.rl_setting).getVisibility());
        assertEquals(home.getString(R.string.mine_title), text(home.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void driverUnbinds() {
        HomeActivity home = loginAs("13800000003");
        SettingActivity setting = openSetting(home);
        click(setting, R.id.rl_unbind);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        awaitCalls("V1Driver.Unbind", 1);
        assertTrue(backend.calls.stream().anyMatch(c -> c.startsWith("V1Driver.Unbind ") && c.contains("driver_id=1")));
        assertNull(Store.str(backend.store.get("drivers", "driver_id", "1"), "company_id"));
        assertTrue(setting.isFinishing());
        awaitCalls("Indexs.Logout", 1);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.login_again_unbind_warm), text(again.getWindow().getDecorView(), R.id.tv_content));
        tap(again, R.id.tv_login_again);
        follow(home, LoginByPswActivity.class);
    }

    @Test
    public void salesmanUnbinds() {
        SettingActivity setting = openSetting(loginAs("13800000002"));
        click(setting, R.id.rl_unbind);
        tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        awaitCalls("V1Salesman.Unbind", 1);
        assertNull(Store.str(backend.store.get("salesmen", "salesman_id", "1"), "company_id"));
        assertEquals("1", Store.str(backend.store.get("drivers", "driver_id", "1"), "company_id"));
    }
}
