/*
 * Shows one driver's task list for a given order and lets the user call a phone number taken from
 * an event. initViews posts driver_id from preferences and order_id from the launching intent. On
 * code 0 it shows the rows with their count, or the empty view when there are none. A UrlHolder
 * event stores the number and opens a confirm dialog, and confirm places the call only if
 * CALL_PHONE is granted. createContentView binds the views and registers with EventBus.
 * onActivityDestroyed unregisters, closes the dialog and unbinds.
 */
package com.telnonia.tmsservice.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.DriverTaskAdapter;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.DriverTaskInfoBean;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.UrlHolder;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.DensityUtils;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverTaskActivtiy extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_task_explain)
    RelativeLayout mRlTaskExplain;
    @BindView(R.id.tv_all_road_count)
    TextView mTvAllRoadCount;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rv_driver_task)
    RecyclerView mRvDriverTask;
    private Unbinder binder;
    private DriverTaskAdapter taskAdapter;
    /**
     * Set by each UrlHolder event and read both when the dialog text is set and when confirm
     * builds the call.
     */
    private String phoneNumber;
    /**
     * Set to null by cancel and by confirm, so those paths build a fresh dialog next time. A
     * dialog closed any other way is kept and reused.
     */
    private Dialog callDialog;
    private View dialogView;

    @Override
    public View createContentView() {
        View inflate = View.inflate(this, R.layout.activity_driver_task, null);
        binder = ButterKnife.bind(this, inflate);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        // Paired with the unregister in onActivityDestroyed so events stop when the activity goes
        // away.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        if (null != callDialog) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
            }
            callDialog = null;
        }
        binder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UrlHolder holder) {
        phoneNumber = holder.getValue();
        showCallDialog();
    }

    public void showCallDialog() {
        // Ignores a new number while the dialog is already showing, so the call keeps the number
        // that was displayed.
        if (null != callDialog && callDialog.isShowing()) {
            return;
        }
        // An existing dialog that is not showing is reused as it is, without inflating a new view.
        if (null == callDialog) {
            callDialog = new Dialog(this, R.style.myDialogStyle);
            initCallDialog();
            Window window = callDialog.getWindow();
            window.setContentView(dialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The text is set again on every show, because a reused dialog still displays the previous
        // number.
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.warm_call_num) + phoneNumber);
        callDialog.show();
    }

    private void initCallDialog() {
        dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.warm_call_num) + phoneNumber);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
                callDialog = null;
            }
        });
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL with a tel: URI places the call directly without opening the dialer
                // first, which is why CALL_PHONE is checked.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                // Without the permission only a toast is shown. The dialog is closed and cleared
                // in both cases.
                if (ActivityCompat.checkSelfPermission(DriverTaskActivtiy.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(App.getContext(), getString(R.string.warm_call_phone));
                } else {
                    startActivity(intent);
                }
                callDialog.dismiss();
                callDialog = null;
            }
        });
    }


    /**
     * The request is made once here, so the list reflects the state at the time the screen opened.
     */
    @Override
    public void initViews() {

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);
        mRvDriverTask.setLayoutManager(manager);
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration();
        listDividerDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        listDividerDecoration.setDividerSize(DensityUtils.dp2px(this, 1.0F));
        //司机id
        String driverId = SharedPrefsUtil.getString2(this, "driver_id", null);
        // getStringExtra gives null when the caller passed no order_id.
        String orderId = getIntent().getStringExtra("order_id");

        PostRequest request = OkGo.<String>post(ApiUrls.driverSelectTaskUrl)
                .params("driver_id", driverId);
        // Both ids go in the same POST request.
        request.params("order_id", orderId);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                Logger.debug("司机任务列表: " + s);
                DriverTaskInfoBean responseBean = App.getGson().fromJson(s,
                        DriverTaskInfoBean.class);
                // A non-zero code leaves every view unchanged.
                if (responseBean.getData().getCode() == 0) {
                    List<DriverTaskInfoBean.DataBeanX.DataBean> list = responseBean.getData()
                            .getData();
                    if (list != null && list.size() > 0) {
                        // The explanation row, the list and the empty view swap only when the
                        // row's visibility shows the other state, so a result of the same kind
                        // leaves them untouched.
                        if (mRlTaskExplain.getVisibility() == View.GONE) {
                            mRlTaskExplain.setVisibility(View.VISIBLE);
                            mRvDriverTask.setVisibility(View.VISIBLE);
                            mLlEmptyView.setVisibility(View.GONE);
                        }
                        // The count is the number of rows returned; for example, 3 tasks shows
                        // "3".
                        mTvAllRoadCount.setText(String.valueOf(list.size()));
                        // A new adapter is built over the returned list on each successful answer.
                        taskAdapter = new DriverTaskAdapter(list);
                        mRvDriverTask.setAdapter(taskAdapter);
                    } else {
                        if (mRlTaskExplain.getVisibility() == View.VISIBLE) {
                            mRlTaskExplain.setVisibility(View.GONE);
                            mRvDriverTask.setVisibility(View.GONE);
                            mLlEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Back simply finishes the activity.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
