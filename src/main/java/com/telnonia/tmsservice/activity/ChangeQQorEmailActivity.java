/*
 * Edits one text value supplied by the caller and hands it back as the result extra "changeInfo".
 * The intent extras set the mode: "isEmail" turns on email checking, and without it input is
 * limited to numbers. "hintContent" becomes both the title and the hint, and "textContent"
 * pre-fills the field. Pressing back finishes without setting a result, while the complete view
 * checks the text and returns it with RESULT_OK.
 */
package com.telnonia.tmsservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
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
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

// 更改QQ或邮箱页面
public class ChangeQQorEmailActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_compelete)
    TextView mTvComplete;
    @BindView(R.id.et_change_info)
    EditText mEtChangeInfo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Released in onActivityDestroyed so that the bound views are cleared.
     */
    private Unbinder unbinder;

    @Override
    public View createContentView() {
        View inflate = View.inflate(this, R.layout.activity_change_qqor_email, null);
        unbinder = ButterKnife.bind(this, inflate);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return inflate;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    /**
     * Set from the intent in initViews, and chooses between numeric input and the email check.
     */
    private boolean isEmail;

    @Override
    public void initViews() {
        isEmail = getIntent().getBooleanExtra("isEmail", false);
        if (!isEmail) {
            // Outside email mode the keyboard and input are limited to numbers.
            mEtChangeInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        String hintContent = getIntent().getStringExtra("hintContent");
        // One string is used for both the title and the hint; when it is absent, the layout's own
        // text stays.
        if (hintContent != null) {
            mTvTitle.setText(hintContent);
            mEtChangeInfo.setHint(hintContent);
        }
        String textContent = getIntent().getStringExtra("textContent");
        if (!TextUtil.isEmpty(textContent)) {
            mEtChangeInfo.setText(textContent);
            // Puts the cursor after the pre-filled text so the user can keep typing.
            mEtChangeInfo.setSelection(textContent.length());
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_compelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_compelete:
                String str = mEtChangeInfo.getText().toString();
                if (TextUtil.isEmpty(str)) {
                    ToastUtils.show(App.getContext(), getString(R.string.please_input_content));
                    return;
                }
                if (isEmail) {
                    if (!str.contains("@") || !str.contains(".")) {
                        ToastUtils.show(App.getContext(), getString(R.string.wrong_email));
                        return;
                    }
                }
                // The result reuses the launching intent, so the caller gets back its own extras
                // plus "changeInfo".
                Intent intent = getIntent();
                intent.putExtra("changeInfo", str);
                // The back path never calls setResult, so the caller sees Android's default
                // RESULT_CANCELED there.
                setResult(Activity.RESULT_OK, intent);
                hideKeyboard();
                finish();
                break;
        }
    }
}
