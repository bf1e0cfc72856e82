package com.telnonia.tmsservice.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.common.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class XieyiActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 1 selects the user agreement. Any other value selects the privacy policy, both for the title
     * and for the asset file that is read.
     */
    int type;

    @Override
    public void initViews() {
        // Defaults to 1 when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        if(type == 1){
            tvTitle.setText(getString(R.string.yhxy));
        }else{
            tvTitle.setText(getString(R.string.yszc));
        }
        tvContent.setText(readAgreementText());
    }

    private String readAgreementText() {
        String result = "";
        try {
            // The asset name follows the same rule as the title: 1 gives yhxy.txt and any other
            // value gives ysxy.txt.
            InputStream assets = getAssets().open(type==1? "yhxy.txt":"ysxy.txt");
            // The buffer is sized from available() and filled by a single read.
            int len = assets.available();
            byte[] bytes = new byte[len];
            assets.read(bytes);
            assets.close();
            // The bytes are decoded with the platform default charset.
            result = new String(bytes);
        } catch (IOException e) {
            // On an IOException the text is left empty and no error is shown to the user.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_xieyi, null);
        ButterKnife.bind(this, view);
        // From KitKat on, the status bar strip is shown and resized to the real status bar height.
        // Below KitKat it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
