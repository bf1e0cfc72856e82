/*
 * Shows a web page from the "url" extra in a WebView. When an order bean or the isFromOrderReturn
 * flag is passed, it also shows a row of up to three buttons. initViews picks the button labels
 * from the order or return-bill status, and onClick sends each button to a dialog, another screen
 * or an upload based on the current orderStatus and returnStatus. The optional bottom button runs
 * checkAuthStatus, which fetches the account state and may open the send-price dialog with its
 * 60-second countdown that ends in submitPrice. A return-bill photo goes through startTakePhoto,
 * then onActivityResult uploads the file, then uploadReturnBill. Dialogs are built lazily and
 * released in onDestroy.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.RobHistoryAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CarrierInfoBean;
import com.telnonia.tmsservice.bean.OrderInfoBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.RobHistoryBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.BooleanPair;
import com.telnonia.tmsservice.event.LoginEvent;
import com.telnonia.tmsservice.event.QuoteSentEvent;
import com.telnonia.tmsservice.event.VisibleHolder;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 加载H5页面的Activity
 */
public class H5Activity extends BaseActivity implements View.OnClickListener{

    private LinearLayout statusBarLayout;
    private WebView webView;
    private LinearLayout emptyView;
    private TextView bottomButton;
    private TextView titleView;
    /**
     * Starts as the order status from the bean, or 7 on the return-bill screen. checkAuthStatus
     * later overwrites it with the account status code. onClick, createExamineView and
     * createAuthView all branch on whatever value it holds at the moment they run.
     */
    private int orderStatus;
    private RelativeLayout orderLineLayout;
    private TextView remainingTimeView;
    private Dialog examineDialog;
    private Dialog authDialog;
    private Dialog sendPriceDialog;
    private View rootView;
    private EditText priceEditText;
    private TextView sendPriceButton;
    /**
     * Main-thread handler that runs countDownRunnable and remainingTimeRunnable. onDestroy clears
     * its queue and sets it to null, which is why the dismiss listener and remainingTimeRunnable
     * check it for null before use.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the send-price button. countDownRunnable decrements it before drawing. Both
     * the runnable and the dialog's dismiss listener put it back to 60, so each new dialog starts
     * from a full minute.
     */
    private int countDownSeconds = 60;
    private TextView leftButton;
    private TextView midButton;
    private TextView rightButton;
    /**
     * Read from preferences in checkAuthStatus, with -1 when absent. Only the account code 10
     * branch looks at it.
     */
    private int userType; // 用户类型
    /**
     * Absolute deadline in epoch milliseconds. remainingTimeRunnable subtracts
     * System.currentTimeMillis() from it on every tick.
     */
    private long deadline;
    private Dialog quotationDialog;
    private String url;
    /**
     * Replaced with a newly inflated view on every loadQuotationHistory call, and then set as the
     * quotation dialog's content.
     */
    private View quotationView;
    private RecyclerView priceHistoryList;
    private OrderInfoBean.DataBeanX.DataBean.OrderListBean orderBean;
    private Dialog remarkDialog;
    private Dialog cancelOrderDialog;
    private Dialog invalidRemarkDialog;
    /**
     * Picture URL returned by the file upload in onActivityResult. uploadReturnBill sends it and,
     * on success, copies it into the order bean.
     */
    private String returnBillUrl;
    /**
     * Return-bill state. A value of 0 or 1 makes the right button show the existing bill, and 2
     * gives it the upload-again label. Any other value keeps the plain upload label.
     * uploadReturnBill sets it to 0 after a successful upload.
     */
    private int returnStatus;
    /**
     * Filled in onClick just before the camera opens, from the bean when one was passed and
     * otherwise from intent extras. The upload result comes back later, so uploadReturnBill reads
     * orderId from this field.
     */
    private String orderId;
    private String userId;

    @Override
    public View createContentView() {
        // Registration here pairs with the unregister in onDestroy. onMessage only receives
        // LoginEvent while the activity is registered.
        EventBus.getDefault().register(this);
        rootView = View.inflate(this, R.layout.activity_h5,null);
        statusBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_status_bar);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty_view);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        bottomButton = (TextView) rootView.findViewById(R.id.tv_bottom);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        remainingTimeView = (TextView) rootView.findViewById(R.id.tv_remaining_time);
        rightButton = (TextView) rootView.findViewById(R.id.tv_right_button);
        midButton = (TextView) rootView.findViewById(R.id.tv_mid_button);
        leftButton = (TextView) rootView.findViewById(R.id.tv_left_button);
        orderLineLayout = (RelativeLayout) rootView.findViewById(R.id.rl_order_line);
        RelativeLayout backLayout = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the activity; unlike onBackPressed it does not step back through the
                // web history first.
                finish();
            }
        });
        // 沉浸式状态栏
        statusBarLayout.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        // On KitKat and later the spacer view is made visible and sized to getStatusBarHeight(),
        // so the title bar starts below the status bar. On older versions the spacer stays hidden
        // and keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarLayout.getLayoutParams();
            params.height = getStatusBarHeight();
            statusBarLayout.setLayoutParams(params);
        }
        return rootView;
    }

    @Override
    public void initViews() {
        url = getIntent().getStringExtra("url");
        Logger.debug("H5Activity加载的url:" + url);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        // The bottom button is shown only when the caller asks for it. Its click listener is
        // attached further down only in that case.
        boolean showRobButton = getIntent().getBooleanExtra("showRobButton", false);
        bottomButton.setVisibility(showRobButton ? View.VISIBLE : View.GONE);
        orderBean = (OrderInfoBean.DataBeanX.DataBean.OrderListBean) getIntent().getSerializableExtra("orderBean");
        boolean isFromOrderReturn = getIntent().getBooleanExtra("isFromOrderReturn",false);
        // A bean with status 7 uses the return-bill layout, with returnStatus taken from the bean,
        // and any other bean status uses setupOrderButtons. Without a bean, isFromOrderReturn
        // alone selects the return-bill layout. In that case return_status comes from the extras
        // and defaults to 0, which labels the right button for viewing the bill.
        if(null != orderBean){
            if(orderBean.getStatus() == 7){
                returnStatus = orderBean.getReturnbill_status();
                setupReturnBillButtons();
            }else{
                setupOrderButtons();
            }
        }else if(isFromOrderReturn){
            returnStatus = getIntent().getIntExtra("return_status",0);
            setupReturnBillButtons();
        }
        // The button row appears when an order bean was passed or the return-bill buttons were
        // set up from extras.
        orderLineLayout.setVisibility(null == orderBean && !isFromOrderReturn ? View.GONE : View.VISIBLE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // A main-frame page or HTTP error, or any SSL error, swaps the page for the empty
                // view and also hides the bottom button and the button row.
                if(request.isForMainFrame()){
                    showErrorView(true);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                if(request.isForMainFrame()){
                    showErrorView(true);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                showErrorView(true);
            }
        });
        // JavaScript and DOM storage are turned on so the page can run scripts and use web
        // storage. Overview mode zooms a wide page out to fit the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        webView.loadUrl(url);
        // Checked after the visibility was set from the showRobButton extra. A hidden bottom
        // button never gets a listener, so checkAuthStatus cannot run from it.
        if(bottomButton.getVisibility() == View.VISIBLE){
            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkAuthStatus();
                }
            });
        }
    }

    /**
     * Forces orderStatus to 7 whatever status the bean had. onClick then sends the left button to
     * the quotation history, the middle one to the car track, and the right one to the bill viewer
     * or the camera. All three buttons are made visible, and the row itself is shown by initViews.
     */
    private void setupReturnBillButtons() {
        orderStatus = 7;
        rightButton.setVisibility(View.VISIBLE);
        midButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(getString(R.string.quotation_history));
        midButton.setText(getString(R.string.car_track));
        rightButton.setText(getString(R.string.updata_return_bill));
        String buttonText = getString(R.string.updata_return_bill);
        // The right label depends on returnStatus. For example, 2 gives the upload-again text, 0
        // or 1 the view text, and any other value keeps the upload text assigned two lines above.
        if(returnStatus == 1 || returnStatus == 0){
            buttonText = getString(R.string.look_return_bill);
        }else if(returnStatus == 2){
            buttonText = getString(R.string.updata_return_bill_again);
        }
        rightButton.setText(buttonText);
        midButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * 展示加载失败界面
     */
    private void showErrorView(boolean show){
        // With true, the empty view replaces the page, and the bottom button and the button row
        // are hidden too. With false, only the page and the empty view swap back, and the two
        // buttons keep whatever visibility they had.
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        webView.setVisibility(show ? View.GONE : View.VISIBLE);
        if(show){
            bottomButton.setVisibility(View.GONE);
            orderLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the buttons for statuses 4 to 9. Only 5 and 8 make the left button visible, and only
     * 8 sets a middle label. Any other status keeps the right button visible with its layout text.
     * All three listeners are attached whatever the status, and onClick decides what each one
     * does.
     */
    private void setupOrderButtons() {
        orderStatus = orderBean.getStatus();
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.INVISIBLE);
        // Status 4 only relabels the right button for the quotation history; onClick opens the
        // quotation dialog for it. The middle button is hidden for this status further down.
        if(orderStatus == 4){
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(getString(R.string.quotation_history));
            rightButton.setTextColor(getResources().getColor(R.color.blue_hytwl));
            rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);
        }else if(orderStatus == 5){
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setText(getString(R.string.arrange_car));
            rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);
            rightButton.setTextColor(getResources().getColor(R.color.blue_hytwl));
        }else if(orderStatus == 6){
            rightButton.setText(getString(R.string.car_info_title));
            rightButton.setTextColor(getResources().getColor(R.color.blue_hytwl));
            rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);
        }else if(orderStatus == 7){
            rightButton.setText(getString(R.string.car_track));
            rightButton.setTextColor(getResources().getColor(R.color.blue_hytwl));
            rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);
        }else if(orderStatus == 8){
            leftButton.setVisibility(View.VISIBLE);
            midButton.setVisibility(View.VISIBLE);
            midButton.setText(getString(R.string.look_return_bill));
            leftButton.setText(getString(R.string.quotation_history));
            rightButton.setText(getString(R.string.follow_history));
            rightButton.setTextColor(getResources().getColor(R.color.blue_hytwl));
            rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);
        }else if(orderStatus == 9){
            rightButton.setText(getString(R.string.close_remark));
            rightButton.setTextColor(getResources().getColor(R.color.blue_hytwl));
            rightButton.setBackgroundResource(R.drawable.shap_blue_stroke_3);
        }
        int driver_order_type = orderBean.getDriver_order_type();
        // The middle button is hidden for driver order type 2 or status 4, and shown otherwise.
        // For example, status 6 with type 1 leaves it visible, and onClick routes it to the
        // quotation dialog.
        midButton.setVisibility(driver_order_type == 2 || (orderStatus == 4) ? View.GONE : View.VISIBLE);
        midButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    /**
     * 对剩余时间富文本
     */
    private SpannableString buildRemainingTimeText(String time,int day) {
        // Expects text laid out as two-digit day, unit character, two-digit hour, unit character,
        // two-digit minute, unit character. The three number fields are coloured red at [0,2),
        // [3,5) and [6,8). With a three-digit day, span becomes 1 and each range moves right by
        // one. For example, 120 days colours [0,3), [4,6) and [7,9).
        int span = 0;
        if(day >= 100){
            span = 1;
        }
        SpannableString spannableString = new SpannableString(time);
        ForegroundColorSpan colorSpanRed2 = new ForegroundColorSpan(getResources().getColor(R.color.red_hytwl)); //红色
        spannableString.setSpan(colorSpanRed2,0, 2 + span,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_hytwl)),3 + span,5 + span,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_hytwl)),6 + span,8 + span,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 验证账号状态，以决定是否进入抢单界面或在抢单界面显示dialog
     */
    public void checkAuthStatus(){
        // A missing mRandom value, read with default -1, means there is no stored login. In that
        // case the login screen opens and no request is sent.
        final int randomKey = SharedPrefsUtil.getInt2(getApplicationContext(), "mRandom", -1);
        if(-1 == randomKey){
            startActivity(new Intent(getApplicationContext(),LoginByPswActivity.class));
            return;
        }
        userType = SharedPrefsUtil.getInt2(getApplicationContext(), "user_type", -1);
        // The loading indicator is shown before the account-state request is sent.
        showLoading();
        PostRequest request = OkGo.post(ApiUrls.loginByTokenStatusUrl)
                .params("key", randomKey);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String json) {
                Logger.debug("RoadLinesFragment当前账号状态: " + json);
                ResponseBean responseBean = App.getGson().fromJson(json,ResponseBean.class);
                // The account code replaces the order status that the buttons branch on, and is
                // also saved as "status" in preferences. After this call, button clicks follow the
                // account code rather than the order status.
                orderStatus = responseBean.getData().getCode();
                SharedPrefsUtil.putInt(getApplicationContext(),"status", orderStatus);
                // Code 0 opens the send-price dialog. Codes 4, 5, 6, 11, 20 and 25 open the
                // examine dialog. Code 10 is handled by user type, and codes 14 and 15 send the
                // user back to the login screen. Any other code does nothing.
                switch (orderStatus){
                    case 0:
                        showSendPriceDialog();
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 11:
                    case 20:
                    case 25:
                        showExamineDialog();
                        break;
                    case 10:
                        // For code 10, user types 2 and 3 skip the auth dialog, and only a
                        // BooleanPair(true,false) event is posted. Every other type, including the
                        // -1 default, sees the dialog.
                        if(userType != 2 && userType != 3){
                            showAuthDialog();
                            break;
                        }
                        EventBus.getDefault().post(new BooleanPair(true,false));
                        break;
                    case 14:
                    case 15:
                        ToastUtils.show(App.getContext(), getString(R.string.unbind_login));
                        EventBus.getDefault().post(new BooleanPair(true,false));
                        startActivity(new Intent(H5Activity.this, LoginByPswActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示正在认证界面
     */
    private void showExamineDialog() {
        // Returns early while the dialog is already up. The dialog and its view are built once, so
        // the message that createExamineView picks reflects orderStatus at first creation, and
        // later shows reuse that view unchanged.
        if(null != examineDialog && examineDialog.isShowing()){
            return;
        }
        if(null == examineDialog){
            examineDialog = new Dialog(this,R.style.myDialogStyle);
            Window dialogWindow = examineDialog.getWindow();
            dialogWindow.setContentView(createExamineView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        examineDialog.show();
    }

    /**
     * 创建正在认证view
     */
    private View createExamineView() {
        View examineView = View.inflate(this, R.layout.dialog_examine,null);
        String textString = null;
        // Codes 5 and 11 show the waiting text, 20 and 25 the rejection text, and 4 and 6 the
        // status-error text. Any other code leaves textString null, so the content view shows
        // nothing.
        if(orderStatus == 5 || orderStatus == 11){
            textString = getString(R.string.warm_examine);
        }else if(orderStatus == 20 || orderStatus == 25){
            textString = getString(R.string.auth_reject);
        }else if(orderStatus == 4 || orderStatus == 6){
            textString = getString(R.string.master_status_error);
        }
        TextView textView = (TextView) examineView.findViewById(R.id.tv_content);
        textView.setText(textString);
        ImageView closeView = (ImageView) examineView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                examineDialog.dismiss();
            }
        });
        return examineView;
    }

    /**
     * 弹出认证弹窗View
     */
    private void showAuthDialog() {
        // Follows the same build-once pattern as showExamineDialog: an already visible dialog is
        // not shown twice, and the view from createAuthView is reused on later calls.
        if(null != authDialog && authDialog.isShowing()){
            return;
        }
        if(null == authDialog){
            authDialog = new Dialog(this,R.style.myDialogStyle);
            Window dialogWindow = authDialog.getWindow();
            dialogWindow.setContentView(createAuthView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        authDialog.show();
    }

    /**
     * 创建实名认证弹窗
     */
    private View createAuthView() {
        View authView = View.inflate(this, R.layout.dialog_authentication,null);
        TextView cancelView = (TextView) authView.findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) authView.findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on orderStatus at click time. Code 10 opens CompleteInfoActivtiy marked
                // as a first fill. Code 20 first fetches carrier data by the stored company_id and
                // opens that screen with it only when the reply code is 0. Code 25 opens the
                // driver editor. The dialog is dismissed at once, without waiting for the request.
                if(orderStatus == 10){
                    Intent intent = new Intent(H5Activity.this, CompleteInfoActivtiy.class);
                    intent.putExtra("isFirst",true);
                    startActivity(intent);
                }else if(orderStatus == 20){
                    final String companyId = SharedPrefsUtil.getString2(H5Activity.this, "company_id", null);
                    PostRequest request = OkGo.post(ApiUrls.companyIndexsUrl)
                            .params("company_id", companyId);
                    request.execute(new RequestCallback(H5Activity.this) {
                        @Override
                        public void onDataLoaded(String json) {
                            Logger.debug("RoadLinesFragment承运商信息: " + json);
                            CarrierInfoBean carrierInfoBean = App.getGson().fromJson(json, CarrierInfoBean.class);
                            if(carrierInfoBean.getData().getCode() == 0){
                                CarrierInfoBean.DataBeanX.DataBean dataBean = carrierInfoBean.getData().getData();
                                Intent intent = new Intent(H5Activity.this,CompleteInfoActivtiy.class);
                                intent.putExtra("data",dataBean);
                                startActivity(intent);
                            }
                        }
                    });
                }else if(25 == orderStatus){
                    Intent intent = new Intent(H5Activity.this, AddOrEditDriverActivity.class);
                    intent.putExtra("isDriver",true);
                    startActivity(intent);
                }
                authDialog.dismiss();
            }
        });
        return authView;
    }

    /**
     * 显示发送报价界面
     */
    public void showSendPriceDialog() {
        // The Dialog object and its dismiss listener are created once. The content view is rebuilt
        // on every show, so the text field and send button fields always point at the current
        // dialog content.
        if(null != sendPriceDialog && sendPriceDialog.isShowing()){
            return;
        }
        if(null == sendPriceDialog){
            sendPriceDialog = new Dialog(this, R.style.myDialogStyle);
            sendPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Runs on every dismissal: cancel, countdown timeout or submitPrice. It resets
                    // the counter and removes pending ticks so the next show starts again from 60.
                    // The null check covers a handler already cleared by onDestroy.
                    countDownSeconds = 60;
                    if(null != handler){
                        handler.removeCallbacks(countDownRunnable);
                    }
                    // Hides the keyboard 10 ms after the dismissal on a Timer thread, using the
                    // window token of rootView.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //hide keyboard
                            H5Activity currentActivity = new WeakReference<>(H5Activity.this).get();
                            InputMethodManager imm = (InputMethodManager) currentActivity.rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if(imm.isActive()){
                                imm.hideSoftInputFromWindow(currentActivity.rootView.getApplicationWindowToken(),0);
                            }
                        }
                    }, 10);

                }
            });
        }
        createSendPriceView();
        Window dialogWindow = sendPriceDialog.getWindow();
        // priceEditText and sendPriceButton are left pointing at the view built by this call,
        // which is the one placed in the dialog window.
        dialogWindow.setContentView(createSendPriceView());
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // post runs the first tick right away, so the button first reads 59 s and then counts down
        // once per second.
        handler.post(countDownRunnable);
        // Asks for the keyboard 200 ms later on a Timer thread, by which time
        // sendPriceDialog.show() below has already run.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(priceEditText, 0);
            }
        }, 200);
        sendPriceDialog.show();
    }

    private View createSendPriceView() {
        View sendPriceView = View.inflate(this, R.layout.dialog_send_price,null);
        TextView expectPriceView = (TextView) sendPriceView.findViewById(R.id.tv_expect_price);
        priceEditText = (EditText) sendPriceView.findViewById(R.id.et_my_price);
        sendPriceButton = (TextView) sendPriceView.findViewById(R.id.tv_send_price);
        TextView cancelButton = (TextView) sendPriceView.findViewById(R.id.tv_cancel);
        TextView unitView = (TextView) sendPriceView.findViewById(R.id.tv_expect_unit);
        TextView myUnitView = (TextView) sendPriceView.findViewById(R.id.tv_my_price_unit);
        int priceType = getIntent().getIntExtra("price_type", 0);
        String expectFreightString = getIntent().getStringExtra("expect_price");
        // A literal "--" is shown as is after the currency string, with no number formatting.
        if("--".equals(expectFreightString)){
            expectPriceView.setText(getString(R.string.rmb) + expectFreightString);

        }else{
            // An empty or null expected price is treated as 0. With price_type 0 the value is
            // shown as given. Otherwise it is multiplied by total_weight. For example, "120" with
            // a weight of 2.5 gives 300.0, shown as 300.00. With no weight extra the product is
            // 0.00.
            expectFreightString = TextUtil.isEmpty(expectFreightString) ? "0" : expectFreightString;
            double expectFreight = Double.valueOf(expectFreightString); // 期望运费
            double totalWeight = getIntent().getDoubleExtra("total_weight",0.000);
            Logger.debug("期望运费: " + expectFreight);
            Logger.debug("总重: " + totalWeight);
            String expectFreightText = priceType == 0 ? expectFreight + "" : String.valueOf(new BigDecimal(expectFreight * totalWeight));
            DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
            expectPriceView.setText(getString(R.string.rmb) + decimalFormat.format(Double.valueOf(expectFreightText)));
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPriceDialog.dismiss();
            }
        });
        sendPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String priceString = priceEditText.getText().toString().trim();
                // Empty or unparseable input only shows the input_price toast and leaves the
                // dialog and countdown running.
                if(TextUtil.isEmpty(priceString)){
                    ToastUtils.show(App.getContext(), getString(R.string.input_price));
                    return;
                }
                DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
                double priceValue;
                try{
                    priceValue = Double.valueOf(priceString);
                }catch (NumberFormatException e){
                    ToastUtils.show(App.getContext(), getString(R.string.input_price));
                    return;
                }
                // The pattern always keeps two decimals and does not cap the integer digits, so a
                // length over 11 means more than eight integer digits for a positive price. For
                // example, 12345678.9 becomes "12345678.90" (11 characters, accepted), while
                // 123456789 becomes "123456789.00" (12 characters, rejected).
                if(decimalFormat.format(priceValue).length() > 11){
                    ToastUtils.show(App.getContext(), getString(R.string.too_many_money));
                    return;
                }
                submitPrice();
            }
        });
        return sendPriceView;
    }

    /**
     * 提交报价
     */
    private void submitPrice() {
        // Reads and parses the price text again, so it relies on the send button's checks having
        // passed; Double.valueOf throws on text those checks would reject. The order comes from
        // the order_id extra, and user_id and ip come from preferences.
        String userId = SharedPrefsUtil.getString2(this, "user_id", null);
        String ip = SharedPrefsUtil.getString2(this, "ip", null);
        String orderId = getIntent().getStringExtra("order_id");
        String priceString = priceEditText.getText().toString().trim();
        DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
        // The price is sent rounded to two decimals by DecimalFormat's default half-even rounding,
        // for example "88.5" becomes "88.50". is_total is always 1.
        String price = decimalFormat.format(Double.valueOf(priceString));
        PostRequest request = OkGo.post(ApiUrls.companyScrambleOrdersQuoteUrl)
                .params("user_id", userId)
                .params("order_id", orderId)
                .params("price", price)
                .params("is_total", 1)
                .params("ip", ip);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String json) {
                Logger.debug("发送报价: " + json);
                ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                if(responseBean.getData().getCode() == 0){
                    ToastUtils.show(App.getContext(), getString(R.string.price_accept));
                }else{
                    ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                }
                // Whatever the reply code, the dialog is dismissed, which triggers the countdown
                // reset, and the field is cleared. QuoteSentEvent is then posted and the activity
                // finishes; only the toast text differs between success and failure.
                sendPriceDialog.dismiss();
                sendPriceDialog = null;
                EventBus.getDefault().post(new QuoteSentEvent());
                finish();
            }
        });
    }

    /**
     * 发送报价倒计时
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            H5Activity currentActivity = new WeakReference<>(H5Activity.this).get();
            currentActivity.countDownSeconds --;
            sendPriceButton.setText(getString(R.string.send) + "(" + String.valueOf(currentActivity.countDownSeconds) + "s)");
            if(currentActivity.countDownSeconds <= 0){
                currentActivity.countDownSeconds = 60;
                sendPriceDialog.dismiss();
                return;
            }
            handler.postDelayed(this,1000);
            return;
        }
    };

    /**
     * 剩余时间倒计时
     */
    Runnable remainingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            H5Activity currentActivity = new WeakReference<>(H5Activity.this).get();
            long currentMs = System.currentTimeMillis();
            long deadlineMills = currentActivity.deadline - currentMs;
            // Integer division drops the leftover milliseconds. For example, 90,061 seconds gives
            // day 90061/3600/24 = 1, hour (90061 % 86400)/3600 = 1 and minute (90061 % 3600)/60 =
            // 1. That is shown as 01, 01 and 01 with the unit characters. Values under 10 get a
            // leading zero.
            long deadlineSeconds = deadlineMills / 1000;
            if(deadlineSeconds <= 0){
                currentActivity.remainingTimeView.setVisibility(View.GONE);
            }else{
                // 剩余时间
                int day= (int)((deadlineSeconds / (60 * 60))/24); // 天
                int hour = (int) ((deadlineSeconds % (24 * 3600)) / 3600); // 小时
                int minute = (int) ((deadlineSeconds % 3600)/ 60); // 分
                String dayText = day < 10 ? ("0" + day) : String.valueOf(day);
                String hourText = hour < 10 ? ("0" + hour) : String.valueOf(hour);
                String minuteText = minute < 10 ? ("0" + minute) : String.valueOf(minute);
                String countDownText = dayText + "天" + hourText + "时" + minuteText + "分";
                SpannableString spannableString = buildRemainingTimeText(countDownText,day);
                currentActivity.remainingTimeView.setText(spannableString);
                // The check skips reposting once onDestroy has cleared the handler.
                if(null != handler){
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first walks through the WebView's page history and closes the activity only when no
        // earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Statuses 7 and 8 open the quotation history. Any other status, such as 5 from
            // setupOrderButtons, opens the give-up-order confirmation.
            case R.id.tv_left_button:
                if(orderStatus == 7 || orderStatus == 8){
                    showQuotationDialog();
                }else{
                    showCancelOrderDialog();
                }
                break;
            case R.id.tv_mid_button:
                // Status 7 opens the car track for one route, with order_id from the bean or,
                // without a bean, from the extras. Status 8 shows the bill photo. Any other status
                // opens the quotation history.
                if(orderStatus == 7){
                    // 车辆轨迹
                    Intent intent = new Intent(H5Activity.this,CarMessageActivity.class);
                    String orderId;
                    if(null != orderBean){
                        orderId = orderBean.getOrder_id();
                    }else{
                        orderId = getIntent().getStringExtra("order_id");
                    }
                    Logger.debug("order_id: " + orderId);
                    intent.putExtra("order_id",orderId);
                    intent.putExtra("road_count", 1);
                    intent.putExtra("isCarInfo",false);
                    startActivity(intent);
                }else if(orderStatus == 8){
                    // 查看回单照片
                    if(null != orderBean){
                        OrderInfoBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean returnBillInfo = orderBean.getReturn_bill_info();
                        if(null != returnBillInfo){
                            // The photo viewer is launched with request code 2000, which has no
                            // case in onActivityResult, so its result is ignored.
                            showPhotoViewer(returnBillInfo.getBill_pics(), 2000, "查看回单");
                        }
                    }else{
                        showPhotoViewer(getIntent().getStringExtra("bill_pics"), 2000, "查看回单");
                    }
                }else{
                    // 报价记录
                    showQuotationDialog();
                }
                break;
            case R.id.tv_right_button:
                // Status 4 opens the quotation history. This check is separate from the chain
                // below, which handles statuses 5 to 9. Each branch from 5 to 9, except 7 without
                // a bean, reads orderBean.
                if(orderStatus == 4){
                    showQuotationDialog();
                }
                if(orderStatus == 5){
                    long countDownTime = orderBean.getCount_down_info().getTime();
                    // A negative count_down_info time means the car-arranging countdown has ended.
                    // In that case the invalid-remark notice appears instead of the car-arranging
                    // screen.
                    if(countDownTime < 0){
                        showInvalidRemarkDialog();
                    }else{
                        Intent intent = new Intent(this,ArrangeCarActivity.class);
                        intent.putExtra("order_id",orderBean.getOrder_id());
                        startActivity(intent);
                    }
                }else if(orderStatus == 6){
                    // 车辆信息
                    Intent intent = new Intent(this,CarMessageActivity.class);
                    intent.putExtra("order_id",orderBean.getOrder_id());
                    // road_count is the number of entries in the bean's storing_list. isCarInfo is
                    // always true here, because this branch only runs for status 6.
                    intent.putExtra("road_count", orderBean.getStoring_list().size());
                    intent.putExtra("isCarInfo",orderStatus == 6);
                    startActivity(intent);
                }else if(orderStatus == 7){
                    // When returnStatus is 0 or 1, the existing bill photo is shown. Otherwise
                    // orderId and userId are stored first, and the camera opens with request code
                    // 3 and 400 by 400. The photo returns through onActivityResult case 3.
                    if(returnStatus == 1 || returnStatus == 0){
                        if(null != orderBean){
                            OrderInfoBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean returnBillInfo = orderBean.getReturn_bill_info();
                            if(null != returnBillInfo){
                                showPhotoViewer(returnBillInfo.getBill_pics(), 2000, "查看回单"); // 查看回单照片
                            }
                        }else{
                            showPhotoViewer(getIntent().getStringExtra("bill_pics"), 2000, "查看回单");
                        }
                    }else{ // 上传照片
                        if(null != orderBean){
                            orderId = orderBean.getOrder_id();
                            userId = orderBean.getUser_id();
                        }else{
                            orderId = getIntent().getStringExtra("order_id");
                            userId = getIntent().getStringExtra("user_id");
                        }
                        startTakePhoto(3, 400, 400);
                    }
                }else if(orderStatus == 8){
                    // 跟单记录
                    Intent intent = new Intent(this,CarMessageActivity.class);
                    intent.putExtra("order_id",orderBean.getOrder_id());
                    intent.putExtra("road_count", orderBean.getStoring_list().size());
                    startActivity(intent);
                }else if(orderStatus == 9){
                    showRemarkDialog();
                }
                break;
        }
    }

    private void showInvalidRemarkDialog() {
        // Built once and reused, and it is not shown a second time while already visible. Its
        // content is fixed text, so reuse changes nothing.
        if(null != invalidRemarkDialog && invalidRemarkDialog.isShowing()){
            return;
        }
        if(null == invalidRemarkDialog){
            invalidRemarkDialog = new Dialog(this,R.style.myDialogStyle);
            Window dialogWindow = invalidRemarkDialog.getWindow();
            dialogWindow.setContentView(createInvalidRemarkView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        invalidRemarkDialog.show();
    }

    /**
     * 排车倒计时结束后的提示
     */
    private View createInvalidRemarkView() {
        View invalidView = View.inflate(this,R.layout.dialog_close_remark,null);
        TextView contentText = (TextView) invalidView.findViewById(R.id.tv_content);
        contentText.setText(getString(R.string.invalid_remark));
        invalidView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invalidRemarkDialog.dismiss();
            }
        });
        return invalidView;
    }

    private void showCancelOrderDialog() {
        // Follows the same build-once pattern. The confirm handler in its view reads orderBean, so
        // this dialog needs a bean to have been passed.
        if(null != cancelOrderDialog && cancelOrderDialog.isShowing()){
            return;
        }
        if(null == cancelOrderDialog){
            cancelOrderDialog = new Dialog(this,R.style.myDialogStyle);
            Window dialogWindow = cancelOrderDialog.getWindow();
            createCancelOrderView();
            dialogWindow.setContentView(createCancelOrderView());
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        cancelOrderDialog.show();
    }

    private View createCancelOrderView() {
        View cancelOrderView = View.inflate(this, R.layout.dialog_no_title,null);
        TextView contentText = (TextView) cancelOrderView.findViewById(R.id.tv_content);
        contentText.setText(getResources().getString(R.string.cancel_order));
        cancelOrderView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // User type 1 posts to the company give-up endpoint, and any other type, including
                // the -1 default, to the salesman one. The request sends a fixed reason of 1 and
                // the give_up_order_remark text. The dialog is dismissed before the reply arrives.
                // On code 0 the activity posts VisibleHolder(true) and finishes; otherwise the
                // server message is shown.
                int userType = SharedPrefsUtil.getInt2(getApplicationContext(), "user_type", -1);
                String orderId = orderBean.getOrder_id();
                String userId = SharedPrefsUtil.getString2(getApplicationContext(), "user_id", null);
                String ip = SharedPrefsUtil.getString2(getApplicationContext(), "ip", null);
                String url = userType == 1 ? ApiUrls.companyGiveupOrderUrl : ApiUrls.salesmanGiveupOrderUrl;
                PostRequest request = OkGo.post(url)
                        .params("order_id", orderId)
                        .params("close_remark", getString(R.string.give_up_order_remark))
                        .params("reason", 1)
                        .params("user_id",userId)
                        .params("ip", ip);
                request.execute(new RequestCallback(H5Activity.this) {
                    @Override
                    public void onDataLoaded(String json) {
                        Logger.debug("放弃订单: " + json);
                        ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                        if(responseBean.getData().getCode() == 0){
                            EventBus.getDefault().post(new VisibleHolder(true));
                            finish();
                        }else{
                            ToastUtils.show(App.getContext(), responseBean.getData().getMsg());
                        }
                    }
                });
                cancelOrderDialog.dismiss();
            }
        });
        return cancelOrderView;
    }

    private void showRemarkDialog() {
        if(null != remarkDialog && remarkDialog.isShowing()){
            return;
        }
        // The bean's close remark is read on every call but only used when the dialog is first
        // built. Later shows reuse the original view.
        String closeRemarkString = orderBean.getClose_remark();
        if(null == remarkDialog){
            remarkDialog = new Dialog(this,R.style.myDialogStyle);
            createRemarkView(closeRemarkString);
            Window dialogWindow = remarkDialog.getWindow();
            dialogWindow.setContentView(createRemarkView(closeRemarkString));
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        remarkDialog.show();
    }

    /**
     * 订单关闭备注View
     */
    private View createRemarkView(String remarkTxt) {
        View remarkView = View.inflate(this,R.layout.dialog_close_remark,null);
        TextView contentText = (TextView) remarkView.findViewById(R.id.tv_content);
        contentText.setText(remarkTxt);
        remarkView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remarkDialog.dismiss();
            }
        });
        return remarkView;
    }

    /**
     * 报价详情弹窗
     */
    private void showQuotationDialog() {
        if(null != quotationDialog && quotationDialog.isShowing()){
            return;
        }
        // order_main_sn comes from the bean, and the extra is used when there is no bean or its
        // value is empty.
        String orderMainSn = null != orderBean ? orderBean.getOrder_main_sn() : null;
        if(TextUtil.isEmpty(orderMainSn)){
            orderMainSn = getIntent().getStringExtra("order_main_sn");
        }
        // The Dialog object is reused, but its content and data are rebuilt on each show.
        // loadQuotationHistory must run before setContentView, because it assigns quotationView.
        if(null == quotationDialog){
            quotationDialog = new Dialog(this,R.style.myDialogStyle);
        }
        Window window = quotationDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        loadQuotationHistory(orderMainSn);
        window.setContentView(quotationView);
        quotationDialog.show();
    }

    private void loadQuotationHistory(String sn) {
        quotationView = View.inflate(this, R.layout.dialog_quotation_history,null);
        quotationView.findViewById(R.id.rl_close_dialog).setOnClickListener(
                new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quotationDialog.dismiss();
                }
            }
        );
        priceHistoryList = (RecyclerView) quotationView.findViewById(R.id.rv_price_history);
        priceHistoryList.setLayoutManager(new LinearLayoutManager(H5Activity.this, LinearLayoutManager.VERTICAL, false));
        // User type 2 queries the salesman endpoint and 3 the driver endpoint. Every other type,
        // including -1, uses the company endpoint. page 1 with pagesize 1000 fetches up to 1000
        // quotes in a single request.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        HashMap<String, String> query_json = new HashMap<>();
        query_json.put("order_sn", sn);
        query_json.put("status", "all");
        String url = ApiUrls.companyListQuotesUrl;
        if (userType == 2) {
            url = ApiUrls.salesmanListQuotesUrl;
        } else if (userType == 3) {
            url = ApiUrls.driverListQuotesUrl;
        }
        String json = App.getGson().toJson(query_json);
        Logger.debug("query_json: " + json);
        showLoading();
        PostRequest request = OkGo.post(url)
                .params("page", 1)
                .params("pagesize", 1000)
                .params("query_json", json);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String json) {
                String searchText = getString(R.string.regular);
                // Only the first occurrence is replaced, because the position comes from indexOf.
                // Later copies of the text stay as they are.
                if (json.contains(searchText)) {   // 把regular文本替换为nothing文本
                    int index = json.indexOf(getString(R.string.regular));
                    String start = json.substring(0, index);
                    String end = json.substring(index + searchText.length(), json.length());
                    json = start + getResources().getString(R.string.nothing) + end;
                }
                // Every empty string and every empty array is turned into null before Gson parses
                // the reply. For example, {"msg":"","list":[]} becomes {"msg":null,"list":null}.
                // An empty quote list therefore reaches the adapter as null.
                json = json.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                Logger.debug("报价记录列表: " + json);
                RobHistoryBean priceHistoryBean = App.getGson().fromJson(json, RobHistoryBean.class);
                // The adapter is replaced only for reply code 0; on any other code the list keeps
                // no adapter and no message is shown.
                if(priceHistoryBean.getData().getCode() == 0){
                    RobHistoryBean.DataBeanX.DataBean data = priceHistoryBean.getData().getData();
                    List<RobHistoryBean.DataBeanX.DataBean.ListBean> orderList = data.getList();
                    priceHistoryList.setAdapter(new RobHistoryAdapter(orderList));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as from a cancelled camera, is ignored before the request code
        // is checked. Only request code 3 from startTakePhoto is handled.
        if(null == data){
            return;
        }
        switch (requestCode) {
            case 3:
                showLoading();
                // The inherited loading dialog cannot be cancelled while the file uploads, and the
                // callback makes it cancelable again. The photo path comes from the "photoUrl"
                // extra.
                loadingDialog.setCancelable(false);
                final String picPath = data.getStringExtra("photoUrl");
                File file = new File(picPath);
                PostRequest request = OkGo.post("https://apicommon.example/commonapi/index.php?action=Upload.upload1")
                        .params("file",file);
                request.execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String json) {
                        if(null != loadingDialog){
                            loadingDialog.setCancelable(true);
                        }
                        Logger.debug("文件照片: " + json);
                        UpDataPicBean bean = App.getGson().fromJson(json, UpDataPicBean.class);
                        // A code of 0 stores the returned picture URL and chains straight into
                        // uploadReturnBill. Any other code only shows the server message, and the
                        // bill is left unchanged.
                        if(bean.getData().getCode() == 0){
                            // 上传到服务器返回的图片路径
                            returnBillUrl = bean.getData().getUrl();
                            uploadReturnBill();
                        } else {
                            ToastUtils.show(App.getInstance(), bean.getData().getMsg());
                        }
                    }
                });
                break;
        }
    }

    /**
     * 上传回单
     */
    private void uploadReturnBill() {
        // Sends the orderId field set in onClick, the user_id from preferences and the uploaded
        // URL. It must run after that click handler, or orderId is still null.
        showLoading();
        if(null != loadingDialog){
            loadingDialog.setCancelable(true);
        }
        String userId = SharedPrefsUtil.getString2(this, "user_id", null);
        PostRequest request = OkGo.post(ApiUrls.companyUpdateReturnbillUrl)
                .params("order_id", orderId)
                .params("user_id", userId)
                .params("bill_pics", returnBillUrl);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String json) {
                Logger.debug("上传回单: " + json);
                cancelLoading();
                ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                // On success returnStatus becomes 0 and the right button switches to viewing the
                // bill, so the next click opens the photo. With a bean, its return-bill info is
                // replaced with the new URL and VisibleHolder(true) is posted. Without a bean, the
                // view branch later reads the bill_pics extra.
                if(responseBean.getData().getCode() == 0){
                    returnStatus = 0;
                    rightButton.setText(getString(R.string.look_return_bill));
                    if(null != orderBean){
                        // 更新订单的回单信息
                        OrderInfoBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean returnBillInfo = new OrderInfoBean.DataBeanX.DataBean.OrderListBean.ReturnBillInfoBean();
                        returnBillInfo.setBill_pics(returnBillUrl);
                        orderBean.setReturn_bill_info(returnBillInfo);
                        EventBus.getDefault().post(new VisibleHolder(true));
                    }
                    ToastUtils.show(App.getInstance(), "上传成功，等待委托方确认");
                }else{
                    ToastUtils.show(App.getInstance(), responseBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * 启动拍照回单
     */
    private void startTakePhoto(int requestCode, int width, int height) {
        // Opens TakePhotoUtil as an activity with the requested width and height. The request code
        // passed in, 3 from onClick, selects the branch in onActivityResult.
        Intent intent = new Intent();
        intent.setClass(this, TakePhotoUtil.class);
        intent.putExtra("width",width);
        intent.putExtra("height",height);
        startActivityForResult(intent,requestCode);
    }

    /**
     * 显示大图
     */
    private void showPhotoViewer(String path, int requestCode, String title){
        // An empty or null path does nothing. Otherwise a one-image list is opened at position 0
        // with the title, and the isOnlyLook flag is set to true.
        if (TextUtil.isEmpty(path)) {
            return;
        }
        ArrayList<ThumbViewInfo> imagePathList = new ArrayList<>();
        imagePathList.add(new ThumbViewInfo(path));
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putParcelableArrayListExtra("imagePaths",imagePathList);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", title);
        intent.putExtra("isOnlyLook", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in createContentView.
        EventBus.getDefault().unregister(this);
        // Every dialog that is still showing is dismissed and its field cleared. Dismissing
        // sendPriceDialog here also runs its listener, which finds the handler still set because
        // the handler is only cleared further down.
        if(null != sendPriceDialog){
            if(sendPriceDialog.isShowing()){
                sendPriceDialog.dismiss();
            }
            sendPriceDialog = null;
        }
        if(null != authDialog){
            if(authDialog.isShowing()){
                authDialog.dismiss();
            }
            authDialog = null;
        }
        if(null != examineDialog){
            if(examineDialog.isShowing()){
                examineDialog.dismiss();
            }
            examineDialog = null;
        }
        if(null != invalidRemarkDialog){
            if(invalidRemarkDialog.isShowing()){
                invalidRemarkDialog.dismiss();
            }
            invalidRemarkDialog = null;
        }
        if(null != cancelOrderDialog){
            if(cancelOrderDialog.isShowing()){
                cancelOrderDialog.dismiss();
            }
            cancelOrderDialog = null;
        }
        if(null != remarkDialog){
            if(remarkDialog.isShowing()){
                remarkDialog.dismiss();
            }
            remarkDialog = null;
        }
        if(null != quotationDialog){
            if(quotationDialog.isShowing()){
                quotationDialog.dismiss();
            }
            quotationDialog = null;
        }
        if(null != handler){
            // Removing all callbacks before clearing the field stops any pending countdown or
            // remaining-time tick from running after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(null != countDownRunnable){
            countDownRunnable = null;
        }
        if(null != remainingTimeRunnable){
            remainingTimeRunnable = null;
        }
        // Releases the ImmersionBar state kept for this activity.
        ImmersionBar.with(this).destroy();
    }

    /**
     * 接收事件后重新加载网页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent optTag){
        // Any LoginEvent reloads the current page in the web view.
        webView.reload();
    }
}
