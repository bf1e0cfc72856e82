/*
 * Looks up each view of the inflated layout by id and stores it into the matching TabMineFragment
 * field. Tappable views also get a debouncing listener that hands the clicked View to
 * target.onViewClicked, which therefore has to tell rows apart by id. The constructor must finish
 * before the fragment reads any of these fields. unbind undoes it: it nulls every field and
 * detaches every listener. Views with listeners are also kept in private fields here, because
 * unbind detaches them after the target's copies are gone, and two of them have no target field at
 * all.
 */
package com.telnonia.tmsservice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.tmsservice.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of fragment_mine to TabMineFragment and routes every clickable row, the two
 * agreement links included, to onViewClicked(View).
 */
public class TabMineFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is non-null from construction until unbind, and its becoming null is
     * what marks the bindings as released.
     */
    private TabMineFragment target;

    /**
     * Private copies of every view that got a click listener, named after the layout ids rather
     * than the target's fields. For example, viewRlWaitPay holds the same view as mLlWaitPay.
     */
    private View viewRlUserInfo;
    private View viewRlWaitPay;
    private View viewLlWaitArrange;
    private View viewLlWaitGetGoods;
    private View viewLlOnWay;
    private View viewRlToOrderFragment;
    private View viewTvAccountState;
    private View viewRlWaitUpData;
    private View viewRlWaitConfirm;
    private View viewRlPriceSuccess;
    private View viewRlPriceFail;
    private View viewRlWaitPass;
    private View viewRlPass;
    private View viewRlRefuse;
    private View viewRlBillReturn;
    private View viewRlMyTaskWaitGoods;
    private View viewRlMyTaskOnWay;
    private View viewRlComplete;
    private View viewRlMyWayBill;
    private View viewRlToMyTask;
    private View viewRlToRobHistoryFragment;
    private View viewTvYhxy;
    private View viewTvYszc;

    /**
     * Touches views, so it must run on the main thread; source must be a root whose subtree
     * contains every id looked up below.
     */
    @UiThread
    public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so one reference can be cast into the target, kept
        // privately and given its listener.
        View view;
        // findRequiredView throws IllegalStateException, quoting this description, if the id is
        // missing from source. A layout that drops an id therefore fails at bind time instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onViewClicked'");
        // castView throws if the view is not a RelativeLayout or a subclass, so the element's type
        // in the layout and this field's type must change together.
        target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
        viewRlUserInfo = view;
        // Each listener is a new anonymous object that captures target, which is why unbind must
        // remove it. The debouncing base class ignores a click that arrives before its re-enable
        // has run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view itself; every clickable row shares this one method.
                target.onViewClicked(v);
            }
        });
        // The id rl_wait_pay feeds the field mLlWaitPay, so search by both names when tracing this
        // row.
        view = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'mLlWaitPay' and method 'onViewClicked'");
        target.mLlWaitPay = Utils.castView(view, R.id.rl_wait_pay, "field 'mLlWaitPay'", RelativeLayout.class);
        viewRlWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This id and the next two start with ll_ but are cast to RelativeLayout, so their layout
        // elements must be RelativeLayouts.
        view = Utils.findRequiredView(source, R.id.ll_wait_arrange, "field 'mLlWaitArrange' and method 'onViewClicked'");
        target.mLlWaitArrange = Utils.castView(view, R.id.ll_wait_arrange, "field 'mLlWaitArrange'", RelativeLayout.class);
        viewLlWaitArrange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Stored as viewLlWaitGetGoods; unbind detaches listeners through these private names, so
        // the two lists must stay in step.
        view = Utils.findRequiredView(source, R.id.ll_wait_get_goods, "field 'mLlWaitGetGoods' and method 'onViewClicked'");
        target.mLlWaitGetGoods = Utils.castView(view, R.id.ll_wait_get_goods, "field 'mLlWaitGetGoods'", RelativeLayout.class);
        viewLlWaitGetGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_on_way, "field 'mLlOnWay' and method 'onViewClicked'");
        target.mLlOnWay = Utils.castView(view, R.id.ll_on_way, "field 'mLlOnWay'", RelativeLayout.class);
        viewLlOnWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Not clickable, so it gets no listener and no private copy. The field mRvCarrieInfo takes
        // the id rv_carrier_info, and the target field is the only reference to it.
        target.mRvCarrieInfo = Utils.findRequiredViewAsType(source, R.id.rv_carrier_info, "field 'mRvCarrieInfo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_to_order_fragment, "field 'mRlToOrderFragment' and method 'onViewClicked'");
        target.mRlToOrderFragment = Utils.castView(view, R.id.rl_to_order_fragment, "field 'mRlToOrderFragment'", RelativeLayout.class);
        viewRlToOrderFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four LinearLayouts and the display views after them use findRequiredViewAsType,
        // which does the lookup and the cast in one call and throws on a missing id or a wrong
        // type.
        target.mLlOrderTab = Utils.findRequiredViewAsType(source, R.id.ll_order_tab, "field 'mLlOrderTab'", LinearLayout.class);
        target.mLlRobHistoryTab = Utils.findRequiredViewAsType(source, R.id.ll_rob_history_tab, "field 'mLlRobHistoryTab'", LinearLayout.class);
        target.mLlMyTaskTab = Utils.findRequiredViewAsType(source, R.id.ll_my_task_tab, "field 'mLlMyTaskTab'", LinearLayout.class);
        target.mLlBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'mLlBusinessInfo'", LinearLayout.class);
        // Here a TextView rather than a row is clickable; any TextView subclass in the layout also
        // passes the cast.
        view = Utils.findRequiredView(source, R.id.tv_account_state, "field 'mTvAccountState' and method 'onViewClicked'");
        target.mTvAccountState = Utils.castView(view, R.id.tv_account_state, "field 'mTvAccountState'", TextView.class);
        viewTvAccountState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Binding only stores references and sets no text or image, so these views show what the
        // layout declares until the fragment fills them.
        target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvMoneyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_count_title, "field 'mTvMoneyCountTitle'", TextView.class);
        target.mTvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvMoneyCount'", TextView.class);
        // Field and id spellings must match the fragment and the layout exactly; the description
        // string only appears in exception messages.
        target.mTvMonthMoenyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_moeny_count_title, "field 'mTvMonthMoenyCountTitle'", TextView.class);
        target.mTvMonthMoenyCount = Utils.findRequiredViewAsType(source, R.id.tv_month_moeny_count, "field 'mTvMonthMoenyCount'", TextView.class);
        target.mTvOrderCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_count_title, "field 'mTvOrderCountTitle'", TextView.class);
        target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
        // This row and the next three follow the same order: look up, cast, store, listen.
        // Skipping the store into the private field would leave unbind unable to reach the
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_wait_up_data, "field 'mRlWaitUpData' and method 'onViewClicked'");
        target.mRlWaitUpData = Utils.castView(view, R.id.rl_wait_up_data, "field 'mRlWaitUpData'", RelativeLayout.class);
        viewRlWaitUpData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wait_confirm, "field 'mRlWaitConfirm' and method 'onViewClicked'");
        target.mRlWaitConfirm = Utils.castView(view, R.id.rl_wait_confirm, "field 'mRlWaitConfirm'", RelativeLayout.class);
        viewRlWaitConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_price_success, "field 'mRlPriceSuccess' and method 'onViewClicked'");
        target.mRlPriceSuccess = Utils.castView(view, R.id.rl_price_success, "field 'mRlPriceSuccess'", RelativeLayout.class);
        viewRlPriceSuccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_price_fail, "field 'mRlPriceFail' and method 'onViewClicked'");
        target.mRlPriceFail = Utils.castView(view, R.id.rl_price_fail, "field 'mRlPriceFail'", RelativeLayout.class);
        viewRlPriceFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SmartRefreshLayout gets no listener here, only a field on the target.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // rl_wait_pass, rl_pass and rl_refuse each get their own listener object, all forwarding
        // to the same method.
        view = Utils.findRequiredView(source, R.id.rl_wait_pass, "field 'mRlWaitPass' and method 'onViewClicked'");
        target.mRlWaitPass = Utils.castView(view, R.id.rl_wait_pass, "field 'mRlWaitPass'", RelativeLayout.class);
        viewRlWaitPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pass, "field 'mRlPass' and method 'onViewClicked'");
        target.mRlPass = Utils.castView(view, R.id.rl_pass, "field 'mRlPass'", RelativeLayout.class);
        viewRlPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_refuse, "field 'mRlRefuse' and method 'onViewClicked'");
        target.mRlRefuse = Utils.castView(view, R.id.rl_refuse, "field 'mRlRefuse'", RelativeLayout.class);
        viewRlRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bill_return, "field 'mRlBillReturn' and method 'onViewClicked'");
        target.mRlBillReturn = Utils.castView(view, R.id.rl_bill_return, "field 'mRlBillReturn'", RelativeLayout.class);
        viewRlBillReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display only, so there is no listener and no private copy.
        target.mTvToAuth = Utils.findRequiredViewAsType(source, R.id.tv_to_auth, "field 'mTvToAuth'", TextView.class);
        // These two rows are clickable like the ones above; their count badges are bound
        // separately below as plain TextViews.
        view = Utils.findRequiredView(source, R.id.rl_my_task_wait_goods, "field 'mRlMyTaskWaitGoods' and method 'onViewClicked'");
        target.mRlMyTaskWaitGoods = Utils.castView(view, R.id.rl_my_task_wait_goods, "field 'mRlMyTaskWaitGoods'", RelativeLayout.class);
        viewRlMyTaskWaitGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_task_on_way, "field 'mRlMyTaskOnWay' and method 'onViewClicked'");
        target.mRlMyTaskOnWay = Utils.castView(view, R.id.rl_my_task_on_way, "field 'mRlMyTaskOnWay'", RelativeLayout.class);
        viewRlMyTaskOnWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id starts with iv_ but the view is cast to TextView, as are the four counts after
        // it. The layout element decides the type, not the id prefix.
        target.mTvWaitArrangeCount = Utils.findRequiredViewAsType(source, R.id.iv_wait_arrange_count, "field 'mTvWaitArrangeCount'", TextView.class);
        target.mTvWaitGetGoodsCount = Utils.findRequiredViewAsType(source, R.id.iv_wait_get_goods_count, "field 'mTvWaitGetGoodsCount'", TextView.class);
        target.mTvOnWayCount = Utils.findRequiredViewAsType(source, R.id.iv_on_way_count, "field 'mTvOnWayCount'", TextView.class);
        target.mTvWaitPayCount = Utils.findRequiredViewAsType(source, R.id.iv_wait_pay_count, "field 'mTvWaitPayCount'", TextView.class);
        target.mIvCompeleteCount = Utils.findRequiredViewAsType(source, R.id.iv_compelete_count, "field 'mIvCompeleteCount'", TextView.class);
        // The field is spelled mRlCompelete but the private copy is viewRlComplete, so search for
        // both when changing this row.
        view = Utils.findRequiredView(source, R.id.rl_complete, "field 'mRlCompelete' and method 'onViewClicked'");
        target.mRlCompelete = Utils.castView(view, R.id.rl_complete, "field 'mRlCompelete'", RelativeLayout.class);
        viewRlComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These count views are display only, so unbind just nulls their fields.
        target.mIvMyTaskOnWayCount = Utils.findRequiredViewAsType(source, R.id.iv_my_task_on_way_count, "field 'mIvMyTaskOnWayCount'", TextView.class);
        target.mIvMyTaskWaitCount = Utils.findRequiredViewAsType(source, R.id.iv_my_task_wait_count, "field 'mIvMyTaskWaitCount'", TextView.class);
        // Although it is a RelativeLayout like the tappable rows, it gets no listener; only views
        // bound with setOnClickListener respond to taps.
        target.mRlMonthOrderCount = Utils.findRequiredViewAsType(source, R.id.rl_month_order_count, "field 'mRlMonthOrderCount'", RelativeLayout.class);
        target.mTvMonthOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_month_order_count, "field 'mTvMonthOrderCount'", TextView.class);
        target.mTvWaitConfirmCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_confirm_count, "field 'mTvWaitConfirmCount'", TextView.class);
        target.mTvPriceSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_price_success_count, "field 'mTvPriceSuccessCount'", TextView.class);
        target.mTvPriceFailCount = Utils.findRequiredViewAsType(source, R.id.tv_price_fail_count, "field 'mTvPriceFailCount'", TextView.class);
        target.mTvWaitPassCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_pass_count, "field 'mTvWaitPassCount'", TextView.class);
        target.mTvPassCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_count, "field 'mTvPassCount'", TextView.class);
        target.mTvRefuseCount = Utils.findRequiredViewAsType(source, R.id.tv_refuse_count, "field 'mTvRefuseCount'", TextView.class);
        target.mTvWaitUpDataCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_up_data_count, "field 'mTvWaitUpDataCount'", TextView.class);
        // Another clickable row, stored in viewRlMyWayBill for unbind.
        view = Utils.findRequiredView(source, R.id.rl_my_way_bill, "field 'mRlMyWayBill' and method 'onViewClicked'");
        target.mRlMyWayBill = Utils.castView(view, R.id.rl_my_way_bill, "field 'mRlMyWayBill'", RelativeLayout.class);
        viewRlMyWayBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field mIvMineArraow takes the id iv_mine_arraow; it is display only.
        target.mIvMineArraow = Utils.findRequiredViewAsType(source, R.id.iv_mine_arraow, "field 'mIvMineArraow'", ImageView.class);
        target.mTvLogistTitle = Utils.findRequiredViewAsType(source, R.id.tv_logist_title, "field 'mTvLogistTitle'", TextView.class);
        // rl_to_my_task and rl_to_rob_history_fragment are the last rows that have both a target
        // field and a listener.
        view = Utils.findRequiredView(source, R.id.rl_to_my_task, "field 'mRlToMyTask' and method 'onViewClicked'");
        target.mRlToMyTask = Utils.castView(view, R.id.rl_to_my_task, "field 'mRlToMyTask'", RelativeLayout.class);
        viewRlToMyTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_to_rob_history_fragment, "field 'mRlToRobHistoryFragment' and method 'onViewClicked'");
        target.mRlToRobHistoryFragment = Utils.castView(view, R.id.rl_to_rob_history_fragment, "field 'mRlToRobHistoryFragment'", RelativeLayout.class);
        viewRlToRobHistoryFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The user name and mTvLogin are bound as plain TextViews, so tapping either does nothing
        // through this class.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        // tvYhxy has a listener but no target field, so its description names only the method.
        // viewTvYhxy is the only reference to it.
        view = Utils.findRequiredView(source, R.id.tvYhxy, "method 'onViewClicked'");
        viewTvYhxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvYszc is bound the same way, with no target field and only a private copy.
        view = Utils.findRequiredView(source, R.id.tvYszc, "method 'onViewClicked'");
        viewTvYszc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A subclass overriding unbind must call this version, so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is nulled, so the rest of the method can still
        // clear the fragment's fields.
        TabMineFragment target = this.target;
        // A second call throws here instead of silently passing, because the first call left
        // target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any clearing, so a later call always hits the check above.
        this.target = null;

        // Clears every field the constructor set, in the same order. A field added to the
        // constructor needs a matching null here, or the fragment keeps the old view.
        target.mRlUserInfo = null;
        target.mLlWaitPay = null;
        target.mLlWaitArrange = null;
        target.mLlWaitGetGoods = null;
        target.mLlOnWay = null;
        target.mRvCarrieInfo = null;
        target.mRlToOrderFragment = null;
        target.mLlOrderTab = null;
        target.mLlRobHistoryTab = null;
        target.mLlMyTaskTab = null;
        target.mLlBusinessInfo = null;
        target.mTvAccountState = null;
        target.mTvCompanyName = null;
        target.mIvUserIcon = null;
        target.mTvMoneyCountTitle = null;
        target.mTvMoneyCount = null;
        target.mTvMonthMoenyCountTitle = null;
        target.mTvMonthMoenyCount = null;
        target.mTvOrderCountTitle = null;
        target.mTvOrderCount = null;
        target.mRlWaitUpData = null;
        target.mRlWaitConfirm = null;
        target.mRlPriceSuccess = null;
        target.mRlPriceFail = null;
        target.mRefreshLayout = null;
        target.mRlWaitPass = null;
        target.mRlPass = null;
        target.mRlRefuse = null;
        target.mRlBillReturn = null;
        target.mTvToAuth = null;
        target.mRlMyTaskWaitGoods = null;
        target.mRlMyTaskOnWay = null;
        target.mTvWaitArrangeCount = null;
        target.mTvWaitGetGoodsCount = null;
        target.mTvOnWayCount = null;
        target.mTvWaitPayCount = null;
        target.mIvCompeleteCount = null;
        target.mRlCompelete = null;
        target.mIvMyTaskOnWayCount = null;
        target.mIvMyTaskWaitCount = null;
        target.mRlMonthOrderCount = null;
        target.mTvMonthOrderCount = null;
        target.mTvWaitConfirmCount = null;
        target.mTvPriceSuccessCount = null;
        target.mTvPriceFailCount = null;
        target.mTvWaitPassCount = null;
        target.mTvPassCount = null;
        target.mTvRefuseCount = null;
        target.mTvWaitUpDataCount = null;
        target.mRlMyWayBill = null;
        target.mIvMineArraow = null;
        target.mTvLogistTitle = null;
        target.mRlToMyTask = null;
        target.mRlToRobHistoryFragment = null;
        target.mTvUserName = null;
        target.mTvLogin = null;

        // Each listener captures target, so leaving one attached would keep the fragment reachable
        // for as long as the view lives. The private copies are used because the target fields are
        // already null.
        viewRlUserInfo.setOnClickListener(null);
        viewRlUserInfo = null;
        viewRlWaitPay.setOnClickListener(null);
        viewRlWaitPay = null;
        viewLlWaitArrange.setOnClickListener(null);
        viewLlWaitArrange = null;
        viewLlWaitGetGoods.setOnClickListener(null);
        viewLlWaitGetGoods = null;
        viewLlOnWay.setOnClickListener(null);
        viewLlOnWay = null;
        viewRlToOrderFragment.setOnClickListener(null);
        viewRlToOrderFragment = null;
        viewTvAccountState.setOnClickListener(null);
        viewTvAccountState = null;
        viewRlWaitUpData.setOnClickListener(null);
        viewRlWaitUpData = null;
        viewRlWaitConfirm.setOnClickListener(null);
        viewRlWaitConfirm = null;
        viewRlPriceSuccess.setOnClickListener(null);
        viewRlPriceSuccess = null;
        viewRlPriceFail.setOnClickListener(null);
        viewRlPriceFail = null;
        viewRlWaitPass.setOnClickListener(null);
        viewRlWaitPass = null;
        viewRlPass.setOnClickListener(null);
        viewRlPass = null;
        viewRlRefuse.setOnClickListener(null);
        viewRlRefuse = null;
        viewRlBillReturn.setOnClickListener(null);
        viewRlBillReturn = null;
        viewRlMyTaskWaitGoods.setOnClickListener(null);
        viewRlMyTaskWaitGoods = null;
        viewRlMyTaskOnWay.setOnClickListener(null);
        viewRlMyTaskOnWay = null;
        viewRlComplete.setOnClickListener(null);
        viewRlComplete = null;
        viewRlMyWayBill.setOnClickListener(null);
        viewRlMyWayBill = null;
        viewRlToMyTask.setOnClickListener(null);
        viewRlToMyTask = null;
        viewRlToRobHistoryFragment.setOnClickListener(null);
        viewRlToRobHistoryFragment = null;
        // The two views without target fields are reachable only through these copies, so they are
        // detached the same way.
        viewTvYhxy.setOnClickListener(null);
        viewTvYhxy = null;
        viewTvYszc.setOnClickListener(null);
        viewTvYszc = null;
    }
}
