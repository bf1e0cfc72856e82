/*
 * Lets the user pick a city and returns it to the caller. The screen offers an alphabetical list
 * with a letter sidebar, a keyword search whose matches drop down in a popup, and an optional
 * Baidu location lookup that fills in the local city. Taps on list rows call selectCity directly,
 * while search-result taps arrive as NotifyChooseCity events over EventBus on the main thread.
 * Either way, the city is stored under "lately_city1" in shared preferences and sent back as the
 * "city" extra with RESULT_OK. initViews must read the intent extras before building the adapter,
 * because the adapter copies selectedCity and localCityName when it is constructed.
 */
package com.telnonia.tmsservice.cityaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.City;
import com.telnonia.tmsservice.bean.NotifyChooseCity;
import com.telnonia.tmsservice.bean.NotifyHidePop;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.utils.ListDividerDecoration;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressSelectActivity extends BaseActivity {

    /**
     * Floating letter shown while the list scrolls or the sidebar is touched; it is hidden when
     * scrolling goes idle.
     */
    private TextView letterIndicator;
    private LocationClient locationClient;
    private EdgeLabelView edgeLabel;
    private LocationReceiver locationListener;
    /**
     * City passed in by the caller, or the located city once a fix arrives; it stays null while
     * the caller passed nothing or only the placeholder text.
     */
    private String selectedCity;
    /**
     * Local city from the intent, or from the first location fix when the intent had none.
     */
    private String localCityName;
    private RecyclerView cityRecycler;
    private PopupWindow searchPopup;
    /**
     * Matches of the last search, rebuilt on every search tap and handed to the popup's adapter.
     */
    private ArrayList<String> searchResults;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_search_city)
    EditText mEtSearchCity;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_address_select, null);
        ButterKnife.bind(this, view);
        // Registration here is undone in onActivityDestroyed, so both onMessage handlers only
        // receive events while the activity is alive.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // The listener is removed before stop so no late fix reaches an activity being torn down;
        // clearing the fields lets a repeat call pass the null checks.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        locationListener = null;
        if (searchPopup != null) {
            if (searchPopup.isShowing()) {
                searchPopup.dismiss();
            }
            searchPopup = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        // The status bar filler is only shown from KitKat on, and it is sized to the real status
        // bar height so content starts below it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        edgeLabel = (EdgeLabelView) findViewById(R.id.ed);
        letterIndicator = (TextView) findViewById(R.id.tv);
        // getCityPosition turns each sidebar letter into an adapter position, and the list scrolls
        // that row to the top with zero offset.
        edgeLabel.setOnSlidingTouchListener(new EdgeLabelView.OnSlidingTouchListener() {
            @Override
            public void onLetterSelected(String letter) {
                ((LinearLayoutManager) cityRecycler.getLayoutManager()).scrollToPositionWithOffset(getCityPosition(letter), 0);
            }
        });
        edgeLabel.setDialog(letterIndicator);
        // Must run before setupRecyclerView, since the adapter reads selectedCity and
        // localCityName only once, when it is built.
        readIntentExtras();
        setupRecyclerView();
    }

    private void readIntentExtras() {
        String currentCity = getIntent().getStringExtra("cityName");
        String localCity = getIntent().getStringExtra("localCityName");
        // The placeholder text shown while locating is not a real city, so it is not kept as the
        // selection.
        if (!TextUtil.isEmpty(currentCity) && !currentCity.equals(getString(R.string.on_get_location))) {
            selectedCity = currentCity;
        }
        // Location is only started when the caller gave no local city; otherwise no LocationClient
        // is created and onActivityDestroyed skips its cleanup.
        if (!TextUtil.isEmpty(localCity)) {
            localCityName = localCity;
        } else {
            // 启动定位服务
            startLocating();
        }
    }

    private void startLocating() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll asks for Baidu's coordinate system, and setIsNeedAddress makes the fix carry the
        // city name that LocationReceiver reads.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotifyChooseCity notifyChooseCity) {
        String city = notifyChooseCity.getCity();
        // A non-search event while the popup is open only closes the popup, so a tap outside the
        // results dismisses them instead of picking a city. Search-result events, and events with
        // no popup open, select the city when it is not empty.
        if (!notifyChooseCity.isFromSearchResult() && searchPopup != null && searchPopup.isShowing()) {
            // 关闭搜索结果弹窗
            dismissSearchPopup();
        } else {
            if (!TextUtil.isEmpty(city)) {
                selectCity(city);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotifyHidePop notifyHidePop) {
        dismissSearchPopup();
    }

    private void selectCity(String city) {
        // Tapping the placeholder text while locating does nothing, and the activity stays open.
        if (getString(R.string.on_get_location).equals(city)) {
            return;
        }
        // The choice is stored before finishing so later screens can read it as the most recent
        // city.
        SharedPrefsUtil.putString(App.getContext(), "lately_city1", city);
        hideKeyboard();
        // The launching intent is reused as the result, so the caller gets back its own extras
        // plus "city".
        Intent intent = getIntent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the focused view and its window token are checked because either can be null.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private int getCityPosition(String letter) {
        int position = App.sCityList.getPositionByLetter(letter);
        // Adapter positions 0 and 1 hold the current-city and recent-city headers, so list index n
        // sits at adapter position n + 2. A letter whose first city is at index 0 scrolls to
        // position 2.
        return position + 2;
    }

    private void setupRecyclerView() {
        mEtSearchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search icon is hidden on the first text change and never shown again; the
                // padding is reset so text starts 10dp from each edge.
                mIvSearchIcon.setVisibility(View.GONE);
                int padding = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
                mEtSearchCity.setPadding(padding, 0, padding, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cityRecycler = (RecyclerView) findViewById(R.id.recycler);
        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        cityRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the letter indicator shows only
                // while the list moves.
                if (scrollState == 0) {
                    letterIndicator.setVisibility(View.GONE);
                } else {
                    letterIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                String letter = App.sCityList.getList().get(firstVisibleItemPosition).getPinyin().substring(0, 1);
                // The text is only set when the first letter changes, so an unchanged letter does
                // not cause a relayout on every scroll step.
                if (!letterIndicator.getText().toString().equals(letter)) {
                    letterIndicator.setText(letter);
                }
            }
        });
        CityListAdapter adapter = new CityListAdapter(this, selectedCity, localCityName) {
            @Override
            public void onViewHolderCreated(RecyclerView.ViewHolder holder) {
                // Only city rows get a click listener; the two header rows are left as built.
                if (holder instanceof CityAddressHolders.CityViewHolder) {
                    ((CityAddressHolders.CityViewHolder) holder).setListener(new CityAddressHolders.CityViewHolder.OnCityClickListener() {
                        @Override
                        public void onCityClick(String city) {
                            new SoftReference<>(AddressSelectActivity.this).get().selectCity(city);
                        }
                    });
                }
            }
        };
        cityRecycler.setAdapter(adapter);
    }

    private void showSearchPopup() {
        // Any earlier popup is closed and dropped so only one results list exists at a time.
        if (searchPopup != null) {
            if (searchPopup.isShowing()) {
                searchPopup.dismiss();
            }
            searchPopup = null;
        }
        searchPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // INPUT_METHOD_NEEDED and ADJUST_RESIZE let the keyboard stay up over the popup while the
        // user edits the search.
        searchPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        searchPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchPopup.setContentView(createPopupContent());
        searchPopup.setOutsideTouchable(false);
        // The shadow and keyboard are reset whenever the popup goes away, however it was
        // dismissed.
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvShadow.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
        // The shadow behind the popup is clickable and routes to dismissSearchPopup through
        // onViewClicked.
        mIvShadow.setVisibility(View.VISIBLE);
        searchPopup.showAsDropDown(mEtSearchCity, 0, getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
    }

    private View createPopupContent() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListDividerDecoration itemDecoration = new ListDividerDecoration();
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.bg_gray));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter holds the searchResults list current at popup creation; a later search
        // builds a new list and a new popup.
        recyclerView.setAdapter(new SearchResultAdapter(searchResults));
        return recyclerView;
    }

    @OnClick({R.id.tv_search, R.id.iv_shadow, R.id.root_view, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                String keyword = mEtSearchCity.getText().toString();
                // An empty keyword shows a prompt and skips the search.
                if (TextUtil.isEmpty(keyword) || keyword.length() == 0) {
                    ToastUtils.showToast(AddressSelectActivity.this, getString(R.string.please_input_city));
                    return;
                }
                searchResults = new ArrayList<>();
                for (City item : App.sCityList.getList()) {
                    // Matching is a plain case-sensitive substring test against both the name and
                    // the pinyin, so "bei" finds a city whose pinyin contains "bei" even if its
                    // name does not.
                    if (item.getName().contains(keyword) || item.getPinyin().contains(keyword)) {
                        searchResults.add(item.getName());
                    }
                }
                // When nothing matches, a toast is shown and any earlier popup is left as it was.
                if (searchResults.size() > 0) {
                    showSearchPopup();
                } else {
                    ToastUtils.showToast(App.getContext(), getString(R.string.no_such_city));
                }
                break;
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_shadow:
                dismissSearchPopup();
                break;
            case R.id.root_view:
                dismissSearchPopup();
                break;
        }
    }

    /**
     * 关闭搜索结果弹窗
     */
    private void dismissSearchPopup() {
        // Nothing happens when the popup is absent or already hidden, so shadow and root-view
        // clicks do nothing then.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
            mIvShadow.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * Receives Baidu location fixes; only non-null fixes are handled.
     */
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location != null) {
                // Field and header-view writes are posted to the main thread, whichever thread
                // delivers the fix.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AddressSelectActivity activity = new WeakReference<>(AddressSelectActivity.this).get();
                        activity.localCityName = location.getCity();
                        Logger.debug("当前城市: " + activity.localCityName);
                        // A city already chosen by the caller is kept. Only an empty or
                        // placeholder selection is replaced by the located city, which is also
                        // written into the current-city header.
                        if (TextUtil.isEmpty(activity.selectedCity) || activity.selectedCity.equals(getString(R.string.on_get_location))) {
                            activity.selectedCity = location.getCity();
                            CityAddressHolders.CurrentCityViewHolder.currentCityView.setText("当前城市: " + activity.selectedCity);
                        }
                        // The recent-city header views are static fields of the holder class, so
                        // they are reached by class name rather than through the adapter.
                        CityAddressHolders.RecentCityViewHolder.lateCityOneView.setVisibility(View.VISIBLE);
                        CityAddressHolders.RecentCityViewHolder.lateCityOneView.setText(localCityName);
                        // Locating stops after the first usable fix, since one city name is all
                        // this screen reads.
                        if (activity.locationClient != null && activity.locationClient.isStarted()) {
                            activity.locationClient.stop();
                        }
                    }
                });
            }
        }
    }
}
