/*
 * Lets a company, salesman or driver account view and edit its custom route, which is a list of
 * loading points and a list of discharge points. initViews loads the saved route for the account
 * type read from shared preferences into routeData. Tapping a loading or discharge row records
 * which list is being edited in isLoadingPlace and opens AddSupportPointActivity with the current
 * route. Points added or removed arrive as EventBus events: RouteEndpoints appends a point and
 * WeightHolder removes one by index, each in the list chosen by isLoadingPlace, and both refresh
 * the count label. submitRoute checks that both lists are non-empty, flattens them into JSON and
 * posts it to the save endpoint for the account type.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.CustomRouteBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.RoadLinesRefreshEvent;
import com.telnonia.tmsservice.event.RouteEndpoints;
import com.telnonia.tmsservice.event.WeightHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomRouteActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.support_loading_place)
    TextView mSupportLoadingPlace;
    @BindView(R.id.tv_loading_place_count)
    TextView mTvLoadingPlaceCount;
    @BindView(R.id.rl_loading_place)
    RelativeLayout mRlLoadingPlace;
    @BindView(R.id.support_discharge_place)
    TextView mSupportDischargePlace;
    @BindView(R.id.tv_discharge_place_count)
    TextView mTvDischargePlaceCount;
    @BindView(R.id.rl_discharge_place)
    RelativeLayout mRlDischargePlace;
    @BindView(R.id.tv_complete_setting)
    TextView mTvCompleteSetting;
    private Unbinder unbinder;
    /**
     * Account ids read from shared preferences, each only for its matching user_type. submitRoute
     * reloads companyId and salesmanId if they are still empty, but driverId is set only in
     * initViews.
     */
    private String companyId;
    private String salesmanId;
    private String driverId;
    /**
     * Chooses which list the EventBus handlers change: true means the from (loading) list and
     * false means the to (discharge) list. It is set just before AddSupportPointActivity opens and
     * stays until the other row is tapped.
     */
    private boolean isLoadingPlace;
    /**
     * The route being edited. Its from and to lists stay null until a point is added or a loaded
     * route supplies them.
     */
    private CustomRouteBean.DataBeanX.DataBean routeData;

    @Override
    public View createContentView() {
        // Registration here is paired with the unregister in onActivityDestroyed. Without that
        // pairing the bus would keep a reference to, and deliver to, a destroyed activity.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_custom_route, null);
        unbinder = ButterKnife.bind(this, view);
        // The status bar spacer is shown only from API 19, and only then sized to the status bar
        // height so the content starts below it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        //手机的系统版本高于4.4的时候(状态栏4.4才开始支持)，获取状态栏的高度并动态设置当前Activity的LinearLayout的头部局
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        // An empty route is set up front so add events that arrive before the load finishes still
        // have an object to attach their lists to.
        routeData = new CustomRouteBean.DataBeanX.DataBean();
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WeightHolder holder) {
        // position is an index into whichever list isLoadingPlace selects, and the label is
        // rebuilt from the new size. For example, removing index 0 from three points leaves "(" +
        // all + 2 + unit_ge + ")".
        int position = holder.getValue();
        if (isLoadingPlace) {
            List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromBeans = routeData.getFrom();
            fromBeans.remove(position);
            mTvLoadingPlaceCount.setText("(" + getString(R.string.all) + fromBeans.size() + getString(R.string.unit_ge) + ")");
        } else {
            List<CustomRouteBean.DataBeanX.DataBean.ToBean> toBeans = routeData.getTo();
            toBeans.remove(position);
            mTvDischargePlaceCount.setText("(" + getString(R.string.all) + toBeans.size() + getString(R.string.unit_ge) + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RouteEndpoints endpoint) {
        if (isLoadingPlace) {
            // A missing list is created and stored back on routeData before the add, so the first
            // point turns a null list into a list with one entry.
            CustomRouteBean.DataBeanX.DataBean.FromBean routeFrom = endpoint.getRouteFrom();
            List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromBeans = routeData.getFrom();
            if (fromBeans == null) {
                fromBeans = new ArrayList<>();
                routeData.setFrom(fromBeans);
            }
            fromBeans.add(routeFrom);
            mTvLoadingPlaceCount.setText("(" + getString(R.string.all) + fromBeans.size() + getString(R.string.unit_ge) + ")");
        } else {
            CustomRouteBean.DataBeanX.DataBean.ToBean routeTo = endpoint.getRouteTo();
            List<CustomRouteBean.DataBeanX.DataBean.ToBean> toBeans = routeData.getTo();
            if (toBeans == null) {
                toBeans = new ArrayList<>();
                routeData.setTo(toBeans);
            }
            toBeans.add(routeTo);
            mTvDischargePlaceCount.setText("(" + getString(R.string.all) + toBeans.size() + getString(R.string.unit_ge) + ")");
        }
    }

    @Override
    public void initViews() {
        HashMap<String, String> params = new HashMap<>();
        //1公司 2业务员 3司机
        int user_type = SharedPrefsUtil.getInt2(this, "user_type", -1);
        if (user_type == -1) {
            return;
        }
        Logger.debug("user_type: " + user_type);
        String url = null;
        // Each account type reads its own id from preferences, picks its own query endpoint and
        // sends the id under its own key.
        if (user_type == 1) {//公司账户
            companyId = SharedPrefsUtil.getString2(this, "company_id", null);
            url = ApiUrls.companySelectCustomizeUrl;
            params.put("company_id", companyId);
        } else if (user_type == 2) {//业务员账户
            salesmanId = SharedPrefsUtil.getString2(this, "salesman_id", null);
            url = ApiUrls.salesmanSelectCustomizeUrl;
            params.put("salesman_id", salesmanId);
        } else if (user_type == 3) {//司机账户
            driverId = SharedPrefsUtil.getString2(this, "driver_id", null);
            url = ApiUrls.driverSelectCustomizeUrl;
            params.put("driver_id", driverId);
        }
        Logger.debug("params: " + App.getGson().toJson(params));
        PostRequest request = OkGo.post(url);
        request.params(params).execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String response) {
                Logger.debug("定制线路的信息: " + response);
                CustomRouteBean bean = App.getGson().fromJson(response, CustomRouteBean.class);
                // Only a data code of 0 replaces routeData; any other code leaves the current
                // route in place. A null route in the reply is replaced by an empty bean so
                // routeData stays non-null.
                if (bean.getData().getCode() == 0) {
                    routeData = bean.getData().getData();
                    if (routeData == null) {
                        routeData = new CustomRouteBean.DataBeanX.DataBean();
                    }
                    List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromBeans = routeData.getFrom();
                    // A missing list counts as 0, so an account with no saved route sees "(" + all
                    // + 0 + unit_ge + ")" for both kinds.
                    mTvLoadingPlaceCount.setText("(" + getString(R.string.all) +
                            (fromBeans == null ? 0 : fromBeans.size()) + getString(R.string.unit_ge) + ")");
                    List<CustomRouteBean.DataBeanX.DataBean.ToBean> toBeans = routeData.getTo();
                    mTvDischargePlaceCount.setText("(" + getString(R.string.all) +
                            (toBeans == null ? 0 : toBeans.size()) + getString(R.string.unit_ge) + ")");
                }
            }

            @Override
            public void onRequestEnded() {
                super.onRequestEnded();
                if (CustomRouteActivity.this == null || isFinishing()) return;
                ToastUtils.show(getApplicationContext(), getString(R.string.warm_not_net));
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.rl_loading_place, R.id.rl_discharge_place, R.id.tv_complete_setting})
    public void onViewClicked(View view) {
        // Clicks on the four bound ids all arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.rl_back:
                // RoadLinesRefreshEvent is posted both on the back button and on a successful save, so a
                // listener reacting to it runs in either case.
                EventBus.getDefault().post(new RoadLinesRefreshEvent());
                finish();
                break;
            case R.id.rl_loading_place:
                // The flag must be set before the next screen opens, because any RouteEndpoints or
                // WeightHolder event received afterwards is applied to the list this flag names.
                isLoadingPlace = true;
                openAddSupportPoint(true);
                break;
            case R.id.rl_discharge_place:
                isLoadingPlace = false;
                openAddSupportPoint(false);
                break;
            case R.id.tv_complete_setting:
                submitRoute();
                break;
        }
    }

    private void submitRoute() {
        // initViews sets only the id for the current account type, so the company and salesman ids
        // are filled from preferences here if they are still empty.
        if (TextUtil.isEmpty(companyId)) {//id未赋值，取缓存中的
            companyId = SharedPrefsUtil.getString2(CustomRouteActivity.this, "company_id", null);
        }
        if (TextUtil.isEmpty(salesmanId)) {//id未赋值，取缓存中的
            salesmanId = SharedPrefsUtil.getString2(this, "salesman_id", null);
        }

        ArrayList<ArrayMap<String, String>> data = new ArrayList<>();
        List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromBeans = null;
        List<CustomRouteBean.DataBeanX.DataBean.ToBean> toBeans = null;
        if (routeData != null) {
            fromBeans = routeData.getFrom();
            toBeans = routeData.getTo();
        }
        // The checks go from most to least general. If both lists are empty the empty-route
        // message shows; otherwise the first empty list, loading before discharge, gets its own
        // message. Nothing is sent unless both lists have at least one point.
        if (fromBeans == null || fromBeans.size() == 0) {
            if (toBeans == null || toBeans.size() == 0) {
                ToastUtils.show(App.getContext(), getString(R.string.warm_empty_road));
                return;
            }
        }
        if (fromBeans == null || fromBeans.size() == 0) {
            ToastUtils.show(App.getContext(), getString(R.string.warm_empty_loading_road));
            return;
        }
        if (toBeans == null || toBeans.size() == 0) {
            ToastUtils.show(App.getContext(), getString(R.string.warm_empty_discharge_road));
            return;
        }
        // Each from point becomes a flat map tagged with type 0. A city or county id of "-1" drops
        // that level, so a point with city_id 12 and county_id -1 sends province, province_id,
        // city_id, city and type but no county keys.
        for (int i = 0; i < routeData.getFrom().size(); i++) {
            ArrayMap<String, String> point = new ArrayMap<String, String>();
            CustomRouteBean.DataBeanX.DataBean.FromBean fromBean = routeData.getFrom().get(i);
            String from_province = fromBean.getProvince();
            String from_province_id = fromBean.getProvince_id();
            String from_city_id = fromBean.getCity_id();
            String from_county_id = fromBean.getCounty_id();
            String from_city_name = fromBean.getCity();
            String from_county_name = fromBean.getCounty();

            point.put("province", from_province);
            point.put("province_id", from_province_id);
            if (!"-1".equals(from_city_id)) {
                point.put("city_id", from_city_id);
                point.put("city", from_city_name);
            }
            if (!"-1".equals(from_county_id)) {
                point.put("county_id", from_county_id);
                point.put("county", from_county_name);
            }
            point.put("type", "0");
            data.add(point);
        }

        // To points are built the same way with type 1 and are appended after all the from points
        // in the same array.
        for (int i = 0; i < routeData.getTo().size(); i++) {
            ArrayMap<String, String> point = new ArrayMap<String, String>();
            CustomRouteBean.DataBeanX.DataBean.ToBean toBean = routeData.getTo().get(i);
            String to_province = toBean.getProvince();
            String to_province_id = toBean.getProvince_id();
            String to_city_id = toBean.getCity_id();
            String to_county_id = toBean.getCounty_id();
            String to_city_name = toBean.getCity();
            String to_county_name = toBean.getCounty();
            point.put("province", to_province);
            point.put("province_id", to_province_id);
            if (!"-1".equals(to_city_id)) {
                point.put("city_id", to_city_id);
                point.put("city", to_city_name);
            }
            if (!"-1".equals(to_county_id)) {
                point.put("county_id", to_county_id);
                point.put("county", to_county_name);
            }
            point.put("type", "1");
            data.add(point);
        }
        // The whole list is sent as one JSON string in the data_json form field rather than as
        // separate parameters.
        String data_json = App.getGson().toJson(data);
        Logger.debug("data_json: " + data_json);
        HashMap<String, String> params = new HashMap<>();
        params.put("data_json", data_json);
        String url = null;
        //1公司 2业务员 3司机
        int user_type = SharedPrefsUtil.getInt2(this, "user_type", -1);
        if (user_type == 1) {//公司账户
            url = ApiUrls.companyInsertAndUpdateCustomizeUrl;
            params.put("company_id", companyId);
        } else if (user_type == 2) {//业务员账户
            url = ApiUrls.salesmanInsertAndUpdateCustomizeUrl;
            params.put("salesman_id", salesmanId);
        } else if (user_type == 3) {//司机账户
            url = ApiUrls.driverInsertAndUpdateCustomizeUrl;
            params.put("driver_id", driverId);
        }
        showLoading();
        PostRequest request = OkGo.post(url);
        // company_id is set on the request for every account type; for a company account, params
        // carries the same key as well.
        request.params("company_id", companyId);
        request.params(params);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String response) {
                Logger.debug("定制线路更新: " + response);
                ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                // A ret other than 200 returns without any message, and the loading dialog is
                // still closed in onRequestEnded.
                if (bean.getRet() != 200) {
                    return;
                }
                // On a data code of 0 the refresh event is posted and a success toast shown before
                // the screen closes. Any other code shows the server's message and keeps the
                // screen open for another try.
                if (bean.getData().getCode() == 0) {
                    EventBus.getDefault().post(new RoadLinesRefreshEvent());
                    ToastUtils.show(App.getContext(), getString(R.string.setting_success));
                    CustomRouteActivity.this.finish();
                } else {
                    ToastUtils.show(App.getContext(), bean.getData().getMsg());
                }
            }

            @Override
            public void onRequestEnded() {
                super.onRequestEnded();
                if (CustomRouteActivity.this == null || isFinishing()) return;
                // Closes the dialog opened by showLoading before the request was sent, unless the
                // activity is already finishing.
                dismissLoading(true);
            }
        });
    }

    /**
     * 开启添加装卸货点页面
     */
    private void openAddSupportPoint(boolean isLoadingPlace) {
        Intent intent = new Intent(CustomRouteActivity.this, AddSupportPointActivity.class);
        intent.putExtra("isLoadingPlace", isLoadingPlace);
        // The current route, including points not yet saved, goes to the next screen under the
        // "data" key, together with which list is being edited.
        intent.putExtra("data", routeData);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same RoadLinesRefreshEvent as the on-screen back button. super.onBackPressed already
        // finishes the activity, so the finish that follows repeats it.
        EventBus.getDefault().post(new RoadLinesRefreshEvent());
        CustomRouteActivity.this.finish();
    }


}
