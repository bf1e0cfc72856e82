/*
 * Connects a MineFragment to the views of its inflated layout and later releases them, meeting the
 * Unbinder contract. The constructor looks up each required view id under the given root, casts it
 * to the declared type and stores it in a matching field of the fragment. Nineteen clickable rows
 * also get a debouncing click listener that forwards every click to the fragment's single
 * onViewClicked(View) handler. Those nineteen views are also kept in this object's own fields so
 * that unbind can detach their listeners after it has nulled every field it set on the fragment.
 * The constructor must finish before unbind is called, and unbind works only once.
 */
package com.telnonia.tmsservice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It doubles as the "still bound" flag: unbind checks
     * it first and clears it, so a second unbind fails.
     */
    private MineFragment target;

    /**
     * Each clickable view is held here as well as in the fragment. After unbind has nulled the
     * fragment's fields, these references are the only way to reach the views and remove their
     * listeners.
     */
    private View viewTvAccountState;
    private View viewRlUserInfo;
    private View viewRlToOrderFragment;
    private View viewLlWaitPay;
    private View viewLlWaitArrange;
    private View viewLlWaitGetGoods;
    private View viewLlOnWay;
    private View viewRlToRobHistoryFragment;
    private View viewRlWaitConfirm;
    private View viewRlPriceSuccess;
    private View viewRlPriceFail;
    private View viewRlToCarControl;
    private View viewRlDriverControl;
    private View viewRlSailManControl;
    private View viewRlInvoiceApply;
    private View viewRlCompelete;
    private View viewRlToMyTask;
    private View viewRlMyTaskWaitGoods;
    private View viewRlMyTaskOnWay;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused temporary for each clickable view. It holds the uncast View between the lookup,
        // the cast and the listener registration.
        View view;
        // findRequiredViewAsType combines the lookup and the cast. On failure, the quoted
        // description names the field in the exception message, so the message tells which field
        // in the fragment could not be bound.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        // Clickable views are bound in two steps. The uncast View is found first so that the same
        // object can be cast into the fragment field, saved for unbind and given a listener. The
        // description names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.tv_account_state, "field 'mTvAccountState' and method 'onViewClicked'");
        target.mTvAccountState = Utils.castView(view, R.id.tv_account_state, "field 'mTvAccountState'", TextView.class);
        // Saved before the listener is attached, so that unbind can later detach it through this
        // field.
        viewTvAccountState = view;
        // The library's debouncing listener shares one enabled flag across all its instances. A
        // second tap on any debounced view is dropped until a re-enable posted to the main thread
        // has run, so quick double taps reach the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable row routes to this one handler with the clicked view as its
                // argument. The fragment must tell the rows apart by inspecting v, so adding a row
                // means extending that handler as well.
                target.onViewClicked(v);
            }
        });
        // Plain display views get no listener and no tracking field. Nulling them in unbind is
        // enough to release them.
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvToAuth = Utils.findRequiredViewAsType(source, R.id.tv_to_auth, "field 'mTvToAuth'", TextView.class);
        target.mIvMineArraow = Utils.findRequiredViewAsType(source, R.id.iv_mine_arraow, "field 'mIvMineArraow'", ImageView.class);
        target.mIvInvoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'mIvInvoice'", ImageView.class);
        // The user-info row follows the same clickable pattern as the account-state text. It is
        // cast to RelativeLayout, so changing its layout type requires changing this cast too.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onViewClicked'");
        target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
        viewRlUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four summary counters are display-only TextViews. The fragment writes values into
        // them, but clicks on them are not handled here.
        target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        target.mTvMonthMoenyCount = Utils.findRequiredViewAsType(source, R.id.tv_month_moeny_count, "field 'mTvMonthMoenyCount'", TextView.class);
        target.mTvMonthOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_month_order_count, "field 'mTvMonthOrderCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_to_order_fragment, "field 'mRlToOrderFragment' and method 'onViewClicked'");
        target.mRlToOrderFragment = Utils.castView(view, R.id.rl_to_order_fragment, "field 'mRlToOrderFragment'", RelativeLayout.class);
        viewRlToOrderFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each status row's count label is bound just before the row itself. Both are found
        // independently under source, so their relative order only affects which fields are
        // already set if a later lookup fails.
        target.mTvWaitPayCount = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay_count, "field 'mTvWaitPayCount'", TextView.class);
        // Although the field name suggests a LinearLayout, the cast here is to RelativeLayout. The
        // declared field type in the fragment must accept RelativeLayout for this assignment to
        // compile.
        view = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'mLlWaitPay' and method 'onViewClicked'");
        target.mLlWaitPay = Utils.castView(view, R.id.rl_wait_pay, "field 'mLlWaitPay'", RelativeLayout.class);
        viewLlWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvWaitArrangeCount = Utils.findRequiredViewAsType(source, R.id.iv_wait_arrange_count, "field 'mTvWaitArrangeCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wait_arrange, "field 'mLlWaitArrange' and method 'onViewClicked'");
        target.mLlWaitArrange = Utils.castView(view, R.id.ll_wait_arrange, "field 'mLlWaitArrange'", RelativeLayout.class);
        viewLlWaitArrange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvWaitGetGoodsCount = Utils.findRequiredViewAsType(source, R.id.iv_wait_get_goods_count, "field 'mTvWaitGetGoodsCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_wait_get_goods, "field 'mLlWaitGetGoods' and method 'onViewClicked'");
        target.mLlWaitGetGoods = Utils.castView(view, R.id.ll_wait_get_goods, "field 'mLlWaitGetGoods'", RelativeLayout.class);
        viewLlWaitGetGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOnWayCount = Utils.findRequiredViewAsType(source, R.id.iv_on_way_count, "field 'mTvOnWayCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_on_way, "field 'mLlOnWay' and method 'onViewClicked'");
        target.mLlOnWay = Utils.castView(view, R.id.ll_on_way, "field 'mLlOnWay'", RelativeLayout.class);
        viewLlOnWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This row has no count label bound next to it, unlike the status rows around it.
        view = Utils.findRequiredView(source, R.id.rl_to_rob_history_fragment, "field 'mRlToRobHistoryFragment' and method 'onViewClicked'");
        target.mRlToRobHistoryFragment = Utils.castView(view, R.id.rl_to_rob_history_fragment, "field 'mRlToRobHistoryFragment'", RelativeLayout.class);
        viewRlToRobHistoryFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The wait-confirm, price-success and price-fail rows each pair a count TextView with a
        // clickable RelativeLayout, the same way the order-status rows do.
        target.mTvWaitConfirmCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_confirm_count, "field 'mTvWaitConfirmCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wait_confirm, "field 'mRlWaitConfirm' and method 'onViewClicked'");
        target.mRlWaitConfirm = Utils.castView(view, R.id.rl_wait_confirm, "field 'mRlWaitConfirm'", RelativeLayout.class);
        viewRlWaitConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPriceSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_price_success_count, "field 'mTvPriceSuccessCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_price_success, "field 'mRlPriceSuccess' and method 'onViewClicked'");
        target.mRlPriceSuccess = Utils.castView(view, R.id.rl_price_success, "field 'mRlPriceSuccess'", RelativeLayout.class);
        viewRlPriceSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPriceFailCount = Utils.findRequiredViewAsType(source, R.id.tv_price_fail_count, "field 'mTvPriceFailCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_price_fail, "field 'mRlPriceFail' and method 'onViewClicked'");
        target.mRlPriceFail = Utils.castView(view, R.id.rl_price_fail, "field 'mRlPriceFail'", RelativeLayout.class);
        viewRlPriceFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The car, driver, sales-person and invoice rows that follow are clickable entries with no
        // count labels.
        view = Utils.findRequiredView(source, R.id.rl_to_car_control, "field 'mRlToCarControl' and method 'onViewClicked'");
        target.mRlToCarControl = Utils.castView(view, R.id.rl_to_car_control, "field 'mRlToCarControl'", RelativeLayout.class);
        viewRlToCarControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_driver_control, "field 'mRlDriverControl' and method 'onViewClicked'");
        target.mRlDriverControl = Utils.castView(view, R.id.rl_driver_control, "field 'mRlDriverControl'", RelativeLayout.class);
        viewRlDriverControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sail_man_control, "field 'mRlSailManControl' and method 'onViewClicked'");
        target.mRlSailManControl = Utils.castView(view, R.id.rl_sail_man_control, "field 'mRlSailManControl'", RelativeLayout.class);
        viewRlSailManControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invoice_apply, "field 'mRlInvoiceApply' and method 'onViewClicked'");
        target.mRlInvoiceApply = Utils.castView(view, R.id.rl_invoice_apply, "field 'mRlInvoiceApply'", RelativeLayout.class);
        viewRlInvoiceApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container layouts and title texts bound here get no listeners, so they are absent
        // from the tracking fields and from the listener cleanup in unbind.
        target.mLlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'mLlBusinessInfo'", LinearLayout.class);
        target.mLlOrderTab = Utils.findRequiredViewAsType(source, R.id.ll_order_tab, "field 'mLlOrderTab'", LinearLayout.class);
        target.mLlRobHistoryTab = Utils.findRequiredViewAsType(source, R.id.ll_rob_history_tab, "field 'mLlRobHistoryTab'", LinearLayout.class);
        target.mTvMoneyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_count_title, "field 'mTvMoneyCountTitle'", TextView.class);
        target.mTvOrderCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_count_title, "field 'mTvOrderCountTitle'", TextView.class);
        target.mTvMonthMoenyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_moeny_count_title, "field 'mTvMonthMoenyCountTitle'", TextView.class);
        target.mTvLogistTitle = Utils.findRequiredViewAsType(source, R.id.tv_logist_title, "field 'mTvLogistTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_compelete, "field 'mRlCompelete' and method 'onViewClicked'");
        target.mRlCompelete = Utils.castView(view, R.id.rl_compelete, "field 'mRlCompelete'", RelativeLayout.class);
        viewRlCompelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRlMonthOrderCount is a RelativeLayout bound without a listener, unlike the other
        // RelativeLayout rows. It is only nulled on unbind.
        target.mRlMonthOrderCount = Utils.findRequiredViewAsType(source, R.id.rl_month_order_count, "field 'mRlMonthOrderCount'", RelativeLayout.class);
        target.mIvCompeleteCount = Utils.findRequiredViewAsType(source, R.id.iv_compelete_count, "field 'mIvCompeleteCount'", TextView.class);
        // The my-task rows repeat the order-status pattern: a clickable row, with count TextViews
        // for the waiting and on-the-way rows.
        view = Utils.findRequiredView(source, R.id.rl_to_my_task, "field 'mRlToMyTask' and method 'onViewClicked'");
        target.mRlToMyTask = Utils.castView(view, R.id.rl_to_my_task, "field 'mRlToMyTask'", RelativeLayout.class);
        viewRlToMyTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvMyTaskWaitCount = Utils.findRequiredViewAsType(source, R.id.iv_my_task_wait_count, "field 'mIvMyTaskWaitCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_task_wait_goods, "field 'mRlMyTaskWaitGoods' and method 'onViewClicked'");
        target.mRlMyTaskWaitGoods = Utils.castView(view, R.id.rl_my_task_wait_goods, "field 'mRlMyTaskWaitGoods'", RelativeLayout.class);
        viewRlMyTaskWaitGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvMyTaskOnWayCount = Utils.findRequiredViewAsType(source, R.id.iv_my_task_on_way_count, "field 'mIvMyTaskOnWayCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_my_task_on_way, "field 'mRlMyTaskOnWay' and method 'onViewClicked'");
        target.mRlMyTaskOnWay = Utils.castView(view, R.id.rl_my_task_on_way, "field 'mRlMyTaskOnWay'", RelativeLayout.class);
        viewRlMyTaskOnWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last lookup. Reaching the end of the constructor means all fifty fragment
        // fields and all nineteen tracking fields are set.
        target.mLlMyTaskTab = Utils.findRequiredViewAsType(source, R.id.ll_my_task_tab, "field 'mLlMyTaskTab'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment can still be reached after this.target is cleared on
        // the next lines.
        MineFragment target = this.target;
        // A second call, or a call after a failed clear, throws instead of silently doing nothing.
        // Callers must therefore call unbind exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so even if a later step throws, a repeat call still sees
        // the bindings as cleared.
        this.target = null;

        // From here on, the fragment's view fields are null. Any fragment code that runs after
        // unbind and touches them would throw a NullPointerException, so such code must run before
        // this point or check for null.
        target.mRefreshLayout = null;
        target.mIvUserIcon = null;
        target.mTvLogin = null;
        target.mTvAccountState = null;
        target.mTvCompanyName = null;
        target.mTvUserName = null;
        target.mTvToAuth = null;
        target.mIvMineArraow = null;
        target.mIvInvoice = null;
        target.mRlUserInfo = null;
        target.mTvMoneyCount = null;
        target.mTvOrderCount = null;
        target.mTvMonthMoenyCount = null;
        target.mTvMonthOrderCount = null;
        target.mRlToOrderFragment = null;
        target.mTvWaitPayCount = null;
        target.mLlWaitPay = null;
        target.mTvWaitArrangeCount = null;
        target.mLlWaitArrange = null;
        target.mTvWaitGetGoodsCount = null;
        target.mLlWaitGetGoods = null;
        target.mTvOnWayCount = null;
        target.mLlOnWay = null;
        target.mRlToRobHistoryFragment = null;
        target.mTvWaitConfirmCount = null;
        target.mRlWaitConfirm = null;
        target.mTvPriceSuccessCount = null;
        target.mRlPriceSuccess = null;
        target.mTvPriceFailCount = null;
        target.mRlPriceFail = null;
        target.mRlToCarControl = null;
        target.mRlDriverControl = null;
        target.mRlSailManControl = null;
        target.mRlInvoiceApply = null;
        target.mLlBusinessInfo = null;
        target.mLlOrderTab = null;
        target.mLlRobHistoryTab = null;
        target.mTvMoneyCountTitle = null;
        target.mTvOrderCountTitle = null;
        target.mTvMonthMoenyCountTitle = null;
        target.mTvLogistTitle = null;
        target.mRlCompelete = null;
        target.mRlMonthOrderCount = null;
        target.mIvCompeleteCount = null;
        target.mRlToMyTask = null;
        target.mIvMyTaskWaitCount = null;
        target.mRlMyTaskWaitGoods = null;
        target.mIvMyTaskOnWayCount = null;
        target.mRlMyTaskOnWay = null;
        target.mLlMyTaskTab = null;

        // Each anonymous listener captured the final target parameter. Removing it from the view
        // stops the view, and anything still holding the view, from keeping the fragment reachable
        // through that listener.
        viewTvAccountState.setOnClickListener(null);
        // Each view reference is dropped right after its listener is removed, so this object holds
        // no views once unbind returns.
        viewTvAccountState = null;
        viewRlUserInfo.setOnClickListener(null);
        viewRlUserInfo = null;
        viewRlToOrderFragment.setOnClickListener(null);
        viewRlToOrderFragment = null;
        viewLlWaitPay.setOnClickListener(null);
        viewLlWaitPay = null;
        viewLlWaitArrange.setOnClickListener(null);
        viewLlWaitArrange = null;
        viewLlWaitGetGoods.setOnClickListener(null);
        viewLlWaitGetGoods = null;
        viewLlOnWay.setOnClickListener(null);
        viewLlOnWay = null;
        viewRlToRobHistoryFragment.setOnClickListener(null);
        viewRlToRobHistoryFragment = null;
        viewRlWaitConfirm.setOnClickListener(null);
        viewRlWaitConfirm = null;
        viewRlPriceSuccess.setOnClickListener(null);
        viewRlPriceSuccess = null;
        viewRlPriceFail.setOnClickListener(null);
        viewRlPriceFail = null;
        viewRlToCarControl.setOnClickListener(null);
        viewRlToCarControl = null;
        viewRlDriverControl.setOnClickListener(null);
        viewRlDriverControl = null;
        viewRlSailManControl.setOnClickListener(null);
        viewRlSailManControl = null;
        viewRlInvoiceApply.setOnClickListener(null);
        viewRlInvoiceApply = null;
        // The complete, my-task, wait-goods and on-the-way rows are detached the same way.
        // Together they make up the last four of the nineteen tracked views, in the same order as
        // their field declarations.
        viewRlCompelete.setOnClickListener(null);
        viewRlCompelete = null;
        viewRlToMyTask.setOnClickListener(null);
        viewRlToMyTask = null;
        viewRlMyTaskWaitGoods.setOnClickListener(null);
        viewRlMyTaskWaitGoods = null;
        viewRlMyTaskOnWay.setOnClickListener(null);
        // After this line every tracking field is null, so this binding object keeps no reference
        // to any view or to the fragment.
        viewRlMyTaskOnWay = null;
    }
}
