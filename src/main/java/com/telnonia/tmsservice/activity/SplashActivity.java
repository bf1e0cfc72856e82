package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telnonia.tmsservice.AppConstants;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.f.AgreementDialog;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

/**
 * Describe: 欢迎页
 */
public class SplashActivity extends BaseActivity {

    /** 用户隐私弹窗 */
    private AgreementDialog privacyDialog;

    /**
     * Bound to the main looper, so the delayed launch of HomeActivity runs on the UI thread.
     */
    private Handler handler;

    @Override
    public View createContentView() {
        return View.inflate(this, R.layout.activity_welcome, null);
    }

    @Override
    public void initViews() {

        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 is the only message this handler acts on. It opens the home screen and
                // closes the splash screen so Back does not return to it.
                if (msg.what == 1) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
            }
        };
        checkPrivacy();
    }

    private void checkPrivacy() {
        // The stored flag defaults to false, so a fresh install always sees the privacy dialog.
        boolean goHome = SharedPrefsUtil.getBoolean2(this, AppConstants.AgreementKeys.firstAgreement, false);
        if (!goHome){
            // The dialog is created once and reused if checkPrivacy runs again.
            if (null == privacyDialog){
                privacyDialog = new AgreementDialog(this, new AgreementDialog.AgreementDialogListener() {
                    @Override
                    public void onChoice(int type) {
                        // Any choice other than 1 ends the whole process, so the app cannot be
                        // used without agreeing.
                        if (type==1){ // 同意
                            privacyDialog.dismiss();
                            // The flag is saved before the jump to home, so later launches skip
                            // the dialog.
                            SharedPrefsUtil.putBoolean(SplashActivity.this, AppConstants.AgreementKeys.firstAgreement, true);
                            handler.sendEmptyMessageDelayed(1,1000);
                        }else {
                            System.exit(0);
                        }
                    }
                });
            }
            privacyDialog.show();
        }else { // 直接进入主页
            handler.sendEmptyMessageDelayed(1,1000);
        }
    }
}
