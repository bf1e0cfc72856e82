/*
 * Shows the settings screen, whose labels, visible rows and click targets depend on the user_type
 * stored in shared preferences, and fetches the account status from the server to fill the status
 * label. It registers on the default EventBus when the view is built and unregisters on destroy,
 * so a RefreshAuthStatusEvent posted elsewhere reloads the status while this screen exists. Three
 * dialogs are kept in fields: an authentication prompt, an unbind confirmation that calls a server
 * endpoint, and a logout confirmation. The last two post BooleanPair events and close the screen,
 * and all three are dismissed and dropped in onActivityDestroyed.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.UnbindBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.RefreshAuthStatusEvent;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：设置中心界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_base_info)
    RelativeLayout mRlBaseInfo;
    @BindView(R.id.rl_account)
    RelativeLayout mRlAccount;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.rl_change_psw)
    RelativeLayout mRlChangePsw;
    @BindView(R.id.rl_auth_status)
    RelativeLayout mRlAuthStatus;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.rl_unbind)
    RelativeLayout mRlUnbind;
    @BindView(R.id.tv_auth_status)
    TextView mTvAuthStatus;
    @BindView(R.id.tv_auth_name)
    TextView mTvAuthName;

    /**
     * unbindView and quitView hold the inflated content for their dialogs; each is built when its
     * dialog is created.
     */
    private Dialog unbindDialog;
    private View unbindView;
    private Dialog quitDialog;
    private View quitView;
    private int userType; // 2：业务员 3：司机
    private Dialog authDialog;
    /**
     * Read from the "status" preference on each account-row tap.
     */
    private int accountStatus;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_setting, null);
        ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        // Must stay paired with the unregister in onActivityDestroyed. EventBus throws if this
        // object is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // Each dialog is dismissed if it is still showing, then its field is cleared before the
        // activity goes away.
        if (authDialog != null) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }
        if (unbindDialog != null) {
            if (unbindDialog.isShowing()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
        if (quitDialog != null) {
            if (quitDialog.isShowing()) {
                quitDialog.dismiss();
            }
            quitDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it may touch views. Each event starts a new status request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshAuthStatusEvent event) {
        loadAuthStatus();
    }

    @Override
    public void initViews() {
        // A missing user_type reads as 0, which is handled like 1: generic info title, account row
        // shown, unbind row hidden. Types 2 and 3 get their own titles, and any other value falls
        // to the driver title.
        userType = SharedPrefsUtil.getInt2(this, "user_type", 0);
        if (userType == 0 || userType == 1) {
            mTvAuthName.setText(getString(R.string.complete_info_title));
        }else if (userType == 2) {
            mTvAuthName.setText(getString(R.string.complete_salesman));
            // For type 2, this text is replaced when the status request started below returns.
            mTvAuthStatus.setText(getString(R.string.check_complete));
        } else {
            mTvAuthName.setText(getString(R.string.complete_driver));
        }
        mRlAccount.setVisibility(userType == 0||userType==1? View.VISIBLE : View.GONE);
        mRlUnbind.setVisibility(userType == 0||userType==1 ? View.GONE : View.VISIBLE);
        // statusArray must be loaded before loadAuthStatus, because the response callback indexes
        // it at 0, 1 and 2. The array therefore needs at least three entries.
        statusArray = getResources().getStringArray(R.array.orderFragment_status);
        loadAuthStatus();
    }

    private String[] statusArray;

    private void loadAuthStatus() {
        // A missing mRandom is sent as -1.
        int mRandom = SharedPrefsUtil.getInt2(this, "mRandom", -1);
        PostRequest<String> request = OkGo.<String>post(ApiUrls.loginByTokenStatusUrl)
                .params("key",mRandom);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String response) {
                Logger.debug("当前账号状态: " + response);
                com.telnonia.tmsservice.bean.ResponseBean responseBean =
                        App.getGson().fromJson(response, com.telnonia.tmsservice.bean.ResponseBean.class);
                // Status codes map to labels: 5, 6 and 11 give statusArray[0]; 10 gives the
                // unauthenticated string; 20 and 25 give statusArray[2]; 0 and every other code
                // give statusArray[1]. For example, a code of 25 shows statusArray[2].
                int status = responseBean.getData().getCode();
                switch (status){
                    case 5:
                    case 6:
                    case 11:
                        mTvAuthStatus.setText(statusArray[0]);
                        break;
                    case 10:
                        mTvAuthStatus.setText(getString(R.string.unauthenticated));
                        break;
                    case 20:
                    case 25:
                        mTvAuthStatus.setText(statusArray[2]);
                        break;
                    case 0:
                        mTvAuthStatus.setText(statusArray[1]);
                        break;
                    default:
                        mTvAuthStatus.setText(statusArray[1]);
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.rl_base_info,
            R.id.rl_account, R.id.rl_change_psw, R.id.rl_auth_status, R.id.tv_logout, R.id.rl_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_base_info:
                startActivity(new Intent(this, BaseInfoActivity.class));
                break;
            case R.id.rl_account:
                // This check uses the status stored in preferences, not the code just fetched by
                // loadAuthStatus. A value of 10 opens the authentication prompt instead of the
                // account screen.
                accountStatus = SharedPrefsUtil.getInt2(this, "status", 0);
                if (accountStatus == 10){
                    showAuthDialog();
                } else {
                    startActivity(new Intent(this, AccountActivity.class));
                }
                break;
            case R.id.rl_change_psw:{
                Intent intent = new Intent(this, ChangePswActivity.class);
                intent.putExtra("isFromSettingActivity",true);
                startActivity(intent);
                break;
            }
            case R.id.rl_auth_status:
                // Type 1 opens the info screen with onlylook and type 0 with isFirst. Types 2 and
                // 3 open their own edit screens with their flags, and any other type does nothing
                // on this tap.
                if (userType == 0 || userType == 1) {
                    Intent intent = new Intent(this, CompleteInfoActivtiy.class);
                    if (userType == 1) {
                        intent.putExtra("onlylook", true);
                    } else if (userType == 0) {
                        intent.putExtra("isFirst", true);
                    }
                    startActivity(intent);
                } else if (userType == 2) {
                    Intent intent = new Intent(this, AddOrEditSalesManActivity.class);
                    intent.putExtra("from_mineFragment", true);
                    startActivity(intent);
                } else if (userType == 3) {
                    Intent intent = new Intent(this, AddOrEditDriverActivity.class);
                    intent.putExtra("isDriver", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_logout:
                showQuitDialog();
                break;
            case R.id.rl_unbind:
                showUnbindDialog();
                break;
            default:
                break;
        }
    }
    private void showAuthDialog(){
        // Returns early if the dialog is already visible, so a quick second tap cannot stack a
        // second one. The dialog object is reused, but its content view is rebuilt on every show.
        if (authDialog != null && authDialog.isShowing()) {
            return;
        }
        if (authDialog == null) {
            authDialog = new Dialog(this, R.style.myDialogStyle);
        }
        Window window = authDialog.getWindow();
        window.setContentView(createAuthDialogView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        authDialog.show();
    }
    private View createAuthDialogView(){
        View view = View.inflate(this,R.layout.dialog_authentication,null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        String name = getString(R.string.warm_unauthenticated);
        tv_confirm.setText(getString(R.string.goto_authentication));
        TextView tv_cotent = view.findViewById(R.id.tv_content);
        tv_cotent.setText(name);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        // Confirm opens CompleteInfoActivtiy with isFirst, the same target a type 0 user reaches
        // from the auth-status row, then dismisses the prompt.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this,CompleteInfoActivtiy.class);
                intent.putExtra("isFirst",true);
                startActivity(intent);
                authDialog.dismiss();
            }
        });
        return view;
    }

    private void showUnbindDialog() {
        if (unbindDialog != null && unbindDialog.isShowing()) {
            return;
        }
        // The dialog and its view are built only once. Later calls just show it again, since
        // cancel dismisses without clearing the field.
        if (unbindDialog == null) {
            unbindDialog = new Dialog(this, R.style.myDialogStyle);
            createUnbindDialogView();
            Window window = unbindDialog.getWindow();
            window.setContentView(unbindView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        unbindDialog.show();
    }

    private void createUnbindDialogView() {
        unbindView = View.inflate(this, R.layout.dialog_unbind, null);
        unbindView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindDialog.dismiss();
            }
        });
        TextView confirm = (TextView) unbindView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 calls the driver endpoint with driver_id, and type 2 calls the salesman
                // endpoint with salesman_id. An id missing from preferences is put into the map as
                // null.
                String requestUrl = userType == 3 ? ApiUrls.driverUnbindUrl : ApiUrls.salesmanUnbindUrl;
                HashMap<String, String> map = new HashMap<>();
                if (userType == 2) {
                    String salesmanId = SharedPrefsUtil.getString2(SettingActivity.this, "salesman_id", null);
                    map.put("salesman_id", salesmanId);
                } else {
                    String driverId = SharedPrefsUtil.getString2(SettingActivity.this, "driver_id", null);
                    map.put("driver_id", driverId);
                }

                PostRequest<String> request = OkGo.<String>post(requestUrl)
                        .params(map);
                request.execute(new RequestCallback(SettingActivity.this) {
                    @Override
                    public void onDataLoaded(String response) {
                        Logger.debug("解绑承运商: " + response);
                        UnbindBean unbindBean = App.getGson().fromJson(response, UnbindBean.class);
                        int code = unbindBean.getData().getCode();
                        // Only a code of 0 posts BooleanPair(true, false), closes the dialog and
                        // finishes. Any other code leaves the dialog open.
                        if (code == 0) {
                            EventBus.getDefault().post(new BooleanPair(true,false));
                            unbindDialog.dismiss();
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void showQuitDialog() {
        if (quitDialog != null && quitDialog.isShowing()) {
            return;
        }
        // quitDialog is null again after a cancel, so that case rebuilds both the dialog and its
        // view here.
        if (quitDialog == null) {
            quitDialog = new Dialog(this, R.style.myDialogStyle);
            createQuitDialogView();
            Window window = quitDialog.getWindow();
            window.setContentView(quitView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        quitDialog.show();
    }

    private void createQuitDialogView() {
        // Reuses the dialog_call_phone layout, replacing its content text with the logout warning
        // and setting the confirm label.
        quitView = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView contentTV = (TextView) quitView.findViewById(R.id.tv_content);
        contentTV.setText(getString(R.string.quit_app_warm));

        quitView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field here means the next logout tap builds a fresh dialog and
                // view, unlike the unbind dialog, which is reused.
                quitDialog.dismiss();
                quitDialog = null;
            }
        });
        TextView confirm = (TextView) quitView.findViewById(R.id.tv_confirm);
        confirm.setText(getString(R.string.confirm));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts BooleanPair(true, true), which differs from the unbind success event only
                // in its second value, then dismisses and finishes.
                EventBus.getDefault().post(new BooleanPair(true,true));
                quitDialog.dismiss();
                finish();
            }
        });
    }

}
