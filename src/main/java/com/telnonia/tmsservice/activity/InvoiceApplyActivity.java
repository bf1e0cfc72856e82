/*
 * Builds an invoice-application screen in which a TabLayout is linked to a ViewPager with one tab
 * per entry of the invoiceListFragment string array. createContentView binds the views, keeps the
 * Unbinder for onActivityDestroyed, and sizes the status-bar strip. initViews builds tabs and an
 * adapter whose pages come from getFragment, which caches one InvoiceFragment per position. The
 * back layout finishes the activity.
 */
package com.telnonia.tmsservice.activity;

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
import com.telnonia.tmsservice.fragment.InvoiceFragment;

import java.util.HashMap;

/**
 * 开票申请
 */

public class InvoiceApplyActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tl_invoice_list)
    TabLayout mTlInvoiceList;
    @BindView(R.id.vp_invoice_list)
    ViewPager mVpInvoiceList;

    /**
     * Created lazily by getFragment and keyed by tab position; each position maps to at most one
     * fragment instance.
     */
    public HashMap<Integer, Fragment> fragmentCache;
    private Unbinder unbinder;
    private String[] tabTitles;

    @Override
    public View createContentView() {
        View viewContent = View.inflate(this, R.layout.activity_invoice_apply, null);
        unbinder = ButterKnife.bind(this, viewContent);
        // The strip is shown only on KitKat and later, and only there is its height set to
        // getStatusBarHeight().
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the strip's parent is a LinearLayout; any other parent type would
            // throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return viewContent;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        /// 让TabLayout和ViewPager联动
        tabTitles = getResources().getStringArray(R.array.invoiceListFragment);
        for (String tabTitle : tabTitles) {
            mTlInvoiceList.addTab(mTlInvoiceList.newTab().setText(tabTitle));
        }
        // tabTitles drives both getCount and getPageTitle, so positions stay within the array's
        // bounds.
        mVpInvoiceList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // getItem hands out the cached instance and sets a fresh Bundle with tabPosition
                // every time it is called.
                Fragment fragment = getFragment(position);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", position);
                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the visible
        // labels come from tabTitles.
        mTlInvoiceList.setupWithViewPager(mVpInvoiceList);
    }

    public Fragment getFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        // For example, a first call with position 0 stores a new InvoiceFragment under key 0, and
        // a second call returns that same instance. A stored null would count as absent.
        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        } else {
            Fragment fragment = new InvoiceFragment();

            fragmentCache.put(position, fragment);

            return fragment;
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
