/*
 * Screen for adding a salesman or editing one. initViews picks the mode and title from intent
 * extras. It fills the name, the ID number and the two ID-card photo slots either from a passed
 * list item or by fetching the salesman whose id is stored in preferences. Tapping an empty photo
 * slot opens TakePhotoUtil for a result, and tapping a filled slot opens a preview; request code 1
 * means the front photo and 2 the back. onActivityResult either empties a slot or uploads the
 * returned file and stores the resulting URL. saveSalesMan validates the form, refuses while an
 * upload runs, posts to the insert or update endpoint and then announces the change on EventBus.
 */
package com.telnonia.tmsservice.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.e.ApiUrls;
import com.telnonia.tmsservice.bean.ResponseBean;
import com.telnonia.tmsservice.bean.SalesManListBean;
import com.telnonia.tmsservice.bean.SingleSalesManBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.SalesmanChangedEvent;
import com.telnonia.tmsservice.imagelib.PhotoActivity;
import com.telnonia.tmsservice.imagelib.ThumbViewInfo;
import com.telnonia.tmsservice.utils.Logger;
import com.telnonia.tmsservice.utils.SharedPrefsUtil;
import com.telnonia.tmsservice.utils.TakePhotoUtil;
import com.telnonia.tmsservice.utils.TextUtil;
import com.telnonia.tmsservice.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditSalesManActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.et_sales_name)
    EditText mEtSalesName;
    @BindView(R.id.iv_id_pic_back)
    ImageView mIvIdPicBack;
    @BindView(R.id.iv_id_pic_front)
    ImageView mIvIdPicFront;
    @BindView(R.id.tv_warm)
    TextView mTvWarm;

    private Unbinder unbinder;
    /**
     * Server URLs of the two ID-card photos. A null or empty value means the slot has no photo:
     * tapping it starts a capture instead of a preview, and saving refuses.
     */
    private String idFrontUrl, idBackUrl;
    private boolean isAddMode;//是否是添加模式
    /**
     * phone is read from the intent only in add mode and is sent beside data_json. salesmanId is
     * used only in edit mode and is sent inside data_json.
     */
    private String phone, salesmanId;
    /**
     * Set when an upload starts and cleared when it ends or fails; saveSalesMan refuses to run
     * while it is true, so a save never races an upload.
     */
    private boolean isUploading;
    private String photoPath;
    /**
     * Request code (1 front, 2 back) of the upload in flight, kept in a field so the asynchronous
     * callback knows which slot to fill.
     */
    private int uploadRequestCode;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_add_or_edit_sales_man, null);
        unbinder = ButterKnife.bind(this, view);
        // The custom status-bar spacer is shown only on KitKat and later, and only there is it
        // resized to the system status bar height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取statusBar的高度,将statusBar的高度赋值给我们自定义的statusBar
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            int statusBarHeight = getStatusBarHeight();
            layoutParams.height = statusBarHeight;
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        // Releases the ButterKnife bindings. unbinder is set in createContentView, so that method
        // must have run before this one.
        unbinder.unbind();
    }

    @Override
    public void initViews() {
        // A missing isAdd extra means edit mode. The warning text is visible only in add mode.
        isAddMode = getIntent().getBooleanExtra("isAdd", false);
        mTvWarm.setVisibility(isAddMode ? View.VISIBLE : View.GONE);
        // from_mineFragment is checked first. It only sets the title and then falls through to the
        // edit path even when isAdd is true, so phone is not read in that case.
        if (getIntent().getBooleanExtra("from_mineFragment", false)) {
            mTvTitle.setText(getString(R.string.complete_salesman));
        } else if (isAddMode) {//添加
            mTvTitle.setText(getResources().getString(R.string.add_sales_man));
            phone = getIntent().getStringExtra("phone");
            // Add mode stops here: the fields stay empty and nothing is loaded.
            return;
        }
        //编辑
        //1,带过来的业务员数据,直接用来展示
        SalesManListBean.DataBeanX.DataBean.ListBean salesMan = (SalesManListBean.DataBeanX.DataBean.ListBean) getIntent().getSerializableExtra("salesMan");
        if (salesMan != null) {
            //业务员id
            salesmanId = salesMan.getSalesman_id();
            //业务员姓名
            String realName = salesMan.getReal_name();
            if (!TextUtil.isEmpty(realName)) {
                mEtSalesName.setText(realName);
                //设置EditText光标的位置
                mEtSalesName.setSelection(mEtSalesName.getText().toString().length());
            }
            //身份证号
            String id_num = salesMan.getIdentity_card_id();
            mEtIdNum.setText(id_num);
            //身份证正面
            idFrontUrl = salesMan.getIdentity_card_front();
            // The same drawable serves as the placeholder while loading and as the image when
            // loading fails.
            Glide.with(this).load(idFrontUrl).placeholder(R.drawable.id_front_3x).error(R.drawable.id_front_3x).crossFade().into(mIvIdPicFront);
            //身份证反面
            idBackUrl = salesMan.getIdentity_card_backend();
            Glide.with(this).load(idBackUrl).placeholder(R.drawable.id_back_3x).error(R.drawable.id_back_3x).crossFade().into(mIvIdPicBack);
        } else {//2,否则发请求之后再显示进来
            showLoading();
            // This local variable shadows the field. The request uses the id stored in shared
            // preferences, and the field is set only from the response.
            String salesmanId = SharedPrefsUtil.getString2(this, "salesman_id", null);
            OkGo.<String>post(ApiUrls.salesmanGetSalesmanDetailUrl).params("salesman_id", salesmanId).execute(new RequestCallback(this) {
                @Override
                public void onDataLoaded(String data) {
                    Logger.debug("查询单个业务员信息; " + data);
                    SingleSalesManBean singleSaleMan = App.getGson().fromJson(data, SingleSalesManBean.class);
                    // Only code 0 fills the form; any other code leaves it unfilled.
                    if (singleSaleMan.getData().getCode() == 0) {
                        //获取单个业务员的数据对象
                        SingleSalesManBean.DataBeanX.DataBean dataBean = singleSaleMan.getData().getData();
                        AddOrEditSalesManActivity.this.salesmanId = dataBean.getSalesman_id();
                        //显示获取到的业务员数据
                        showSalesManInfo(dataBean);
                    }
                }
            });
        }
    }

    /**
     * Fills the form from a fetched record and stores both photo URLs, so that tapping a photo
     * later previews it instead of starting a new capture.
     */
    private void showSalesManInfo(SingleSalesManBean.DataBeanX.DataBean dataBean) {
        //身份证号
        String id_num = dataBean.getIdentity_card_id();
        mEtIdNum.setText(id_num);
        //业务员姓名
        String realName = dataBean.getReal_name();
        if (!TextUtil.isEmpty(realName)) {
            mEtSalesName.setText(realName);
            //设置EditText光标的位置
            mEtSalesName.setSelection(mEtSalesName.getText().toString().length());
        }
        //正面身份证
        idFrontUrl = dataBean.getIdentity_card_front();
        loadIdPhoto(idFrontUrl, mIvIdPicFront, R.drawable.id_front_3x);
        //反面身份证
        idBackUrl = dataBean.getIdentity_card_backend();
        loadIdPhoto(idBackUrl, mIvIdPicBack, R.drawable.id_back_3x);
    }

    /**
     * Loads a URL into the given ImageView, using the same drawable as both placeholder and error
     * image.
     */
    private void loadIdPhoto(String idFrontUrl, ImageView mIvIdPicFront, int idFront) {
        Glide.with(this).load(idFrontUrl).placeholder(idFront).error(idFront).crossFade().into(mIvIdPicFront);
    }

    /**
     * Routes the four bound clicks. Each photo slot passes request code 1 for the front or 2 for
     * the back; onActivityResult uses that code to pick which slot to change.
     */
    @OnClick({R.id.rl_back, R.id.tv_save, R.id.iv_id_pic_front, R.id.iv_id_pic_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_id_pic_front://身份证照片(正面)
                if (TextUtil.isEmpty(idFrontUrl)) {
                    takeIdPhoto(1);
                    return;
                }
                previewIdPhoto(idFrontUrl, 1, getString(R.string.id_card_front));
                break;
            case R.id.iv_id_pic_back://身份证照片(反面)
                if (TextUtil.isEmpty(idBackUrl)) {
                    takeIdPhoto(2);
                    return;
                }
                previewIdPhoto(idBackUrl, 2, getString(R.string.id_card_back));
                break;
            case R.id.tv_save://保存
                saveSalesMan();
                break;
        }
    }

    //预览查看图片
    private void previewIdPhoto(String idFrontUrl, int imageIndex, String titleName) {
        // This repeats the caller's empty check, so a direct call without a URL falls back to
        // taking a photo.
        if (!TextUtil.isEmpty(idFrontUrl)) {
            ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
            mThumbViewInfoList.add(new ThumbViewInfo(idFrontUrl));
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", mThumbViewInfoList);
            intent.putExtra("position", 0);
            intent.putExtra("requestCode", imageIndex);
            intent.putExtra("titleName", titleName);
            intent.putExtra("isOnlyLook", false);
            // The preview is started for a result under the same code. If it comes back with
            // fromLookPic set, onActivityResult empties that slot.
            startActivityForResult(intent, imageIndex);
        } else {
            takeIdPhoto(imageIndex);
        }
    }

    /**
     * Checks run in order: upload in progress, name, ID number, ID length, front photo, back
     * photo. The first failure shows a toast and stops the save; only then is the request posted.
     */
    private void saveSalesMan() {
        if (isUploading) {
            ToastUtils.showToast(App.getContext(), getString(R.string.warm_up_data_pic));
            return;
        }
        //获取业务员姓名
        String salesName = mEtSalesName.getText().toString();
        if (checkFieldNotEmpty(salesName, getResources().getString(R.string.please_edit_salesman_name))) return;
        //获取身份证号
        String idNum = mEtIdNum.getText().toString();
        if (checkFieldNotEmpty(idNum, getResources().getString(R.string.please_edit_id_num))) return;
        // Only the length is checked. For example, 17 characters is rejected, while any 15 or 18
        // characters pass whatever they contain.
        if ((idNum.length() != 15) && (idNum.length() != 18)) {
            ToastUtils.showToast(App.getContext(), getResources().getString(R.string.please_short_id_num));
            return;
        }
        //检查正面身份证照片是否为空
        if (checkFieldNotEmpty(idFrontUrl, getResources().getString(R.string.empty_id_front_pic))) return;
        //检查反面身份证照片是否为空
        if (checkFieldNotEmpty(idBackUrl, getResources().getString(R.string.empty_id_back_pic))) return;
        // The outer form map carries the salesman fields serialised to JSON under data_json. For
        // example, add mode sends phone plus data_json holding real_name, identity_card_id,
        // identity_card_front, identity_card_backend and company_id.
        Map<String, String> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        String url;

        params.put("real_name", salesName);
        params.put("identity_card_id", idNum);
        params.put("identity_card_front", idFrontUrl);
        params.put("identity_card_backend", idBackUrl);

        if (isAddMode) {
            url = ApiUrls.companyInsertSalesmanUrl;
            // company_id comes from preferences and is null when it is not stored.
            params.put("company_id", SharedPrefsUtil.getString2(this, "company_id", null));
            map.put("phone", phone);
        } else {
            url = ApiUrls.companyUpdateSalesmanUrl;
            params.put("salesman_id", salesmanId);
        }
        map.put("data_json", App.getGson().toJson(params));

        Logger.debug("参数: " + App.getGson().toJson(map));
        OkGo.<String>post(url).params(map).execute(new RequestCallback(this) {
            @Override
            public void onDataLoaded(String data) {
                Logger.debug("编辑或新增业务员: " + data);
                ResponseBean responseBean = App.getGson().fromJson(data, ResponseBean.class);
                ResponseBean.DataBeanX dataBeanX = responseBean.getData();
                // The screen closes only on code 0, after a SalesmanChangedEvent tells subscribers
                // to refresh; any other code keeps the entered data on screen.
                if (dataBeanX.getCode() == 0) {
                    EventBus.getDefault().post(new SalesmanChangedEvent());
                    //不是从我的页面过来的,就跳到业务员管理
                    if (!getIntent().getBooleanExtra("from_mineFragment", false)) {
                        startActivity(new Intent(AddOrEditSalesManActivity.this, SalesManControlActivity.class));
                    }
                    hideKeyboard();
                    finish();
                }
            }
        });
    }


    /**
     * Shows warm as a toast and returns true when the value is empty, so callers write if
     * (checkFieldNotEmpty(...)) return.
     */
    private boolean checkFieldNotEmpty(String checkString, String warm) {
        if (TextUtil.isEmpty(checkString)) {
            ToastUtils.showToast(App.getContext(), warm);
            return true;
        }
        return false;
    }

    /**
     * Opens TakePhotoUtil for a result with width and height extras of 300. Its photoUrl result
     * extra is read as a local file path in onActivityResult.
     */
    private void takeIdPhoto(int requestCode) {
        Intent intent = new Intent(this, TakePhotoUtil.class);
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves both slots unchanged and only resets the upload flag.
        if (data != null) {
            // fromLookPic marks a result from the preview. The slot named by requestCode is
            // emptied and its placeholder is shown, so the next tap starts a new capture.
            boolean fromLookPic = data.getBooleanExtra("fromLookPic", false);
            if (fromLookPic) {
                switch (requestCode) {
                    case 1:
                        //正面身份证照片
                        idFrontUrl = null;
                        Glide.with(this).load(R.drawable.id_front_3x).error(R.drawable.id_front_3x).crossFade().into(mIvIdPicFront);
                        break;
                    case 2:
                        //反面身份证照片
                        idBackUrl = null;
                        Glide.with(this).load(R.drawable.id_back_3x).error(R.drawable.id_back_3x).crossFade().into(mIvIdPicBack);
                        break;
                }
            } else {
                showLoading();
                // The dialog cannot be dismissed while the file uploads; it becomes cancelable
                // again once data arrives.
                loadingDialog.setCancelable(false);
                isUploading = true;
                //拍照后返回的照片路径
                photoPath = data.getStringExtra("photoUrl");
                uploadRequestCode = requestCode;
                // Uploads the file at photoPath as the multipart field named file.
                OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Upload.upload1").params("file", new File(photoPath)).execute(new RequestCallback(this) {
                    @Override
                    public void onRequestEnded() {
                        isUploading = false;
                    }

                    @Override
                    public void onDataLoaded(String data) {
                        Logger.debug("文件照片: " + data);
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(true);
                        }
                        UpDataPicBean upDataPicBean = App.getGson().fromJson(data, UpDataPicBean.class);
                        UpDataPicBean.DataBeanX dataBeanX = upDataPicBean.getData();
                        // Code 0 stores the returned URL in the slot chosen by uploadRequestCode
                        // and displays it. Any other code shows the server's msg and leaves the
                        // slot unchanged.
                        if (dataBeanX.getCode() == 0) {
                            String photoUrl = upDataPicBean.getData().getUrl();
                            isUploading = false;
                            switch (uploadRequestCode) {
                                case 1:
                                    //正面身份证照片
                                    idFrontUrl = photoUrl;
                                    loadIdPhoto(idFrontUrl, mIvIdPicFront, R.drawable.id_front_3x);
                                    break;
                                case 2:
                                    //反面身份证照片
                                    idBackUrl = photoUrl;
                                    loadIdPhoto(idBackUrl, mIvIdPicBack, R.drawable.id_back_3x);
                                    break;
                            }
                        } else {
                            isUploading = false;
                            ToastUtils.showToast(getApplicationContext(), upDataPicBean.getData().getMsg());
                        }
                    }
                });
            }
        } else {
            isUploading = false;
        }
    }
}
