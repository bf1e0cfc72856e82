/*
 * Shows the user's tasks as swipeable pages under a tab strip, one page per entry of the
 * orderFragment_driver string array, with each page's fragment built by TaskFragmentFactory from
 * its index. createContentView inflates the layout and binds the views. initViews then fills the
 * tabs and the pager from those bound fields, so it depends on createContentView having run first.
 * An optional integer extra "position" picks the opening page, the back button closes the screen
 * and the search button opens SearchActivtiy. The Unbinder returned by binding is released in
 * onActivityDestroyed.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.d.TaskFragmentFactory;

/**
 * 任务管理Activity
 */
public class MyTaskListActivtiy extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_rob_history)
    ViewPager mVpRobHistory;

    /**
     * Page titles; their count sets the number of pages, so the string array and the positions the
     * factory accepts must stay in step.
     */
    private String[] tabTitles;
    private Unbinder unbinder;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_rob_history, null);
        unbinder = ButterKnife.bind(this, view);
        // The status-bar spacer is shown only on KitKat and later, where it is sized to
        // getStatusBarHeight(); on older versions it takes no space.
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
        // Nulls every bound view and detaches both click listeners; a second call throws
        // IllegalStateException because the binding has already cleared its target.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        mTvTitle.setText(getString(R.string.my_task));
        // Clearing existing tabs and listeners first keeps a repeated initViews call from stacking
        // duplicate tabs or listeners.
        mTablayout.removeAllTabs();
        mTablayout.clearOnTabSelectedListeners();
        tabTitles = getResources().getStringArray(R.array.orderFragment_driver);
        for (String s : tabTitles) mTablayout.addTab(mTablayout.newTab().setText(s));
        mVpRobHistory.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a fragment only when none is already attached for
                // that position, so the factory is not called again on every swipe.
                return TaskFragmentFactory.createFragment(position);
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
        // Links strip and pager so that picking a tab changes the page and swiping selects the
        // tab; the tab labels come from getPageTitle.
        mTablayout.setupWithViewPager(mVpRobHistory);

        // -1 is the default meaning no page was requested, so the pager stays on page 0; position
        // 1 opens the second tab, and ViewPager clamps a value past the last page to the last
        // page.
        int position = getIntent().getIntExtra("position", -1);
        if (position != -1) mVpRobHistory.setCurrentItem(position);
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        // Back and search share this handler, so it branches on the clicked view's id; any other
        // id falls through and does nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.rl_search:
                Intent searchIntent = new Intent(this, SearchActivtiy.class);
                searchIntent.putExtra("type", 4);
                startActivity(searchIntent);
                break;
        }
    }
}
