/*
 * Shows return-bill history as swipeable pages, one ReturnBillHistoryFragment for each title in
 * R.array.returnOrderTab, under a TabLayout linked to the ViewPager. createContentView inflates
 * the layout, binds the annotated views through ButterKnife and sizes the status-bar placeholder.
 * initViews then uses those bound fields to build the tabs and adapter. An optional int "position"
 * extra in the launching Intent picks the starting page. The back button finishes the screen, and
 * the search button opens SearchActivtiy with type 5.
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

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.fragment.ReturnBillHistoryFragment;

public class ReturnBillHistoryActivity extends BaseActivity {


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
     * 回单记录tab
     */
    private String[] tabTitles;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_return_bill_history_activtiy, null);
        ButterKnife.bind(this, view);
        // On API 19 and above the placeholder row is shown and its height set to
        // getStatusBarHeight(), so content starts below the status bar; on older versions it is
        // hidden and takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);//状态栏高度
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initViews() {
        // Clearing first means a repeated call starts from an empty strip instead of appending a
        // second set of tabs and listeners.
        mTablayout.removeAllTabs();
        mTablayout.clearOnTabSelectedListeners();
        tabTitles = getResources().getStringArray(R.array.returnOrderTab);
        for (String tabTitle : tabTitles) {
            mTablayout.addTab(mTablayout.newTab().setText(tabTitle));
        }
        // FragmentPagerAdapter calls getItem only for a position whose fragment the fragment
        // manager does not already hold, so each page is built once and told its index through the
        // "position" argument.
        mVpRobHistory.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                ReturnBillHistoryFragment fragment = new ReturnBillHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                return fragment;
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
        // setupWithViewPager refills the strip from getPageTitle, so the visible titles come from
        // the adapter, and it keeps tab taps and swipes in step.
        mTablayout.setupWithViewPager(mVpRobHistory);
        // -1 marks a missing extra and leaves the pager on page 0; a value of 2, for example,
        // opens the third tab.
        int intExtra = getIntent().getIntExtra("position", -1);
        if (intExtra != -1) {
            mVpRobHistory.setCurrentItem(intExtra);
        }
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(ReturnBillHistoryActivity.this, SearchActivtiy.class);
                intent.putExtra("type", 5);
                startActivity(intent);
                break;
        }
    }
}
