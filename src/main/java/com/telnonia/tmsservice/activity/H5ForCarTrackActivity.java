/*
 * Shows a web page in a WebView, using the URL, title and order id passed as intent extras, and
 * lets back navigation walk the page's history before closing the screen. createContentView
 * inflates the layout, binds the annotated fields and sizes the status bar spacer. initViews then
 * reads the extras, configures the WebView and loads the URL, so it relies on the fields bound in
 * createContentView. The left button opens RouteCheckActivity with the order id, and
 * onActivityDestroyed tears the WebView down.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.Logger;

/**
 * description：司机车辆轨迹 h5 页面
 */

public class H5ForCarTrackActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.btn_left_button)
    Button leftButton;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Read from the "id" extra and forwarded unchanged as "order_id" when the left button is
     * tapped.
     */
    private String orderId;
    private String url;
    private Dialog loadingDialog2;

    @Override
    public View createContentView() {
        View inflate = View.inflate(this, R.layout.activity_h5_car_track, null);
        ButterKnife.bind(this, inflate);

        // The spacer shows only on API 19 and above, and its height is set to getStatusBarHeight()
        // so the page content starts below the status bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        return inflate;
    }

    @Override
    public void onActivityDestroyed() {
        // Null check covers a destroy that happens before binding; the view is hidden and emptied
        // before destroy() releases it.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
    }

    @Override
    public void initViews() {
        // Both url and title come straight from the extras; no default is applied when either is
        // absent.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        orderId = getIntent().getStringExtra("id");
        getIntent().getIntExtra("status", 0);
        mTvTitle.setText(title);

        // A plain WebChromeClient is installed, so the page's dialogs and progress are handled by
        // default behaviour.
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = mWebView.getSettings();
        // Wide viewport and overview mode together make the page lay out at its declared width and
        // zoom out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        // 设置自定义的 user_agent
        String old_user_aegent = settings.getUserAgentString();
        // The suffix is added to the existing user agent rather than replacing it, so the
        // WebView's own fields stay in the string the server sees.
        settings.setUserAgentString(old_user_aegent + "/tmscustomer_android");

        // Setting any WebViewClient keeps link navigation inside this WebView; these overrides
        // only log.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.debug("onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug("onPageFinished: " + url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("shouldOverrideUrlLoading: " + url);

                // The base implementation returns false, so the WebView loads the new URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // JavaScript is switched on before loadUrl so the page's scripts run on the first load.
        settings.setJavaScriptEnabled(true);
        Logger.debug("H5 url: " + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and finishes the activity only when no
        // earlier page is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * One handler serves both ids; the back control reuses onBackPressed so it follows the same
     * history rule as the system back key.
     */
    @OnClick({R.id.rl_back, R.id.btn_left_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;

            case R.id.btn_left_button:
                // Opens the route screen for the order taken from the "id" extra.
                Intent intent = new Intent(this, RouteCheckActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
                break;
        }
    }
}
