/*
 * Lets the user create or revise a rating for one order: an overall star score, two sub-scores,
 * optional text, up to three photos and an anonymity toggle. Order details arrive as Intent extras
 * and are only displayed; in edit mode the saved evaluation is fetched and fills the form. Photos
 * are captured by a separate activity, uploaded when it returns, and the returned URLs are kept in
 * picUrls, whose size decides which of three slots shows a photo, an add icon or a delete badge.
 * picPosition carries the tapped slot between the click handler, the delete dialog and the upload
 * callback. Sending validates the inputs, posts them as form params, broadcasts a
 * NotifyCompleteEvaluateBean over EventBus and closes the screen on success.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.EvaluateDetailBean;
import com.telnonia.tmsservice.bean.EvaluationStartBean;
import com.telnonia.tmsservice.bean.NotifyCompleteEvaluateBean;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 评价添加和编辑界面
 */
public class EvaluationOfAddOrEditActivity extends BaseActivity {

    /**
     * Request code for the photo capture activity; onActivityResult acts only on this code, so
     * image previews started with another code return without any effect.
     */
    private static final int CODE_ADD_PIC = 3;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.iv_nothing)
    ImageView mIvNothing;
    @BindView(R.id.iv_nothing2)
    ImageView mIvNothing2;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_start_place)
    TextView mTvStartPlace;
    @BindView(R.id.tv_end_place)
    TextView mTvEndPlace;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_good_weight)
    TextView mTvGoodWeight;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.rt_all_evaluate)
    RatingBar mRtAllEvaluate;
    @BindView(R.id.rt_good_break)
    RatingBar mRtLoadingRight;
    @BindView(R.id.tv_good_break)
    TextView mTvLoadingRight;
    @BindView(R.id.ll_good_break)
    LinearLayout mLlLoadingRight;
    @BindView(R.id.rt_delivery)
    RatingBar mRtInfoRight;
    @BindView(R.id.tv_delivery)
    TextView mTvInfoRight;
    @BindView(R.id.ll_delivery)
    LinearLayout mLlInfoRight;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_count)
    TextView mTvContentCount;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_del_pic1)
    ImageView mIvDelPic1;
    @BindView(R.id.rl_pic2)
    RelativeLayout mRlPic2;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.iv_del_pic2)
    ImageView mIvDelPic2;
    @BindView(R.id.rl_pic3)
    RelativeLayout mRlPic3;
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3;
    @BindView(R.id.iv_del_pic3)
    ImageView mIvDelPic3;
    @BindView(R.id.iv_hide_name)
    ImageView mIvHideName;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    /**
     * Star n is shown as ratingLabels[n - 1], e.g. 3 stars gives index 2; a star value outside
     * 1..5 would index out of range.
     */
    private String[] ratingLabels = new String[]{"很差", "一般", "满意", "非常满意", "无可挑剔"};

    /**
     * Star values for the overall score and the two sub-scores; they are filled by the rating
     * listeners or by the loaded detail and sent as-is by submitEvaluate.
     */
    private int totalStar;
    private int loadingStar;
    private int infoStar;
    /**
     * Ordered list of uploaded image URLs, at most three; slot n on screen shows element n - 1, so
     * photos always fill the slots from the left with no gaps.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * One-based slot index (1..3) of the last tapped add or delete control; the delete dialog and
     * the upload callback read it later, so it must be set before either starts.
     */
    private int picPosition;
    /**
     * Kept in a field so a second tap cannot stack another dialog and so onDestroy can dismiss it.
     */
    private Dialog deleteDialog;
    private String orderId;
    private boolean isFromEdit;//是否是从修改评价点击跳转过来的(默认false代表不是，即是从发布评价过来的)
    private String customerId;
    /**
     * Become true once a star value exists for that item; checkInput refuses to send until all
     * three are true.
     */
    private boolean totalRated;
    private boolean loadingRated;
    private boolean infoRated;

    @Override
    public View createContentView() {
        // Inflates the layout and binds the annotated views, which must happen before any of the
        // view fields are used in initViews.
        View rootView = View.inflate(this, R.layout.activity_evaluation_of_add_or_edit, null);
        ButterKnife.bind(this, rootView);

        // The status bar placeholder is shown only on API 19 and above and is then given the
        // height reported by getStatusBarHeight, so the content starts below the status bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            linearParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(linearParams);
        }

        return rootView;
    }

    @Override
    public void initViews() {
        // Both ids are read here and reused by the detail request and by the submit request.
        orderId = getIntent().getStringExtra("order_id");
        customerId = getIntent().getStringExtra("customer_id");
        String order_main_sn = getIntent().getStringExtra("order_main_sn");
        mTvOrderId.setText("订单号: " + order_main_sn);

        String fromProvince = getIntent().getStringExtra("from_province");
        String fromCity = getIntent().getStringExtra("from_city");
        String fromCountry = getIntent().getStringExtra("from_county");
        String startPlace;
        // The start label uses the province when the city is empty or equals either of the two
        // area string resources, otherwise the city; the county is appended after a dot.
        if (TextUtil.isEmpty(fromCity) || (getString(R.string.city_area).equals(fromCity) || getString(R.string.country_area).equals(fromCity))) {
            startPlace = fromProvince;
        } else {
            startPlace = fromCity;
        }
        mTvStartPlace.setText(startPlace + "." + fromCountry);

        String toProvince = getIntent().getStringExtra("to_province");
        String toCity = getIntent().getStringExtra("to_city");
        String toCountry = getIntent().getStringExtra("to_county");
        String endPlace;
        // Same rule as the start place: fall back to the province when the city is empty or one of
        // the two area resources.
        if (TextUtil.isEmpty(toCity) || (getString(R.string.city_area).equals(toCity) || getString(R.string.country_area).equals(toCity))) {
            endPlace = toProvince;
        } else {
            endPlace = toCity;
        }
        mTvEndPlace.setText(endPlace + "." + toCountry);

        String goodsName = getIntent().getStringExtra("goods_name");
        mTvGoodName.setText("物品：" + goodsName);

        // Weight is formatted with two decimals, e.g. 12.5 becomes 12.50, while a weight of
        // exactly zero (also the default when the extra is missing) is shown as 0.
        double totalWeight = getIntent().getDoubleExtra("total_weight", 0d);
        DecimalFormat df = new DecimalFormat("######0.00");
        String weightStr = df.format(totalWeight);
        String finalWeight = padLeadingZero(weightStr);
        String weight = totalWeight == 0d ? "0" : finalWeight;
        mTvGoodWeight.setText(getString(R.string.good_weight) + " " + weight + getString(R.string.t));

        String createTime = getIntent().getStringExtra("create_time");
        mTvOrderDate.setText("下单日期：" + createTime);

        // Listeners are attached before the edit-mode detail loads, so setting the stars from the
        // loaded data happens with the listeners already in place.
        bindRatingListeners();

        // Defaults to false, meaning the screen publishes a new evaluation; true switches the
        // title and triggers loading the saved evaluation.
        isFromEdit = getIntent().getBooleanExtra("is_from_edit", false);
        mTvTitle.setText(isFromEdit ? "修改评价" : "发布评价");

        if (isFromEdit) {
            loadEvaluateDetail();
        }
    }

    /**
     * 加载评价详情
     */
    private void loadEvaluateDetail() {
        // Requests the saved evaluation for this order and customer and, when the response code is
        // 0, copies its text, images, anonymity flag and star values into the form; any other code
        // only shows the server message.
        showLoading();
        PostRequest<String> request = OkGo.<String>post(ApiUrls.companyEvaluationInfoUrl)
                .params("order_id", orderId)
                .params("customer_id", customerId);
        request.execute(new RequestCallback(this) {
            @Override
            protected void onDataLoaded(String s) {
                cancelLoading();
                com.orhanobut.logger.Logger.d((Object) "评价详情: ");
                com.orhanobut.logger.Logger.json(s);
                EvaluateDetailBean evaluateDetailBean = App.getGson().fromJson(s, EvaluateDetailBean.class);
                // The response nests a second data object; code 0 at the outer data level marks
                // success.
                if (evaluateDetailBean.getData().getCode() == 0) {
                    EvaluateDetailBean.DataBeanX.DataBean data = evaluateDetailBean.getData().getData();

                    String content = data.getEva_content();
                    mEtContent.setText(content);
                    if (!TextUtil.isEmpty(content)) {
                        // Moves the cursor to the end of the loaded text and updates the counter
                        // with its length.
                        mEtContent.setSelection(content.length());
                        mTvContentCount.setText(String.format("%d/250", content.length()));
                    }

                    String evaImages = data.getEva_images();
                    if (!TextUtil.isEmpty(evaImages)) {
                        // Images are stored as one comma-separated string; each path is appended
                        // in order and the slots are redrawn after every append.
                        String[] split = evaImages.split(",");
                        if (split != null && split.length > 0) {
                            for (String path : split) {
                                picUrls.add(path);
                                refreshPicViews();
                            }
                        }
                    }

                    int evaIsShowName = data.getEva_isshow_name();
                    // An eva_isshow_name of 0 means the name is hidden, shown by selecting the
                    // toggle; submitEvaluate maps the selected state back to 0.
                    mIvHideName.setSelected(evaIsShowName == 0);

                    // The sub-rating rows are made visible before their stars and labels are
                    // filled.
                    showStarDetails();
                    EvaluateDetailBean.DataBeanX.DataBean.EvaStarJsonBean evaStarJson = data.getEva_star_json();
                    // Each sub-score is stored, its rated flag set and its label looked up from
                    // ratingLabels, e.g. 5 stars shows ratingLabels[4].
                    int starInfo = evaStarJson.get信息准确度();
                    infoStar = starInfo;
                    loadingRated = true;
                    mRtInfoRight.setStar(starInfo);
                    mTvInfoRight.setText(ratingLabels[starInfo - 1]);
                    int starLoading = evaStarJson.get装货准时度();
                    loadingStar = starLoading;
                    infoRated = true;
                    mRtLoadingRight.setStar(starLoading);
                    mTvLoadingRight.setText(ratingLabels[starLoading - 1]);

                    // The overall score is set last; its rated flag is set directly here too, so
                    // checkInput passes without the user touching the stars.
                    int evaStar = data.getEva_star();
                    totalStar = evaStar;
                    totalRated = true;
                    mRtAllEvaluate.setStar(evaStar);
                } else {
                    ToastUtils.show(App.getContext(), evaluateDetailBean.getData().getMsg());
                }
            }
        });
    }

    @OnClick({R.id.btn_send, R.id.iv_del_pic1, R.id.iv_del_pic2, R.id.iv_del_pic3,
            R.id.iv_hide_name, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.rl_back})
    public void onViewClicked(View view) {
        // Send validates first and submits only when checkInput returns true; the delete badges
        // record the slot before opening the dialog.
        switch (view.getId()) {
            case R.id.btn_send://发送
                if (!checkInput()) {
                    return;
                }
                submitEvaluate();
                break;
            case R.id.iv_del_pic1://删除第一张图片
                picPosition = 1;
                showDeleteDialog();
                break;
            case R.id.iv_del_pic2://删除第二张图片
                picPosition = 2;
                showDeleteDialog();
                break;
            case R.id.iv_del_pic3://删除第三张图片
                picPosition = 3;
                showDeleteDialog();
                break;
            case R.id.iv_hide_name://隐藏名字
                // Flips the hide-name state; the selected state is what submitEvaluate turns into
                // eva_isshow_name.
                boolean selected = mIvHideName.isSelected();
                mIvHideName.setSelected(!selected);
                break;
            case R.id.iv_pic1://添加或查看第一张图片
                // A slot adds a photo only when it is the next free one (slot 1 with no photos,
                // slot 2 with one, slot 3 with two); otherwise it previews the photo already in
                // that slot at 400 by 400 target size for new captures.
                if (picUrls.size() == 0) {
                    picPosition = 1;
                    takePhoto(CODE_ADD_PIC, 400, 400);
                    return;
                }
                previewImage(picUrls.get(0), 2000, "查看图片");
                break;
            case R.id.iv_pic2://添加或查看第二张图片
                if (picUrls.size() == 1) {
                    picPosition = 2;
                    takePhoto(CODE_ADD_PIC, 400, 400);
                    return;
                }
                previewImage(picUrls.get(1), 2000, "查看图片");
                break;
            case R.id.iv_pic3://添加或查看第三张图片
                if (picUrls.size() == 2) {
                    picPosition = 3;
                    takePhoto(CODE_ADD_PIC, 400, 400);
                    return;
                }
                previewImage(picUrls.get(2), 2000, "查看图片");
                break;
            case R.id.rl_back://退出
                // Closes the keyboard before leaving so it does not stay open over the previous
                // screen.
                hideKeyboard();
                finish();
                break;
        }
    }

    /**
     * 新增或编辑评价
     */
    private void submitEvaluate() {
        // Builds the form params for both modes and posts them to the edit endpoint; type is 0
        // when editing and 1 when adding.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(isFromEdit ? 0 : 1));
        params.put("customer_id", customerId);
        params.put("order_id", orderId);

        // The two sub-scores are serialized with Gson into one JSON string, while the overall
        // score goes as a separate plain number.
        EvaluationStartBean evaluationStartBean = new EvaluationStartBean();
        evaluationStartBean.set装货准时度(loadingStar);
        evaluationStartBean.set信息准确度(infoStar);
        params.put("eva_star_json", App.getGson().toJson(evaluationStartBean));
        params.put("eva_star", String.valueOf(totalStar));

        params.put("eva_content", mEtContent.getText().toString());

        // Joins the URLs with commas and drops the trailing comma, e.g. ["a", "b"] becomes "a,b";
        // with no photos an empty string is sent.
        if (picUrls.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String path : picUrls) {
                buffer.append(path).append(",");
            }
            String imgStr = buffer.substring(0, buffer.length() - 1);
            params.put("eva_images", imgStr);
        } else {
            params.put("eva_images", "");
        }

        // Sends 1 when the hide-name toggle is not selected and 0 when it is.
        params.put("eva_isshow_name", String.valueOf(!mIvHideName.isSelected() ? 1 : 0));

        com.orhanobut.logger.Logger.d((Object) ("新增或修改评价 params: " + App.getGson().toJson(params)));
        PostRequest<String> request = OkGo.<String>post(ApiUrls.companyEditEvaluationUrl)
                .params(params);
        request.execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String s) {
                com.orhanobut.logger.Logger.d((Object) ("新增或修改评价: " + s));
                ResponseBean responseBean = App.getGson().fromJson(s, ResponseBean.class);
                // On code 0 the server message is shown, other screens are notified over EventBus,
                // and the activity closes; other codes keep the form open with the message.
                if (responseBean.getData().getCode() == 0) {
                    ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());

                    EventBus.getDefault().post(new NotifyCompleteEvaluateBean());

                    hideKeyboard();
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * 检测输入是否非法
     *
     * @return 合法返回true, 不合法返回false
     */
    private boolean checkInput() {
        // Checks run in a fixed order and only the first failing one is reported: overall stars,
        // loading stars, info stars, then text length.
        boolean flag = false;

        String content = mEtContent.getText().toString();
        if (!totalRated) {
            ToastUtils.show(getApplicationContext(), "请选择总评");
        } else if (!loadingRated) {
            ToastUtils.show(getApplicationContext(), "请选择装货准时度");
        } else if (!infoRated) {
            ToastUtils.show(getApplicationContext(), "请选择信息准确度");
        } else if (!TextUtil.isEmpty(content) && content.length() > 0 && content.length() < 8) {
            ToastUtils.show(getApplicationContext(), "评价内容不得小于8个字");
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * 显示删除图片时的提示对话框
     */
    private void showDeleteDialog() {
        // Returns early while a delete dialog is already showing, so repeated taps create only
        // one.
        if (deleteDialog != null && deleteDialog.isShowing()) return;

        // The dialog uses a custom style and a transparent window background so only the inflated
        // layout is visible.
        deleteDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = deleteDialog.getWindow();
        View contentView = buildDeleteDialogView();
        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        deleteDialog.show();
    }

    /**
     * 构建一个删除提示对话框
     *
     * @return 对话框视图
     */
    private View buildDeleteDialogView() {
        View dialogContentView = View.inflate(this, R.layout.dialog_delete_evaluate, null);
        TextView tvContent = dialogContentView.findViewById(R.id.tv_content);

        tvContent.setText(getString(R.string.warm_confirm_del_pic));

        TextView tvCancel = dialogContentView.findViewById(R.id.tv_cancel);
        // Cancel closes the dialog and clears the field without touching the list.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });

        TextView tvConfirm = dialogContentView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the element for the recorded slot; removing from the middle shifts later
                // photos left, e.g. deleting slot 1 of three moves the old second and third photos
                // into slots 1 and 2.
                if (picPosition == 1) {
                    picUrls.remove(0);
                    refreshPicViews();
                } else if (picPosition == 2) {
                    picUrls.remove(1);
                    refreshPicViews();
                } else {
                    picUrls.remove(2);
                    refreshPicViews();
                }

                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        return dialogContentView;
    }

    /**
     * 查看大图
     *
     * @param path        原图路径
     * @param requestCode 请求码
     * @param titleName   标题名
     */
    private void previewImage(String path, int requestCode, String titleName) {
        // Opens the viewer in view-only mode with a one-item list starting at position 0; an empty
        // path opens nothing.
        if (TextUtil.isEmpty(path)) return;

        ArrayList<ThumbViewInfo> originalInfos = new ArrayList<>();
        originalInfos.add(new ThumbViewInfo(path));
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putParcelableArrayListExtra("imagePaths", originalInfos);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("isOnlyLook", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照
     *
     * @param requestCode 请求码
     * @param exW         目标尺寸宽
     * @param exH         目标尺寸高
     */
    private void takePhoto(int requestCode, int exW, int exH) {
        // Starts the capture activity with the target width and height; its result arrives in
        // onActivityResult with the same request code.
        Intent intent = new Intent();
        intent.setClass(this, TakePhotoUtil.class);
        intent.putExtra("width", exW);
        intent.putExtra("height", exH);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns no data and is ignored, leaving the list unchanged.
        if (data == null) return;

        if (requestCode == CODE_ADD_PIC) {
            // The captured file path comes back in the photoUrl extra and is uploaded as the file
            // param.
            String oldPath = data.getStringExtra("photoUrl");
            File ccFile = new File(oldPath);
            // The loading dialog is made non-cancelable while the upload runs and cancelable again
            // once the response arrives.
            showLoading();
            if (loadingDialog != null) {
                loadingDialog.setCancelable(false);
            }
            PostRequest<String> request = OkGo.<String>post("https://upload.example/commonapi/index.php?action=Upload.upload1")
                    .params("file", ccFile);
            request.execute(new RequestCallback(this) {
                @Override
                public void onDataLoaded(String response) {
                    // Empty string values and empty arrays in the JSON are rewritten to null
                    // before Gson parses it into UpDataPicBean.
                    response = response.replaceAll("\"\"", "null");
                    response = response.replaceAll("\\[\\]", "null");
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(true);
                    }
                    Logger.debug("文件照片: " + response);
                    UpDataPicBean picBean = App.getGson().fromJson(response, UpDataPicBean.class);
                    if (picBean.getData().getCode() == 0) {
                        String url = picBean.getData().getUrl();
                        // The new URL is stored at the slot that started the capture: appended
                        // when that slot is the next free one, otherwise it replaces the element
                        // already there; for slot 3 any existing third photo is removed first and
                        // the new one appended.
                        if (picPosition == 1) {
                            if (picUrls.size() == 0) {
                                picUrls.add(url);
                            } else {
                                picUrls.remove(0);
                                picUrls.add(0, url);
                            }
                        } else if (picPosition == 2) {
                            if (picUrls.size() == 1) {
                                picUrls.add(url);
                            } else {
                                picUrls.remove(1);
                                picUrls.add(1, url);
                            }
                        } else {
                            mIvDelPic3.setVisibility(View.VISIBLE);
                            if (picUrls.size() == 3) {
                                picUrls.remove(2);
                            }
                            picUrls.add(url);
                        }
                        // Runs only on upload code 0; otherwise the list and slots stay as they
                        // were.
                        refreshPicViews();
                    }
                }
            });
        }
    }

    /**
     * 绑定监听器
     */
    private void bindRatingListeners() {
        // Each rating listener marks its item rated and truncates the float rating to an int, e.g.
        // 3.0 gives 3; the overall score also reveals the sub-rating rows.
        mRtAllEvaluate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                totalRated = true;
                totalStar = (int) RatingCount;

                showStarDetails();
            }
        });
        mRtInfoRight.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                infoRated = true;
                infoStar = (int) RatingCount;
                // The label must be updated here because the sub-rating text does not follow the
                // stars by itself.
                mTvInfoRight.setText(ratingLabels[infoStar - 1]);
            }
        });
        mRtLoadingRight.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                loadingRated = true;
                loadingStar = (int) RatingCount;
                mTvLoadingRight.setText(ratingLabels[loadingStar - 1]);
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter with the current text length after every edit; empty text
                // shows 0.
                String content = editable.toString();
                int length = TextUtil.isEmpty(content) ? 0 : content.length();
                mTvContentCount.setText(String.format("%d/140", length));
            }
        });
    }

    /**
     * 显示各项的评分详情
     */
    private void showStarDetails() {
        // Reveals the two sub-rating rows; called on the first overall rating and when edit data
        // loads.
        mLlInfoRight.setVisibility(View.VISIBLE);
        mLlLoadingRight.setVisibility(View.VISIBLE);
    }

    /**
     * 返回正确的数字，比如：当大于0但小于1时返回0.xx, 否则返回原字符串
     *
     * @param item 原字符串数字
     * @return 正确的值
     */
    private String padLeadingZero(String item) {
        // Prefixes a zero only when the string starts with a dot, e.g. ".50" becomes "0.50"; any
        // other input is returned unchanged.
        int indexPoint = item.indexOf(".");
        //当大于0但小于1时返回0.xx, 否则返回原字符串
        return indexPoint == 0 ? "0" + item : item;
    }

    /**
     * 刷新评价图片的显示
     */
    private void refreshPicViews() {
        // Redraws the three slots from the list size: filled slots load their URL and show a
        // delete badge, the next free slot shows the add icon, and slots beyond it stay invisible
        // (slot 1 is never hidden).
        if (picUrls.size() == 0) {
            mRlPic2.setVisibility(View.INVISIBLE);
            mRlPic3.setVisibility(View.INVISIBLE);

            mIvDelPic1.setVisibility(View.INVISIBLE);
            mIvDelPic2.setVisibility(View.INVISIBLE);
            mIvDelPic3.setVisibility(View.INVISIBLE);

            // With no photos all three image views are reset to the add icon so no stale photo
            // remains after the last delete.
            Glide.with(this).load(Integer.valueOf(R.drawable.add_pic)).crossFade().into(mIvPic1);
            Glide.with(this).load(Integer.valueOf(R.drawable.add_pic)).crossFade().into(mIvPic2);
            Glide.with(this).load(Integer.valueOf(R.drawable.add_pic)).crossFade().into(mIvPic3);
        } else if (picUrls.size() == 1) {
            mRlPic2.setVisibility(View.VISIBLE);
            mRlPic3.setVisibility(View.INVISIBLE);

            mIvDelPic1.setVisibility(View.VISIBLE);
            mIvDelPic2.setVisibility(View.INVISIBLE);
            mIvDelPic3.setVisibility(View.INVISIBLE);

            Glide.with(this).load(picUrls.get(0)).crossFade().into(mIvPic1);
            Glide.with(this).load(Integer.valueOf(R.drawable.add_pic)).crossFade().into(mIvPic2);
            Glide.with(this).load(Integer.valueOf(R.drawable.add_pic)).crossFade().into(mIvPic3);
        } else if (picUrls.size() == 2) {
            mRlPic2.setVisibility(View.VISIBLE);
            mRlPic3.setVisibility(View.VISIBLE);

            mIvDelPic1.setVisibility(View.VISIBLE);
            mIvDelPic2.setVisibility(View.VISIBLE);
            mIvDelPic3.setVisibility(View.INVISIBLE);

            Glide.with(this).load(picUrls.get(0)).crossFade().into(mIvPic1);
            Glide.with(this).load(picUrls.get(1)).crossFade().into(mIvPic2);
            Glide.with(this).load(Integer.valueOf(R.drawable.add_pic)).crossFade().into(mIvPic3);
        } else {
            mRlPic2.setVisibility(View.VISIBLE);
            mRlPic3.setVisibility(View.VISIBLE);

            mIvDelPic1.setVisibility(View.VISIBLE);
            mIvDelPic2.setVisibility(View.VISIBLE);
            mIvDelPic3.setVisibility(View.VISIBLE);

            Glide.with(this).load(picUrls.get(0)).crossFade().into(mIvPic1);
            Glide.with(this).load(picUrls.get(1)).crossFade().into(mIvPic2);
            Glide.with(this).load(picUrls.get(2)).crossFade().into(mIvPic3);
        }
    }

    @Override
    public void initImmersionBar() {
        // Keyboard handling is enabled on top of the base bar setup; the listener body is empty,
        // so keyboard changes trigger no extra work here.
        super.initImmersionBar();
        //解决软键盘与底部输入框冲突问题
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        //如果有键盘弹出，可以在这里处理底部导航栏的隐藏与显示
                    }
                })
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still open delete dialog so its window is not left attached after the
        // activity is destroyed.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }
}
