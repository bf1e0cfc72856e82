/*
 * Shows a screen with a banner sized to the screen width, two filter headers that open a list
 * popup, a pager of cached page fragments, and buttons that open activities based on login and
 * user type. Tapping a header sets typeMode and opens the popup, and the choice comes back as a
 * CountFlagHolder event. For the type filter that event switches the pager page; for the status
 * filter it stores the index and rebroadcasts it as IndexHolder. In both cases it then closes the
 * popup. The chosen flags and indexes last across popups and decide the colors of the header
 * arrows and labels.
 */
package com.telnonia.tmsservice.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.adapter.LinesAdapter;
import com.telnonia.tmsservice.activity.CarControlActivity;
import com.telnonia.tmsservice.activity.CompleteInfoActivtiy;
import com.telnonia.tmsservice.activity.CustomRouteActivity;
import com.telnonia.tmsservice.activity.LoginByPswActivity;
import com.telnonia.tmsservice.activity.RobHistoryActivity;
import com.telnonia.tmsservice.d.FragmentCache;
import com.telnonia.tmsservice.common.BaseFragment;
import com.telnonia.tmsservice.custom.NoScrollViewPager;
import com.telnonia.tmsservice.event.CountFlagHolder;
import com.telnonia.tmsservice.event.IndexHolder;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabRobOrderFragment extends BaseFragment {

    @BindView(R.id.ll_car_control)
    LinearLayout mLlCarControl;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_banner_pic)
    ImageView mIvBannerPic;
    @BindView(R.id.ll_rob_history)
    LinearLayout mLlRobHistory;
    @BindView(R.id.ll_all_road)
    LinearLayout mLlAllRoad;
    @BindView(R.id.ll_custom_road)
    LinearLayout mLlCustomRoad;
    @BindView(R.id.ll_custom_route)
    LinearLayout mLlCustomRoute;
    @BindView(R.id.iv_road_order_arrow)
    ImageView mIvRoadTypeArrow;
    @BindView(R.id.iv_custom_order_arrow)
    ImageView mIvRoadStatusArrow;
    @BindView(R.id.vp_rob_order)
    NoScrollViewPager mVpRobOrder;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.root_view)
    CoordinatorLayout root_view;
    @BindView(R.id.tv_all_road)
    TextView tvRoadType;
    @BindView(R.id.tv_custom_road)
    TextView tvRoadStatus;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.ll_control)
    LinearLayout ll_control;

    @BindView(R.id.iv_error_banner_pic)
    ImageView iv_error_banner_pic;
    @BindView(R.id.tv_error_content)
    TextView tv_error_content;
    @BindView(R.id.tv_authentication)
    TextView tv_authentication;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    /**
     * Loaded lazily from the linesStatus array and indexed by roadStatusIndex for the status
     * header label.
     */
    private String[] roadStatusNames;
    /**
     * Titles and page count for the pager, from the robFragment array.
     */
    private String[] roadTypeNames;
    /**
     * Set once a type is picked and never cleared here; while true, the type header stays blue.
     */
    private boolean roadTypeChosen;
    private boolean roadStatusChosen;
    /**
     * Current pager page; loadData applies it again after rebuilding the adapter, and it starts at
     * 0.
     */
    private int roadTypeIndex;
    private int roadStatusIndex;
    /**
     * A new popup is created on each header tap; its dismiss listener drops the reference.
     */
    private PopupWindow linesPopup;
    /**
     * The same robFragment array as roadTypeNames, loaded separately for the type header label.
     */
    private String[] roadTypeNamesArr;
    private View contentView;
    /**
     * Makes sure the banner height is set only on the first loadData.
     */
    private boolean bannerSized;
    /**
     * True when the type header opened the popup and false for the status header; it decides how
     * CountFlagHolder is handled and which arrow points up.
     */
    private boolean typeMode=true;
    private Dialog authDialog;
    private View authDialogView;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscription lasts for the whole fragment
        // lifetime, not just the view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountFlagHolder holder) {
        int value = holder.getCount();
        if (typeMode){
            roadTypeChosen = true;
            roadTypeIndex = value;
            mVpRobOrder.setCurrentItem(roadTypeIndex);
            if (roadTypeNamesArr == null) {
                roadTypeNamesArr = getResources().getStringArray(R.array.robFragment);
            }
            // roadStatusNames is filled by refreshRoadStatus, which always runs before a popup
            // opens.
            tvRoadStatus.setText(roadStatusNames[roadStatusIndex]);
            tvRoadType.setText(roadTypeNamesArr[value]);
        }else {
            roadStatusChosen = true;
            roadStatusIndex = value;
            if (roadStatusNames == null) {
                roadStatusNames = getResources().getStringArray(R.array.linesStatus);
            }
            tvRoadStatus.setText(roadStatusNames[value]);
            EventBus.getDefault().post(new IndexHolder(roadStatusIndex));
        }
        // Dismissing runs the popup's dismiss listener, which recolors the headers and clears
        // linesPopup.
        linesPopup.dismiss();
    }

    @Override
    protected View createContentView() {
        // The view is kept across recreation and bound again each time, because releaseViews
        // unbinds it.
        if (contentView == null) {
            contentView = View.inflate(getContext(), R.layout.fragment_rob_order, null);
        }
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void releaseViews() {
        // Releases the dialog and popup before unbinding, since the popup's dismiss listener still
        // touches bound views.
        if (authDialog != null) {
            if (authDialog.isShowing()) {
                authDialog.dismiss();
            }
            authDialog = null;
        }

        if (linesPopup != null) {
            if (linesPopup.isShowing()) {
                linesPopup.dismiss();
            }
            linesPopup = null;
        }
        unbinder.unbind();
    }

    @Override
    protected void loadData() {
        // Does nothing while the fragment has no activity.
        if (getActivity() != null ) {
            if (!bannerSized) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvBannerPic.getLayoutParams();
                // Keeps a 2.5:1 banner ratio; for example, a 1080 px wide display gives a height
                // of 432 px, and the int cast drops any fraction.
                double height = width / 2.5;
                layoutParams.height = (int) height;
                mIvBannerPic.setLayoutParams(layoutParams);
                bannerSized = true;
            }
            setContentVisible(true);
            // A fresh adapter is set on every call, and the saved page is then selected again.
            setupPager();
            mVpRobOrder.setCurrentItem(roadTypeIndex);
        }
    }

    private void setContentVisible(boolean visible) {
        int tempVisible = visible ? View.VISIBLE : View.GONE;
        appbarlayout.setVisibility(tempVisible);
        nestedScrollView.setVisibility(tempVisible);
        // The error panel shows exactly when the app bar and scroll content are hidden.
        ll_error.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Pages come from FragmentCache by position, and the page count and titles come from the
     * robFragment array.
     */
    private void setupPager() {
        if (roadTypeNames == null) {
            roadTypeNames = getResources().getStringArray(R.array.robFragment);
        }

            mVpRobOrder.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return FragmentCache.getFragment(position);
                }

                @Override
                public int getCount() {
                    return roadTypeNames.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return roadTypeNames[position];
                }
            });
    }


    @OnClick({R.id.iv_shadow, R.id.ll_all_road, R.id.ll_car_control, R.id.ll_custom_road, R.id
            .ll_rob_history, R.id.tv_authentication,  R.id.ll_custom_route})
    public void onViewClicked(View view) {
        // Both preferences are read on each click: -1 for "mRandom" means no login, and a
        // "user_type" of 0 routes to the authentication dialog.
        int mRandom = SharedPrefsUtil.getInt2(getContext(), "mRandom", -1);
        int userType = SharedPrefsUtil.getInt2(getContext(), "user_type", -1);
        switch (view.getId()) {
            case R.id.iv_shadow:
                mIvShadow.setVisibility(View.GONE);
                break;
            case R.id.ll_all_road:
                typeMode = true;
                refreshRoadStatus();
                break;
            case R.id.ll_car_control:
                if (mRandom == -1) {
                    startActivity(new Intent(getContext(), LoginByPswActivity.class));
                } else {
                    // 没认证
                    if (userType == 0) {
                        showAuthDialog();
                    } else {
                        Intent intent = new Intent(getContext(), CarControlActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_custom_road:
                typeMode = false;
                refreshRoadStatus();
                break;
            case R.id.ll_rob_history:
                if (mRandom == -1) {
                    startActivity(new Intent(getContext(), LoginByPswActivity.class));
                } else {
                    // 没认证
                    if (userType == 0) {
                        showAuthDialog();
                    } else {
                        Intent intent = new Intent(getContext(), RobHistoryActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Opens the info screen with isFirst set whenever a token exists, whatever the user
            // type.
            case R.id.tv_authentication:
                if (mRandom == -1) {
                    startActivity(new Intent(getContext(), LoginByPswActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                    intent.putExtra("isFirst", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_custom_route:
                // Unlike the other buttons, this one also sends users to login when "user_type" is
                // -1 even though a token exists.
                if (mRandom != -1 && userType != -1) {
                    if (userType == 0) {
                        showAuthDialog();
                    }else {
                        Intent intent = new Intent(getContext(), CustomRouteActivity.class);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(getContext(), LoginByPswActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the status names and refreshes the status label before the popup opens, so the
     * CountFlagHolder handler can index that array.
     */
    private void refreshRoadStatus() {
        if (roadStatusNames == null) {
            roadStatusNames = getResources().getStringArray(R.array.linesStatus);
        }
        tvRoadStatus.setText(roadStatusNames[roadStatusIndex]);
        showLinesPopup();
    }


    /**
     * LinesAdapter receives the mode and the index that is already selected. Setting a background
     * drawable together with outside-touchable and focusable lets a tap outside the popup or the
     * back key dismiss it.
     */
    private void showLinesPopup() {
        View view = View.inflate(getContext(), R.layout.pop_lines, null);
        RecyclerView rvRoadTypeList = (RecyclerView) view.findViewById(R.id.rv_order_lines);
        rvRoadTypeList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView
                .VERTICAL, false));
        rvRoadTypeList.setAdapter(new LinesAdapter(getContext(),typeMode, typeMode ? roadTypeIndex : roadStatusIndex));
        linesPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        linesPopup.setOutsideTouchable(true);
        linesPopup.setFocusable(true);
        linesPopup.setBackgroundDrawable(new BitmapDrawable());
        linesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger.debug("roadTypeSelected: " + roadTypeChosen);
                Logger.debug("roadStatusSelected: " + roadStatusChosen);
                // The per-header lines below overwrite these values, so in the end each header's
                // color depends only on its own chosen flag.
                int resourceId = (roadTypeChosen || roadStatusChosen ? R.drawable.blue_arrow_down : R.drawable.grey_arrow_down);
                int color = (roadTypeChosen || roadStatusChosen ? ContextCompat.getColor(getContext(), R.color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color.gray_text_light));

                ImageView arrow = typeMode? mIvRoadTypeArrow : mIvRoadStatusArrow;
                TextView textView = typeMode? tvRoadType : tvRoadStatus;
                arrow.setBackgroundResource(resourceId);
                textView.setTextColor(color);

                mIvRoadTypeArrow.setBackgroundResource(roadTypeChosen ? R.drawable.blue_arrow_down : R
                        .drawable
                        .grey_arrow_down);
                mIvRoadStatusArrow.setBackgroundResource(roadStatusChosen ? R.drawable.blue_arrow_down :
                        R.drawable
                                .grey_arrow_down);
                tvRoadType.setTextColor(roadTypeChosen ? ContextCompat.getColor(getContext(), R
                        .color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color
                        .gray_text_light));
                tvRoadStatus.setTextColor(roadStatusChosen ? ContextCompat.getColor(getContext(), R
                        .color.blue_hytwl) : ContextCompat.getColor(getContext(), R.color
                        .gray_text_light));
                // Hides the shadow and drops the reference, so the next header tap builds a new
                // popup.
                mIvShadow.setVisibility(View.GONE);
                linesPopup = null;
            }
        });
        // Collapses the app bar without animation before the popup is placed at a fixed offset
        // from the top of the root view.
        appbarlayout.setExpanded(false, false);
        mIvShadow.setVisibility(View.VISIBLE);
        updateArrowColors();
        linesPopup.showAtLocation(root_view, Gravity.TOP, 0, getResources().getDimensionPixelSize(R
                .dimen.dimen_110dp));
    }

    /**
     * The header that opened the popup gets a blue up arrow and blue text, and the other follows
     * its chosen flag. For example, with typeMode false and roadTypeChosen false, the type arrow
     * is grey down and the type text is grey, while the status arrow points up in blue and the
     * status text is blue.
     */
    private void updateArrowColors() {
        if (typeMode) {
            mIvRoadTypeArrow.setBackgroundResource(R.drawable.blue_arrow_up);
            mIvRoadStatusArrow.setBackgroundResource(roadStatusChosen ? R.drawable.blue_arrow_down :
                    R.drawable.grey_arrow_down);
        } else {
            mIvRoadTypeArrow.setBackgroundResource(roadTypeChosen ? R.drawable.blue_arrow_down :
                    R.drawable.grey_arrow_down);
            mIvRoadStatusArrow.setBackgroundResource(R.drawable.blue_arrow_up);
        }
        tvRoadType.setTextColor(!typeMode && !roadTypeChosen ? ContextCompat.getColor(getContext(), R.color.gray_text_light) : ContextCompat.getColor(getContext(), R.color.blue_hytwl));
        tvRoadStatus.setTextColor((typeMode) && !roadStatusChosen ? ContextCompat.getColor(getContext(), R.color.gray_text_light) : ContextCompat.getColor(getContext(), R.color.blue_hytwl));
    }

    private void showAuthDialog() {
        // The dialog is built lazily, reused, and not stacked when it is already showing.
        if (authDialog != null && authDialog.isShowing()) {
            return;
        }

        if (authDialog == null) {
            authDialog = new Dialog(getContext(), R.style.myDialogStyle);
            initAuthDialog();
            Window window = authDialog.getWindow();
            window.setContentView(authDialogView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        authDialog.show();
    }

    /**
     * Cancel only dismisses; confirm opens the info screen with isFirst set and then dismisses.
     */
    private void initAuthDialog() {
        authDialogView = View.inflate(getContext(), R.layout.dialog_authentication, null);
        TextView tvContent = (TextView) authDialogView.findViewById(R.id.tv_content);
        tvContent.setText(R.string.warm_unauthenticated);
        TextView tvCancel = (TextView) authDialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) authDialogView.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CompleteInfoActivtiy.class);
                intent.putExtra("isFirst", true);
                startActivity(intent);
                authDialog.dismiss();
            }
        });
    }
}
