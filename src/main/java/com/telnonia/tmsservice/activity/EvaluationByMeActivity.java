/*
 * Shows evaluation records as swipeable tabs. A ViewPager holds one EvaluationByMeFragment per
 * title in R.array.evaluationByMe, and a MagicIndicator above it shows those titles with a sliding
 * line. createContentView inflates and binds the layout and sizes the status bar spacer. initViews
 * then uses those bound views, so it must run after createContentView. Selection stays in step
 * both ways: title clicks move the pager, and pager scroll events are passed on to the indicator.
 */
package com.telnonia.tmsservice.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.fragment.EvaluationByMeFragment;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EvaluationByMeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tabLayout)
    MagicIndicator mTabLayout;
    @BindView(R.id.vp_order)
    ViewPager mVpOrder;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    /**
     * Tab labels. Both adapters take their page count from this array's length, so the pager and
     * the title bar always have the same number of entries.
     */
    private String[] orderTitles;
    /**
     * Moves the indicator's selection when a title is clicked, alongside the pager's own events.
     */
    private FragmentContainerHelper indicatorBinder = new FragmentContainerHelper();

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_evaluation_by_mine, null);
        // Binding must come before the status bar code, since mLlStatusBar is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        //获取状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Gives the spacer the real status bar height so the title bar starts just below it.
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }

    @Override
    public void initViews() {
        // The titles are read only once; a later initViews call reuses the same array.
        if (orderTitles == null) {
            orderTitles = getResources().getStringArray(R.array.evaluationByMe);
        }
        mVpOrder.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a fragment only when none exists yet for that
                // position. The fragment learns its tab from the "position" argument, so the
                // second title yields a fragment with position 1.
                EvaluationByMeFragment evaluationByMeFragment = new EvaluationByMeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                evaluationByMeFragment.setArguments(bundle);
                return evaluationByMeFragment;
            }

            @Override
            public int getCount() {
                return orderTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return orderTitles[position];
            }
        });
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full bar width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        mVpOrder.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return orderTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // This title view fades between the normal and selected colours as the pager
                // scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.blue_hytwl));
                simplePagerTitleView.setText(orderTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title selects page 2.
                        // setCurrentItem then also fires the page change listener below.
                        indicatorBinder.handlePageSelected(index);
                        mVpOrder.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(App.getInstance(), R.color.blue_hytwl));
                // MODE_EXACTLY keeps the line at the fixed 42dp width from setLineWidth instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dimen_42dp));
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.dimen_2dp));
                return indicator;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        indicatorBinder.attachMagicIndicator(mTabLayout);
        // Without passing on these three callbacks, swiping the pager would leave the indicator
        // line and title colours on the old tab.
        mVpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                mTabLayout.onPageScrolled(position, v, i1);
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                mTabLayout.onPageScrollStateChanged(position);
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        // Closes this screen and returns to the one that started it.
        finish();
    }
}
