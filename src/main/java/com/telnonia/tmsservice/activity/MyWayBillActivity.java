/*
 * Shows the user's waybills in three swipeable pages titled all, in transit and completed, each
 * page a MyWayBillFragment told its index through the "tabPosition" argument. initViews first
 * builds the pager and the titles array. It then builds a MagicIndicator navigator whose title and
 * line views read that same array, and finally binds the indicator to the pager so the two follow
 * each other. Tapping a title moves to its page, and the back button closes the screen.
 */
package com.telnonia.tmsservice.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.fragment.MyWayBillFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的运单列表Activity
 */
public class MyWayBillActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Set in initViewPager; both the pager adapter and the navigator adapter take their count from
     * it, so it must be filled before either is asked for one.
     */
    private String[] titles;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_my_way_bill, null);
        ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initViews() {
        // Must run first: the navigator adapter below reads titles, which stays null until
        // initViewPager assigns it.
        initViewPager();

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        navigator.setAdjustMode(true);
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // A title view is built for each position i and its click listener captures that
                // i, so tapping the second title calls setCurrentItem(1).
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black_text));     //设置标题默认颜色
                // The title switches between these two colours as its page loses or gains
                // selection.
                titleView.setSelectedColor(getResources().getColor(R.color.blue_hytwl));    //设置标题选择颜色
                titleView.setText(titles[i]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(androidx.core.content.ContextCompat.getColor(MyWayBillActivity.this, R.color.blue_hytwl));
                indicator.setMode(2);
                // The line under the selected title is a fixed 42dp wide and 2dp tall, in the same
                // colour as the selected title.
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dimen_42dp));
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.dimen_2dp));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Feeds the pager's scroll and selection events to the indicator; without it, swiping
        // would not move the line or recolour the titles.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initViewPager() {
        titles = new String[]{"全部", "在途中", "已完成"};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A fresh fragment is returned whenever the adapter asks, and FragmentPagerAdapter
                // asks only when none is already attached for that position.
                MyWayBillFragment fragment = new MyWayBillFragment();
                Bundle bundle = new Bundle();
                // The value matches the index in titles, so page 2 gets tabPosition 2, the
                // completed page.
                bundle.putInt("tabPosition", position);     //传递当前tab的position
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Always three, the length of the fixed titles array.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
