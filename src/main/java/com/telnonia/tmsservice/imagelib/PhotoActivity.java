/*
 * Shows a full-screen, swipeable preview of a list of images, one fragment per image, with a page
 * counter and a title bar. A caller launches it through start, which packs the list, starting
 * index, title and a view-only flag into the intent. onCreate reads these back, builds the
 * fragments, and only then sets up the pager. After the first layout, the fragment at the starting
 * index plays its entry transform, and a system back press plays the exit transform on the current
 * page before finishing. The delete button reports back through the result intent rather than
 * removing anything here.
 */
package com.telnonia.tmsservice.imagelib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.tmsservice.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends FragmentActivity {
    private Unbinder unbinder;
    /**
     * Image list from the intent. It is null when the extra is absent, and then no fragments or
     * pager are set up.
     */
    private List<ThumbViewInfo> imagePaths;
    /**
     * Starting index from the intent (-1 if absent), then kept in step with the selected page. The
     * one-time entry animation reads it.
     */
    private int position;
    private PhotoViewPager viewPager;
    private TextView pageIndicator;
    /**
     * Filled in initIntentData with exactly one fragment per entry of imagePaths, so the same
     * index is valid in both lists.
     */
    private List<ImagePreviewFragment> fragments = new ArrayList<>();
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRltitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_del)
    RelativeLayout mRlDel;

    /**
     * Set by the first exit request and never cleared, so repeated back presses during the exit
     * animation start only one transform.
     */
    private boolean exiting = false; //是否正在退出

    /**
     * Packs every argument into intent extras under the keys that initIntentData reads back.
     * Passing isOnlyLook as true hides the delete button.
     */
    public static void start(Activity activity, ArrayList<ThumbViewInfo> imagePaths, int position,
                             int requstCode, String titleName, boolean isOnlyLook) {
        Intent intent = new Intent(activity, PhotoActivity.class);
        intent.putParcelableArrayListExtra("imagePaths", imagePaths);
        intent.putExtra("position", position);
        intent.putExtra("requestCode", requstCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("isOnlyLook", isOnlyLook);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //低于安卓8时将屏幕方向固定为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //申请沉浸式状态栏
        ImmersionBar.with(this).init();
        // Views must be bound before initIntentData runs, because it writes to the status bar
        // spacer, the title and the delete button.
        setContentView(R.layout.activity_imge_preview_photo);
        unbinder = ButterKnife.bind(this);
        initIntentData();
        // initViewPager indexes imagePaths and the fragments, so it runs only when the list
        // arrived.
        if (imagePaths != null) {
            initViewPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Unbinding clears the bound view fields and their click listeners.
        unbinder.unbind();
    }

    private void initIntentData() {
        // On API 19 and above the spacer row is shown and given the status bar's height, which
        // pushes the title bar below the status bar. On older versions the row is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        imagePaths = getIntent().getParcelableArrayListExtra("imagePaths");
        // A missing position yields -1, which the counter shows as 0/n, for example 0/3 for three
        // images.
        position = getIntent().getIntExtra("position", -1);
        int requestCode = getIntent().getIntExtra("requestCode", -1);
        String titleName = getIntent().getStringExtra("titleName");
        boolean isOnlyLook = getIntent().getBooleanExtra("isOnlyLook", false);
        mTvTitle.setText(titleName);
        mRlDel.setVisibility(isOnlyLook ? View.GONE : View.VISIBLE);

        if (imagePaths != null) {
            for (int i = 0; i < imagePaths.size(); i++) {
                ImagePreviewFragment fragment = new ImagePreviewFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its image path, the bounds to animate from, and whether it is
                // the starting page. With position 2 and four images, only the third fragment gets
                // true.
                bundle.putSerializable("key_path", imagePaths.get(i).getPath());
                bundle.putParcelable("startBounds", imagePaths.get(i).getBounds());
                //标记当前选中位置的图片
                bundle.putBoolean("is_trans_photo", position == i);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

        } else {
            // finish() does not stop onCreate, so onCreate skips initViewPager when there is no
            // list.
            finish();
        }
    }

    /**
     * 获得状态栏高度
     */
    public int getStatusBarHeight() {
        // 获得状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // Looks up the platform's status_bar_height dimension. An id of 0 means it wasn't found,
        // which gives a height of 0.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }


    private void initViewPager() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.ltAddDot);
        // The counter is one-based: position 0 of 5 images shows 1/5.
        pageIndicator.setText((position + 1) + "/" + imagePaths.size());
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        //ViewPager的监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (pageIndicator != null) {
                    pageIndicator.setText((i + 1) + "/" + imagePaths.size());
                }
                // position mirrors the selected page, while exitWithAnimation reads the pager's
                // current item directly.
                position = i;
                viewPager.setCurrentItem(position, true);
            }

            //This method will be invoked when the current page is scrolled
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Selecting the start page before the first layout means the visible page matches the
        // fragment that plays transformIn.
        viewPager.setCurrentItem(position);

        // The entry transform waits for a global layout pass, after the pager has been laid out.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //这里调用执行显示图片的动画
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A missing or out-of-range position (or an empty list) plays no entry animation.
                if (position >= 0 && position < fragments.size()) {
                    fragments.get(position).transformIn();
                }

            }
        });

    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones, so the pager and the
     * activity use the same instances for the entry and exit transforms.
     */
    private class PhotoPagerAdapter extends FragmentPagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    //执行退场动画
    public void exitWithAnimation() {
        if (exiting) {
            return;
        }
        exiting = true;
        // Reads the pager's current item rather than position. The size check on imagePaths also
        // guards the fragments lookup, since both lists have the same length.
        int currentPostion = viewPager.getCurrentItem();
        //安全起见做一次判断
        if (currentPostion < imagePaths.size()) {
            ImagePreviewFragment fragment = fragments.get(currentPostion);
            pageIndicator.setVisibility(View.GONE);
            fragment.changeBackground(0);

            // finish is deferred to the transform's completion callback, so the activity stays
            // open until the image has animated out.
            fragment.transformOut(new SmoothImageView.TransformListener() {
                @Override
                public void onTransformComplete(SmoothImageView.TransformState mode) {
                    closeActivity();
                }
            });
        } else {
            //如果没取到，直接退出
            closeActivity();
        }

    }

    private void closeActivity() {
        finish();
        // overridePendingTransition(0, 0) right after finish suppresses the window exit animation,
        // leaving only the image transform visible.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // System back takes the animated path. The title bar's back button in onViewClicked
        // finishes at once, without the animation.
        exitWithAnimation();
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.rl_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回键
                finish();
                break;
            case R.id.rl_del:
                //删除，给调用者活动传值
                Intent intent = getIntent();
                intent.putExtra("fromLookPic", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
