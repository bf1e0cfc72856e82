/*
 * Shows one salesman's name, ID number and two ID card images, all taken from the SalesManListBean
 * in the Intent's salesMan extra, without any network request. initViews fills the views and keeps
 * the image URLs in fields. onViewClicked reads those fields for a full-screen preview, or hands
 * the same bean to the edit screen. The edit action is offered only when user_type is 1.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.SalesManListBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TextUtil;

import java.util.ArrayList;

/**
 * initViews reads the bound view fields, so it only works after createContentView has bound them.
 */
public class LookSalesManDetailActivity extends BaseActivity {


    private Unbinder unbinder;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_sales_man)
    TextView mTvEditSalesMan;
    @BindView(R.id.tv_sales_name)
    TextView mTtSalesName;
    @BindView(R.id.tv_id_num)
    TextView mTvIdNum;
    @BindView(R.id.iv_id_pic_front)
    ImageView mIvIdPicFront;
    @BindView(R.id.iv_id_pic_back)
    ImageView mIvIdPicBack;
    /**
     * Bean from the Intent; it stays null when the extra is missing, and then every view keeps its
     * layout content.
     */
    private SalesManListBean.DataBeanX.DataBean.ListBean salesManBean;
    /**
     * Image URLs kept for preview; both stay null when no bean was passed.
     */
    private String identityFrontUrl;
    private String identityBackUrl;

    @Override
    public View createContentView() {
        View root = View.inflate(this, R.layout.activity_look_sales_man_detail, null);
        unbinder = ButterKnife.bind(this, root);
        // The placeholder is visible and sized to getStatusBarHeight() only on API 19 and above;
        // on older releases it takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return root;
    }

    @Override
    public void onActivityDestroyed() {
        // Releases the bindings made in createContentView.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // user_type is -1 when unset, which hides the edit button just as 2 does; only 1 shows it.
        int userType = SharedPrefsUtil.getInt2(this, "user_type", -1);
        mTvEditSalesMan.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);

        Intent intent = getIntent();
        salesManBean = (SalesManListBean.DataBeanX.DataBean.ListBean) intent.getSerializableExtra("salesMan");
        if (salesManBean != null) {
            String name = salesManBean.getReal_name();
            // An empty name keeps whatever the layout already shows, while the ID number below is
            // set unconditionally.
            if (!TextUtil.isEmpty(name)) {
                mTtSalesName.setText(name);
            }

            String idNum = salesManBean.getIdentity_card_id();
            mTvIdNum.setText(idNum);

            identityFrontUrl = salesManBean.getIdentity_card_front();
            // Each URL goes straight to Glide with a cross-fade, and the field keeps it for
            // preview.
            Glide.with(LookSalesManDetailActivity.this)
                    .load(identityFrontUrl)
                    .crossFade()
                    .into(mIvIdPicFront);

            identityBackUrl = salesManBean.getIdentity_card_backend();
            Glide.with(LookSalesManDetailActivity.this)
                    .load(identityBackUrl)
                    .crossFade()
                    .into(mIvIdPicBack);
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_edit_sales_man, R.id.iv_id_pic_front, R.id.iv_id_pic_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit_sales_man:
                //编辑
                Intent intent = new Intent(this, AddOrEditSalesManActivity.class);
                // Hands on the same bean that came in the Intent; nothing in this class reloads
                // afterwards, so the screen keeps the values it was opened with.
                intent.putExtra("salesMan", salesManBean);
                startActivity(intent);
                break;
            case R.id.iv_id_pic_front:
                previewImage(identityFrontUrl, 0, getString(R.string.id_card_front));
                break;
            case R.id.iv_id_pic_back:
                previewImage(identityBackUrl, 0, getString(R.string.id_card_back));
                break;
            default:
                break;
        }
    }

    /**
     * Starts PhotoActivity on a one-element list holding the URL, but only when TextUtil reports
     * the URL as non-empty.
     */
    private void previewImage(String url, int position, String title) {
        if (!TextUtil.isEmpty(url)) {
            ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(url);
            thumbViewInfoList.add(thumbViewInfo);
            PhotoActivity.start(LookSalesManDetailActivity.this, thumbViewInfoList, position, -1, title, true);
        }
    }
}
