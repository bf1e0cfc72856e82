package com.telnonia.tmsservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telnonia.tmsservice.common.BaseActivity;

// PLACEHOLDER written to get the build green; the job issue's helper replaces it with the real screen.
public class ArrangeDriverActivity extends BaseActivity {
    LinearLayout mLlStatusBar;
    RelativeLayout mRlBack;
    TextView mTvCarCount;
    TextView mTvWaitDriverCount;
    RecyclerView mRvArrangeDriver;
    SmartRefreshLayout mRefreshLayout;
    TextView mTvNextStep;
    LinearLayout mLlEmptyView;

    @Override
    public View createContentView() {
        return new View(this);
    }

    @Override
    public void initViews() {
    }

    public void onViewClicked(View view) {
    }
}
