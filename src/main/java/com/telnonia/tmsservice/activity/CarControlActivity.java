/*
 * Shows fragment pages, one per tab title, built by CarFragmentFactory for each position under a
 * tab bar. It keeps each tab label in step with a count that arrives over EventBus.
 * createContentView registers for events and binds the views, initViews builds the titles, tabs
 * and pager adapter, and onActivityDestroyed undoes the registration and binding. Leaving by the
 * back row or by the system back key posts a RoadLinesRefreshEvent, hides the keyboard and
 * finishes.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.NoScrollViewPager;
import com.telnonia.tmsservice.d.CarFragmentFactory;
import com.telnonia.tmsservice.event.CarCountEvent;
import com.telnonia.tmsservice.event.RoadLinesRefreshEvent;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarControlActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_add_car)
    TextView mTvAddCar;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.vp_car_control)
    NoScrollViewPager mVpCarControl;

    private Unbinder unbinder;
    /**
     * Titles from the carConcntolFragment array. Index i is both the pager position and the tab
     * index, and onMessage reads this array, so initViews must fill it before any CarCountEvent is
     * handled.
     */
    private String[] tabTitles;

    @Override
    public View createContentView() {
        // Pairs with the unregister in onActivityDestroyed; without that unregister the event bus
        // would keep referencing this activity.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_car_control, null);
        unbinder = ButterKnife.bind(this, view);
        // On KITKAT and later the spacer is shown and its height is set to the status bar height
        // so content sits below it; older versions hide it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CarCountEvent carCountEvent) {
        int position = carCountEvent.getPosition();
        int count = carCountEvent.getCount();
        // A count of 0 restores the plain title. Otherwise the count is appended, so position 1
        // with count 3 becomes tabTitles[1] + "(3)".
        if (count != 0) {
            mTablayout.getTabAt(position).setText(tabTitles[position] + "(" + count + ")");
        } else {
            mTablayout.getTabAt(position).setText(tabTitles[position]);
        }
    }

    @Override
    public void initViews() {
        // Only user_type 1 sees the add button; a missing preference reads as -1 and hides it.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        mTvAddCar.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        // Clearing tabs and listeners first keeps a repeated initViews from stacking duplicate
        // tabs or listeners.
        mTablayout.removeAllTabs();
        mTablayout.clearOnTabSelectedListeners();
        tabTitles = getResources().getStringArray(R.array.carConcntolFragment);
        for (String tabTitle : tabTitles) {
            mTablayout.addTab(mTablayout.newTab().setText(tabTitle));
        }
        // The adapter's page count and page titles come from tabTitles, so the factory must handle
        // every index below its length.
        mVpCarControl.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return CarFragmentFactory.create(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Links tab selection and page changes to the same positions that onMessage uses to
        // relabel tabs.
        mTablayout.setupWithViewPager(mVpCarControl);
    }

    @OnClick({R.id.rl_back, R.id.tv_add_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                EventBus.getDefault().post(new RoadLinesRefreshEvent());
                hideKeyboard();
                finish();
                break;
            case R.id.tv_add_car:
                startActivity(new Intent(this, AddorEditCarInfoActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same refresh, keyboard and finish steps as the back row, so both ways out notify
        // subscribers.
        EventBus.getDefault().post(new RoadLinesRefreshEvent());
        hideKeyboard();
        finish();
    }
}
