/*
 * Lets the user view, add and delete the extra loading or destination points of a route passed in
 * through the intent. The isLoadingPlace extra chooses either the route's from list or its to
 * list. That list feeds a RecyclerView, and a count label is kept in step by adding or subtracting
 * one on each change. New points come from a bottom dialog with a three-tab province, city and
 * county picker that walks a tree parsed from an asset file. Row picks and delete requests arrive
 * as EventBus events, so the activity registers when its view is created and unregisters on
 * destroy.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.AddSupportPointAdapter;
import com.telnonia.tmsservice.adapter.CityListAdapter;
import com.telnonia.tmsservice.bean.CityInfoBean;
import com.telnonia.tmsservice.bean.CustomRouteBean;
import com.telnonia.tmsservice.event.RouteEndpoints;
import com.telnonia.tmsservice.event.StatusCodeHolder;
import com.telnonia.tmsservice.event.WeightHolder;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.AssetReader;
import com.telnonia.tmsservice.custom.SwipeLayoutManager;
import com.telnonia.tmsservice.utils.DensityUtils;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class AddSupportPointActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv_support_point)
    RecyclerView mRvSupportPoint;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    private Unbinder unbinder;
    /**
     * Taken from routeData in initViews, or replaced by empty lists when the route had none; the
     * adapter and the add and delete handlers all change the same list instance.
     */
    private List<CustomRouteBean.DataBeanX.DataBean.ToBean> toList;
    private List<CustomRouteBean.DataBeanX.DataBean.FromBean> fromList;
    private CustomRouteBean.DataBeanX.DataBean routeData;
    /**
     * True when the intent asks for loading places; it then selects fromList, FromBean and type
     * "0" instead of toList, ToBean and type "1" throughout.
     */
    private boolean loadingPlace;
    private AddSupportPointAdapter adapter;
    /**
     * Row index from the last WeightHolder event, read when the delete is confirmed.
     */
    private int selectedPosition;
    private Dialog deleteDialog;
    private View deleteDialogView;

    private Dialog addressDialog;
    private View addressDialogView;
    private TabLayout addressTabLayout;
    private RecyclerView addressRecycler;
    private LinearLayoutManager addressLayoutManager;
    private ArrayList<CityInfoBean> cityList;
    private String[] addressTabNames;
    private CityListAdapter addressAdapter;
    /**
     * Current picker level, equal to the selected tab position: 0 province, 1 city, 2 county.
     */
    private int addressLevel = 0;
    private int cityLevel = 1;
    private int countyLevel = 2;
    /**
     * Positions inside cityList at each level; provinceIndex and cityIndex are also written into
     * cityList's first element so the adapter knows which sublist to show.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int countyIndex = 0;
    /**
     * "-1" marks a level not yet picked; the confirm button checks these markers.
     */
    private String provinceId = "-1";
    private String cityId = "-1";
    private String countyId = "-1";
    /**
     * Seeded from the first entries in initViews, so a point built before any pick never carries
     * null names.
     */
    private String provinceName, cityName, countyName;

    @Override
    public View createContentView() {
        // Registered before any event can be delivered, and unregistered in onActivityDestroyed.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_add_support_point, null);
        unbinder = ButterKnife.bind(this, view);
        // The spacer is shown only on KitKat and later, where it is sized to the status bar height
        // so the content starts below it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        // Placeholder that initViews replaces with the intent's route or a new empty one.
        routeData = new CustomRouteBean.DataBeanX.DataBean();
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // Dialogs that are still showing are dismissed so their windows do not outlive the
        // activity.
        EventBus.getDefault().unregister(this);
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        if (addressDialog != null) {
            if (addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
            addressDialog = null;
        }
        unbinder.unbind();
    }

    // Asks for confirmation before deleting the support point at the given position.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WeightHolder event) {
        selectedPosition = event.getValue();
        showDeleteDialog();
    }

    // Advances the address picker after a province, city or county has been picked.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(StatusCodeHolder event) {
        int position = event.getValue();
        // Needs addressTabLayout and addressAdapter, which exist only after the address dialog has
        // been built. Example: picking row 5 on the province tab stores provinceIndex 5 and writes
        // the name into the current tab, cut to four characters plus "..." when longer. It then
        // moves to the city tab, restores the city and county tab labels, and puts cityId and
        // countyId back to "-1", so an earlier city or county cannot survive a new province.
        switch (addressLevel) {
            case 0:
                addressLevel = cityLevel;
                provinceIndex = position;
                provinceName = cityList.get(provinceIndex).getName();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition())
                        .setText(provinceName.length() > 4 ?
                                provinceName.substring(0, 4) + "..." : provinceName);
                provinceId = cityList.get(provinceIndex).getValue();
                // Selecting the next tab fires onTabSelected, which also sets addressLevel from
                // the tab position; after this call getSelectedTabPosition refers to the new tab.
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).select();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(addressTabNames[1]);
                cityIndex = 0;
                cityId = "-1";
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).setText(addressTabNames[2]);
                countyIndex = 0;
                countyId = "-1";
                break;
            case 1:
                addressLevel = countyLevel;
                cityIndex = position;
                cityName = cityList.get(provinceIndex).getCity().get(cityIndex).getName();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition())
                        .setText(cityName.length() > 4 ?
                                cityName.substring(0, 4) + "..." : cityName);
                cityId = cityList.get(provinceIndex).getCity().get(cityIndex).getValue();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition() + 1).select();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition()).setText(addressTabNames[2]);
                countyIndex = 0;
                countyId = "-1";
                break;
            // County is the last level, so the tab stays where it is and only the name and id are
            // recorded.
            case 2:
                addressLevel = countyLevel;
                countyIndex = position;
                countyName = cityList.get(provinceIndex).getCity().get(cityIndex).getCity().get(countyIndex).getName();
                addressTabLayout.getTabAt(addressTabLayout.getSelectedTabPosition())
                        .setText(countyName.length() > 4 ?
                                countyName.substring(0, 4) + "..." : countyName);
                countyId = cityList.get(provinceIndex).getCity().get(cityIndex).getCity().get(countyIndex).getValue();
                break;
            default:
                break;
        }
        // Pushes the new level and parent indexes to the adapter's shared state, then scrolls back
        // to the top so the new level's list starts at its first row.
        syncAddressIndexes(addressLevel, provinceIndex, cityIndex);

        addressLayoutManager.scrollToPosition(0);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while a delete dialog is already showing; otherwise a fresh dialog and view are
     * built, since both references are cleared after each use.
     */
    private void showDeleteDialog() {
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                return;
            }
        }
        deleteDialog = new Dialog(this, R.style.myDialogStyle);
        createDeleteDialogView();
        Window window = deleteDialog.getWindow();
        window.setContentView(deleteDialogView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialog.show();
    }

    private void createDeleteDialogView() {
        deleteDialogView = View.inflate(this, R.layout.dialog_no_title, null);
        TextView tvContent = deleteDialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.del_rount_confirm);
        deleteDialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        deleteDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadingPlace) {
                    // Removes the row from the list the adapter was given in initViews (the route's
                    // own list when it had one), so the row vanishes after the refresh.
                    fromList.remove(selectedPosition);
                } else {
                    toList.remove(selectedPosition);
                }
                // The label holds the running count, so parsing it and subtracting one keeps it in
                // step with the list.
                int count = Integer.valueOf(mTvCount.getText().toString());
                mTvCount.setText(String.valueOf(count - 1));
                SwipeLayoutManager.getInstance().closeOpenLayout();
                adapter.notifyDataSetChanged();
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
    }

    @Override
    public void initViews() {
        // Parses the bundled province tree first; parseCityList returns an empty list on bad JSON,
        // and then the first-entry lookups below throw.
        AssetReader reader = new AssetReader();
        String addressData = reader.readAsset(this, "add_city.json");
        cityList = parseCityList(addressData);
        provinceName = cityList.get(0).getName();
        cityName = cityList.get(0).getCity().get(0).getCity().get(0).getName();
        countyName = cityList.get(0).getCity().get(0).getCity().get(0).getName();

        loadingPlace = getIntent().getBooleanExtra("isLoadingPlace", false);
        // The extra may be absent, in which case a fresh empty route takes its place.
        routeData = (CustomRouteBean.DataBeanX.DataBean) getIntent().getSerializableExtra("data");
        if (routeData == null) {
            routeData = new CustomRouteBean.DataBeanX.DataBean();
        }
        // The route's own list instances are kept, so adds and deletes change the route object
        // itself.
        toList = routeData.getTo();
        if (toList == null) {
            toList = new ArrayList<>();
        }
        fromList = routeData.getFrom();
        if (fromList == null) {
            fromList = new ArrayList<>();
        }
        if (loadingPlace) {
            mTvTitle.setText(getString(R.string.support_loading_place));
        }
        int loadingListSize = 0;
        int destinationListSize = 0;
        if (fromList != null) {
            loadingListSize = fromList.size();
        }
        if (toList != null) {
            destinationListSize = toList.size();
        }
        // Shows the size of the list being edited only, not both lists.
        mTvCount.setText(String.valueOf(loadingPlace ? loadingListSize : destinationListSize));
        if (toList == null && fromList == null) {
            mRvSupportPoint.setVisibility(View.GONE);
            ll_empty_view.setVisibility(View.VISIBLE);
        } else {
            mRvSupportPoint.setVisibility(View.VISIBLE);
            ll_empty_view.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvSupportPoint.setLayoutManager(layoutManager);
            // A one-dp gray divider between rows.
            ListDividerDecoration decoration = new ListDividerDecoration();
            decoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
            decoration.setDividerSize(DensityUtils.dp2px(this, 1.0F));
            mRvSupportPoint.addItemDecoration(decoration);
            if (loadingPlace) {
                List<CustomRouteBean.DataBeanX.DataBean.FromBean> loadingList = fromList == null ? new ArrayList<>() : fromList;
                if (fromList == null) {
                    routeData.setFrom(loadingList);
                }
                // The adapter gets only the list for the current mode, with null for the other.
                adapter = new AddSupportPointAdapter(loadingPlace, loadingList, null);
            } else {
                List<CustomRouteBean.DataBeanX.DataBean.ToBean> destinationList = toList == null ? new ArrayList<>() : toList;
                if (toList == null) {
                    routeData.setTo(destinationList);
                }
                adapter = new AddSupportPointAdapter(loadingPlace, null, destinationList);
            }
            mRvSupportPoint.setAdapter(adapter);
        }
    }



    /**
     * Reached through the debouncing click listeners installed by the view binding.
     */
    @OnClick({R.id.rl_back, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_add:
                showAddressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is built once and reused; taps while it is showing are ignored.
     */
    private void showAddressDialog() {
        if (addressDialog != null) {
            if (addressDialog.isShowing()) {
                return;
            }
        }
        if (addressDialog == null) {
            addressDialog = new Dialog(this, R.style.myDialogStyle);
            initAddressDialog();
            Window window = addressDialog.getWindow();
            window.setContentView(addressDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Full display width, pinned to the bottom edge with no offset.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            lp.gravity = Gravity.BOTTOM;
            lp.y = 0;
            window.setAttributes(lp);
            // Every dismissal resets the picker. Indexes go back to 0, ids go back to "-1" and the
            // tabs are rebuilt with their default labels. The province, city and county names are
            // left unchanged.
            addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    provinceIndex = 0;
                    cityIndex = 0;
                    countyIndex = 0;
                    provinceId = cityId = countyId = "-1";
                    addressTabLayout.removeAllTabs();
                    for (String addressTabName : addressTabNames) {
                        addressTabLayout.addTab(addressTabLayout.newTab().setText(addressTabName));
                    }
                }
            });
        }
        addressDialog.show();
    }

    private void initAddressDialog() {
        addressDialogView = View.inflate(this, R.layout.dialog_address_select, null);
        // Tab labels come from a string array; entries 1 and 2 are reused as the city and county
        // placeholders when a higher level changes.
        addressTabNames = getResources().getStringArray(R.array.address);
        addressTabLayout = addressDialogView.findViewById(R.id.tbl_address);
        for (String addressTabName : addressTabNames) {
            addressTabLayout.addTab(addressTabLayout.newTab().setText(addressTabName));
        }
        addressTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The tab position is the level, so tapping a tab jumps straight to that level
                // with the current indexes.
                addressLevel = tab.getPosition();
                // Tab callbacks run on the main thread, where runOnUiThread runs the block at
                // once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cityList.get(0).setAddressType(addressLevel);
                        cityList.get(0).setProvincePosition(provinceIndex);
                        cityList.get(0).setCityPosition(cityIndex);
                        addressAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        addressRecycler = addressDialogView.findViewById(R.id.rv_address);
        addressLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressRecycler.setLayoutManager(addressLayoutManager);

        // The adapter shares cityList, so the level and indexes written into its first element
        // take effect on the next refresh.
        addressAdapter = new CityListAdapter(cityList);
        syncAddressIndexes(addressLevel, provinceIndex, cityIndex);
        addressRecycler.setAdapter(addressAdapter);

        RelativeLayout button = addressDialogView.findViewById(R.id.rl_close);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressDialog.dismiss();
            }
        });
        TextView confirm = addressDialogView.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A province is required, while city and county may still be "-1".
                if (provinceId.equals("-1")) {
                    ToastUtils.show(App.getContext(), getString(R.string.choose_province));
                    return;
                }
                // A county was picked without a city: fall back to the province's first city.
                if (!countyId.equals("-1") && cityId.equals("-1")) {
                    cityId = cityList.get(provinceIndex).getCity().get(0).getValue();
                    cityName = cityList.get(provinceIndex).getCity().get(0).getName();
                }
                // Builds the point from the current names and ids, appends it to the list being
                // shown, and posts it as a RouteEndpoints event with the other side null.
                if (loadingPlace) {
                    CustomRouteBean.DataBeanX.DataBean.FromBean fromBean = new CustomRouteBean.DataBeanX.DataBean.FromBean();
                    fromBean.setProvince(provinceName);
                    fromBean.setProvince_id(provinceId);
                    fromBean.setCity(cityName);
                    fromBean.setCity_id(cityId);
                    fromBean.setCounty(countyName);
                    fromBean.setCounty_id(countyId);
                    fromBean.setType("0");
                    fromList.add(fromBean);
                    EventBus.getDefault().post(new RouteEndpoints(fromBean, null));
                } else {
                    CustomRouteBean.DataBeanX.DataBean.ToBean toBean = new CustomRouteBean.DataBeanX.DataBean.ToBean();
                    toBean.setProvince(provinceName);
                    toBean.setProvince_id(provinceId);
                    toBean.setCity(cityName);
                    toBean.setCity_id(cityId);
                    toBean.setCounty(countyName);
                    toBean.setCounty_id(countyId);
                    toBean.setType("1");
                    toList.add(toBean);
                    EventBus.getDefault().post(new RouteEndpoints(null, toBean));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Same running-count update as delete, here adding one.
                int count = Integer.valueOf(mTvCount.getText().toString());
                mTvCount.setText(String.valueOf(count + 1));
                // Dismissing runs the reset listener set in showAddressDialog.
                addressDialog.dismiss();
            }
        });
    }

    /**
     * The adapter reads the picker state from cityList's first element, so that element is used as
     * shared state.
     */
    private void syncAddressIndexes(int addressType, int provincePosition, int cityPosition) {
        cityList.get(0).setAddressType(addressType);
        cityList.get(0).setProvincePosition(provincePosition);
        cityList.get(0).setCityPosition(cityPosition);
    }

    /**
     * Each array element is converted with the app's Gson. On any error the stack trace is printed
     * and the entries read so far are returned, so bad or empty input yields a shorter or empty
     * list instead of an exception.
     */
    public ArrayList<CityInfoBean> parseCityList(String json) {
        ArrayList<CityInfoBean> cityList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                cityList.add(App.getGson().fromJson(array.optJSONObject(i).toString(), CityInfoBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }
}
