/*
 * Shows an evaluation menu screen. After the layout is inflated and bound, tapping one of two rows
 * opens EvaluationByMeActivity or EvaluationToMeActivity, and the back row closes the screen. All
 * the work happens in createContentView and the shared click handler.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;

public class EvaluationControlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_evaluation_by_mine)
    RelativeLayout mRlEvaluationByMine;
    @BindView(R.id.rl_evaluation_to_mine)
    RelativeLayout mRlEvaluationToMine;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_evaluation_control, null);
        ButterKnife.bind(this, view);
        // The spacer under the status bar is shown and sized only on API 19 and above. On older
        // devices it is set to GONE, so it takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        //获取状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }

    @Override
    public void initViews() {

    }

    /**
     * One handler serves all three rows and picks the action by the clicked view's id. The started
     * screens stack on top of this one, so leaving them returns here.
     */
    @OnClick({R.id.rl_back, R.id.rl_evaluation_by_mine, R.id.rl_evaluation_to_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_evaluation_by_mine:
                startActivity(new Intent(this, EvaluationByMeActivity.class));
                break;
            case R.id.rl_evaluation_to_mine:
                startActivity(new Intent(this, EvaluationToMeActivity.class));
                break;
        }
    }
}
