/*
 * Builds the rob-history screen. createContentView inflates and binds the layout and sizes the
 * status-bar placeholder, and initViews then builds the tabs and a FragmentPagerAdapter from the
 * bound TabLayout and ViewPager. Pages come from getFragment, each told its index through a
 * "position" argument, and an Intent extra of the same name picks the first page. The Unbinder
 * kept at bind time is released in onActivityDestroyed. Search opens SearchActivtiy with type 3.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.event.RoadLinesRefreshEvent;
import com.telnonia.tmsservice.fragment.RobHistoryFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts one RobHistoryFragment page per entry of R.array.robHistoryTab; back and system back post
 * a RoadLinesRefreshEvent event before closing.
 */
public class RobHistoryActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.vp_rob_history)
    ViewPager mVpRobHistory;
    /**
     * 抢单记录tab
     */
    private String[] tabTitles;
    /**
     * Returned by ButterKnife.bind in createContentView and released in onActivityDestroyed; it is
     * null until binding has run.
     */
    private Unbinder unbinder;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_rob_history, null);
        unbinder = ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);//状态栏高度
        // API 19 and above show the placeholder at getStatusBarHeight(); older versions hide it.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // Emptying the strip first keeps a repeated call from duplicating tabs and listeners.
        mTablayout.removeAllTabs();
        mTablayout.clearOnTabSelectedListeners();
        tabTitles = getResources().getStringArray(R.array.robHistoryTab);
        for (String tabTitle : tabTitles) {
            mTablayout.addTab(mTablayout.newTab().setText(tabTitle));
        }
        mVpRobHistory.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls this only for positions whose fragment the fragment manager
                // does not already hold.
                return getFragment(position);
            }

            @Override
            public int getCount() {
                // 返回页卡数
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // 返回页卡的标题
                return tabTitles[position];
            }
        });
        // After this call the visible tab titles come from getPageTitle, and tab taps and swipes
        // stay in step.
        mTablayout.setupWithViewPager(mVpRobHistory);

        // -1 stands for a missing extra and keeps page 0; passing 1, for example, opens the second
        // tab.
        int intExtra = getIntent().getIntExtra("position", -1);
        if (intExtra != -1) {
            mVpRobHistory.setCurrentItem(intExtra);
        }
    }

    /**
     * Keyed by page position and created on the first getFragment call.
     */
    private HashMap<Integer, Fragment> fragmentCache;

    public Fragment getFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        // A stored entry for the position is returned as is; otherwise a new RobHistoryFragment is
        // built with the index in its arguments.
        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        }
        RobHistoryFragment fragment = new RobHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Subscribers to RoadLinesRefreshEvent are notified when the user leaves through
                // the on-screen back button, matching onBackPressed.
                EventBus.getDefault().post(new RoadLinesRefreshEvent());
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(RobHistoryActivity.this, SearchActivtiy.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving through the system back key also notifies RoadLinesRefreshEvent subscribers, as
        // the on-screen back button does.
        super.onBackPressed();
        EventBus.getDefault().post(new RoadLinesRefreshEvent());
        finish();
    }
}
