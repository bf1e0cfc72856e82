/*
 * Creates a carrier company profile, or shows and edits an existing one: company name, optional
 * credit code, hazardous-goods flag and up to six certificate photos. The form switches between a
 * six-slot single-card layout and a four-photo three-in-one layout that reuse the same ImageViews,
 * so what each slot and request code means depends on isSingleCard. Photo URL fields are filled
 * from the server record or from a finished upload, cleared when the photo viewer reports a
 * deletion, and read by refreshPicViews, handlePhotoClick and submitInfo. Saving serializes the
 * fields into one JSON string and posts it to the insert or update endpoint.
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
import com.telnonia.tmsservice.bean.AuthResultBean;
import com.telnonia.tmsservice.bean.CarrierInfoBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.RequestCallback;
import com.telnonia.tmsservice.event.UserInfoChangedEvent;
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

/**
 * 完善资料
 * 1，承运商新增； 2，承运商详情/编辑
 */
public class CompleteInfoActivtiy extends BaseActivity {
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_single_card)
    ImageView mIvSingleCard;
    @BindView(R.id.iv_three_in_one_card)
    ImageView mIvThreeInOneCard;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3;
    @BindView(R.id.iv_pic4)
    ImageView mIvPic4;
    @BindView(R.id.iv_pic5)
    ImageView mIvPic5;
    @BindView(R.id.iv_pic6)
    ImageView mIvPic6;
    /**
     * Hazardous-goods toggle row. It is hidden outside the test server, where nothing selects the
     * flag, so submitInfo sends 0 there.
     */
    @BindView(R.id.rl_can_take_danger)
    RelativeLayout mRlCanTakeDanger;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_single_card)
    RelativeLayout mRlSingleCard;
    @BindView(R.id.rl_three_in_one_card)
    RelativeLayout mRlThreeInOneCard;
    @BindView(R.id.iv_can_take_danger)
    ImageView mIvCanTakeDanger;
    /**
     * Row that refreshPicViews shows only in single-card mode.
     */
    @BindView(R.id.ll_thrid_line)
    LinearLayout mLlThridLine;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_credit_code)
    EditText mEtCreditCode;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Set from the isFromRegister extra. When true, the back button posts UserInfoChangedEvent and
     * opens the home screen before finishing.
     */
    private boolean isFromRegister;
    private boolean isOnlyLook; // 保留字段
    /**
     * True from the moment a picked photo comes back until the upload response ends. submitInfo
     * refuses to save while it is set, so a photo still on its way is not left out of the payload.
     */
    private boolean uploading; // 上传文件照片中
    /**
     * Taken from the isFirst extra. It selects user_id or company_id in the payload and the insert
     * or update endpoint.
     */
    private boolean isFirst; // 是否是首次编辑承运商
    /**
     * Server record for an existing carrier, passed in as the data extra or fetched by
     * fetchCarrierInfo, and read only by fillCarrierInfo.
     */
    private CarrierInfoBean.DataBeanX.DataBean carrierData;
    /**
     * true: six slots (business license, organization code, tax card, logistics card, ID front, ID
     * back). false: four slots (three-in-one, logistics card, ID front, ID back). Slot N and
     * request code N follow this order.
     */
    private boolean isSingleCard; // 单卡还是三合一
    /**
     * Remote URLs of uploaded certificates. Empty or null means the slot shows its placeholder
     * drawable and a tap opens the camera screen instead of the viewer. Switching modes keeps
     * them, so the logistics and ID photos carry over between layouts.
     */
    private String businessLicenseUrl;
    private String organizationCodeUrl;
    private String taxCardUrl;
    private String logisticsCardUrl;
    private String frontIdCardUrl;
    private String backIdCardUrl;
    /**
     * Path of the photo last returned by the camera screen. It is uploaded as a file and then used
     * for the on-screen preview.
     */
    private String localPhotoPath;

    /**
     * Kept apart from businessLicenseUrl, even though both are sent under business_license, so
     * toggling layouts does not mix the two pictures.
     */
    private String threeInOnePicUrl;
    /**
     * Slot the current upload belongs to, read when the response arrives to pick the URL field and
     * ImageView to update.
     */
    private int pendingRequestCode;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Released in onActivityDestroyed.
     */
    private Unbinder unbinder;


    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_complete_info, null);
        // Binding has to happen before any bound field below is touched.
        unbinder = ButterKnife.bind(this, view);

        if (!ApiUrls.useTestServer) { // 正式服隐藏此项
            mRlCanTakeDanger.setVisibility(View.GONE);
        }
        // 状态栏高度占位setup
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        // From API 19 the spacer is sized to the status bar height so the content starts below the
        // status bar. On older versions it stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            int statusBarHeight = getStatusBarHeight();
            layoutParams.height = statusBarHeight;
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void onActivityDestroyed() {
        unbinder.unbind();
    }

    /**
     * There are three entry paths. isFirst starts an empty single-card form. Otherwise the record
     * comes from the data extra, or is fetched when that extra is absent. The isFirst path never
     * calls fillCarrierInfo, so the hazardous flag starts unselected.
     */
    @Override
    public void initViews() {
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        if (isFirst) { // 首次新增承运商
            isSingleCard = true;
            refreshPicViews();
        } else {
            carrierData = (CarrierInfoBean.DataBeanX.DataBean) getIntent().getSerializableExtra("data");
            if (carrierData == null) { // 未传入数据，请求接口
                fetchCarrierInfo();
            } else {
                fillCarrierInfo();
            }
        }
    }

    /**
     * 获取承运商信息
     */
    private void fetchCarrierInfo() {
        // Company id cached in shared preferences under company_id.
        String companyId = SharedPrefsUtil.getString2(this, "company_id", null);
        OkGo.<String>post(ApiUrls.companyIndexsUrl)
                .params("company_id", companyId)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        Logger.debug("承运商信息: " + response);
                        CarrierInfoBean bean = App.getGson().fromJson(response, CarrierInfoBean.class);
                        // A non-zero inner code leaves the form as it was and shows the user
                        // nothing.
                        if (bean.getData().getCode() != 0) { // 接口返回信息出错
                            return;
                        }
                        carrierData = bean.getData().getData();
                        fillCarrierInfo();
                    }
                });
    }

    /**
     * Copies the record into the form: text fields, hazardous flag, layout, then photos.
     * refreshPicViews runs after isSingleCard is set but before the URL fields are assigned, so it
     * paints placeholders. The loadImage calls after it then draw the server pictures over them.
     */
    private void fillCarrierInfo() {
        String companyName = carrierData.getCompany_name();
        if (!TextUtil.isEmpty(companyName)) {
            mEtCompanyName.setText(companyName);
            // Puts the cursor after the prefilled name.
            mEtCompanyName.setSelection(mEtCompanyName.getText().toString().length());
        }
        String creditCode = carrierData.getCredit_code();
        if (!TextUtil.isEmpty(creditCode)) {
            mEtCreditCode.setText(creditCode);
        }
        // 是否可携带危险品
        if (!ApiUrls.useTestServer) {
            mIvCanTakeDanger.setSelected(false); // 正式服没有此字段,手动设为false，隐藏
        } else {
            int isDanger = carrierData.getIs_hazardous_chemicals();
            mIvCanTakeDanger.setSelected(isDanger == 1);
        }
        // 是否是三合一
        int service = carrierData.getIs_three();
        // Any is_three value other than 1, including 0, means single card.
        this.isSingleCard = service != 1;

        refreshPicViews();

        // business_license holds whichever main certificate the record has. With is_three 1 it
        // fills threeInOnePicUrl; otherwise it fills businessLicenseUrl.
        if (service == 1) { // 三合一
            threeInOnePicUrl = carrierData.getBusiness_license();
            loadImage(mIvPic1, carrierData.getBusiness_license());
        } else {  // 单卡
            businessLicenseUrl = carrierData.getBusiness_license();
            loadImage(mIvPic1, carrierData.getBusiness_license());
            organizationCodeUrl = carrierData.getOrganization();
            loadImage(mIvPic2, carrierData.getOrganization());
            taxCardUrl = carrierData.getTax_boarding();
            loadImage(mIvPic3, carrierData.getTax_boarding());
        }
        // 物流证
        logisticsCardUrl = carrierData.getTransport_license();
        // The shared certificates shift with the layout. With is_three 1 the logistics card goes
        // to slot 2, otherwise to slot 4. The ID front and back shift the same way (3 or 5, 4 or
        // 6).
        loadImage(service == 1 ? mIvPic2 : mIvPic4, carrierData.getTransport_license());

        // 法人身份证正面
        frontIdCardUrl = carrierData.getIdentity_card_front();
        loadImage(service == 1 ? mIvPic3 : mIvPic5, carrierData.getIdentity_card_front());
        // 法人身份证反面
        backIdCardUrl = carrierData.getIdentity_card_backend();
        loadImage(service == 1 ? mIvPic4 : mIvPic6, carrierData.getIdentity_card_backend());
    }

    /**
     * Skips empty URLs so the placeholder drawn by refreshPicViews stays in place.
     */
    private void loadImage(ImageView iv, String url) {
        if (!TextUtil.isEmpty(url)) {
            Glide.with(this).load(url)
                    .crossFade()
                    .into(iv);
        }
    }


    @OnClick({R.id.rl_back, R.id.rl_single_card, R.id.tv_save, R.id.rl_three_in_one_card, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6, R.id.rl_can_take_danger})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // After registration, listeners are told the user info changed and the home screen
                // is opened before this screen closes.
                if (isFromRegister) { // 注册进，跳转主页
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    App.toHomeActivity();
                }
                finish();
                break;
            case R.id.rl_can_take_danger: // 是否可以携带危险品
                boolean selected = !mIvCanTakeDanger.isSelected();
                mIvCanTakeDanger.setSelected(selected);
                break;
            case R.id.rl_single_card: // 切换单卡和三合一
                // Redraws only on a real mode change. The URL fields are kept, so switching back
                // brings earlier pictures back.
                if (!isSingleCard) {
                    isSingleCard = true;
                    refreshPicViews();
                }
                break;
            case R.id.rl_three_in_one_card:
                if (isSingleCard) {
                    isSingleCard = false;
                    refreshPicViews();
                }
                break;
            case R.id.iv_pic1: // 营业执照/三合一
                // In single-card mode slot 1 reads businessLicenseUrl with request code 1. In
                // three-in-one mode the same code 1 refers to threeInOnePicUrl. onActivityResult
                // and uploadPhoto resolve the code against isSingleCard as it is when the result
                // arrives.
                String urlPic = isSingleCard ? businessLicenseUrl : threeInOnePicUrl;
                int requestCodePic = 1;
                String titleNamePic = getString(isSingleCard ? R.string.business_license : R.string.three_in_one_pic);
                handlePhotoClick(urlPic, requestCodePic, titleNamePic);
                break;
            case R.id.iv_pic2: // 组织机构代码/物流证
                String urlPic2 = isSingleCard ? organizationCodeUrl : logisticsCardUrl;
                int requestCodePic2 = 2;
                String titleNamePic2 = getString(isSingleCard ? R.string.organization_code : R.string.logistics_card);
                handlePhotoClick(urlPic2, requestCodePic2, titleNamePic2);
                break;
            case R.id.iv_pic3: // 税务登记证/法人身份证正面
                String urlPic3 = isSingleCard ? taxCardUrl : frontIdCardUrl;
                int requestCodePic3 = 3;
                String titleNamePic3 = isSingleCard ? getString(R.string.tax_card) : getString(R.string.legal_person_font);
                handlePhotoClick(urlPic3, requestCodePic3, titleNamePic3);
                break;
            case R.id.iv_pic4: // 物流证/法人身份证反面
                String urlPic4 = isSingleCard ? logisticsCardUrl : backIdCardUrl;
                int requestCodePic4 = 4;
                String titleNamePic4 = isSingleCard ? getString(R.string.logistics_card) : getString(R.string.legal_person_back);
                handlePhotoClick(urlPic4, requestCodePic4, titleNamePic4);
                break;
            // Slots 5 and 6 do not depend on the mode. refreshPicViews draws them only in
            // single-card mode.
            case R.id.iv_pic5: // 法人身份证正面
                String urlPic5 = frontIdCardUrl;
                int requestCodePic5 = 5;
                String titleNamePic5 = getString(R.string.legal_person_font);
                handlePhotoClick(urlPic5, requestCodePic5, titleNamePic5);
                break;
            case R.id.iv_pic6: // 法人身份证反面
                String urlPic6 = backIdCardUrl;
                int requestCodePic6 = 6;
                String titleNamePic6 = getString(R.string.legal_person_back);
                handlePhotoClick(urlPic6, requestCodePic6, titleNamePic6);
                break;
            case R.id.tv_save: // 保存信息
                submitInfo();
                break;
        }
    }

    /**
     * A slot that has a URL opens the viewer, which can report a deletion. An empty slot goes
     * straight to the camera screen. Both come back through onActivityResult under the slot's
     * request code.
     */
    private void handlePhotoClick(String url, int requestCode, String titleName) {
        if (!TextUtil.isEmpty(url)) { // 已有有照片，查看
            openPhotoViewer(url, requestCode, titleName);
        } else { // 未上传照片，点击上传
            takePhoto(requestCode);
        }
    }

    /**
     * Shows the single picture at position 0. The request code is also put in the extras, along
     * with the title and the isOnlyLook flag.
     */
    private void openPhotoViewer(String url, int requestCode, String titleName) {
        Intent intent = new Intent(this, PhotoActivity.class);
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.add(new ThumbViewInfo(url));
        intent.putParcelableArrayListExtra("imagePaths", list);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("isOnlyLook", isOnlyLook);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the photo screen, asking for 300 by 300. Its result intent carries photoUrl, which
     * onActivityResult passes to uploadPhoto.
     */
    private void takePhoto(int requestCode) {
        Intent intent = new Intent(this, TakePhotoUtil.class);
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 保存提交信息
     */
    private void submitInfo() {
        // Saving during an upload would drop the photo still on its way, so the user is asked to
        // wait.
        if (uploading) {
            ToastUtils.show(App.getContext(), getString(R.string.warm_up_data_pic));
            return;
        }
        Map<String, String> dataJsonMap = new HashMap<>();
        // New carriers are keyed by the logged-in user's id; existing ones by the cached company
        // id.
        if (isFirst) {
            dataJsonMap.put("user_id", SharedPrefsUtil.getString2(this, "user_id", null));
        } else {
            dataJsonMap.put("company_id", SharedPrefsUtil.getString2(this, "company_id", null));
        }
        String companyName = mEtCompanyName.getText().toString();
        // validateRequired shows the prompt and returns true on empty input, so each such check
        // aborts the save.
        if (validateRequired(companyName, getResources().getString(R.string.please_edit_company_name))) {
            return;
        }
        dataJsonMap.put("company_name", companyName);
        String creditCode = mEtCreditCode.getText().toString();
        // The credit code is optional and is sent as an empty string when blank.
        if (!TextUtil.isEmpty(creditCode)) {
            dataJsonMap.put("credit_code", creditCode);
        } else {
            dataJsonMap.put("credit_code", "");
        }
        dataJsonMap.put("is_hazardous_chemicals", String.valueOf(mIvCanTakeDanger.isSelected() ? 1 : 0));
        // The layout is read from the three-in-one indicator's selected state, which
        // refreshPicViews keeps equal to !isSingleCard.
        dataJsonMap.put("is_three", String.valueOf(mIvThreeInOneCard.isSelected() ? 1 : 0));
        // Required photos are the three-in-one picture, or else all of business license,
        // organization code and tax card. The logistics card is required in both modes. The ID
        // photos are optional and are sent as empty strings. The first empty required photo stops
        // the save with its prompt.
        if (mIvThreeInOneCard.isSelected()) { // 三合一
            if (validateRequired(threeInOnePicUrl, getResources().getString(R.string.empty_business_license_pic))) {
                return;
            }
            dataJsonMap.put("business_license", threeInOnePicUrl);

        } else { // 单卡
            if (validateRequired(businessLicenseUrl, getResources().getString(R.string.empty_three_in_one_pic))) {
                return;
            }
            if (validateRequired(organizationCodeUrl, getResources().getString(R.string.empty_organization_code_pic))) {
                return;
            }
            if (validateRequired(taxCardUrl, getResources().getString(R.string.empty_tax_pic))) {
                return;
            }
            dataJsonMap.put("business_license", businessLicenseUrl);
            dataJsonMap.put("organization", organizationCodeUrl);
            dataJsonMap.put("tax_boarding", taxCardUrl);
        }
        if (validateRequired(logisticsCardUrl, getResources().getString(R.string.empty_logistics_pic))) {
            return;
        }
        dataJsonMap.put("transport_license", logisticsCardUrl);
        dataJsonMap.put("identity_card_front", TextUtil.isEmpty(frontIdCardUrl) ? "" : frontIdCardUrl);
        dataJsonMap.put("identity_card_backend", TextUtil.isEmpty(backIdCardUrl) ? "" : backIdCardUrl);
        // The whole form travels as one JSON string in the data_json parameter, with every value a
        // string, for example is_three as "0" or "1".
        String dataJson = App.getGson().toJson(dataJsonMap);
        Logger.debug("data_json: " + dataJson);

        String url = isFirst ? ApiUrls.insertCompanyUrl : ApiUrls.updateCompanyUrl;
        showLoading();
        OkGo.<String>post(url)
                .params("data_json", dataJson)
                .execute(new RequestCallback(this) {
                    @Override
                    public void onDataLoaded(String response) {
                        Logger.debug("新增/修改用户认证: " + response);
                        AuthResultBean bean = App.getGson().fromJson(response, AuthResultBean.class);
                        // A ret other than 200 ends without a message. Only ret 200 with inner
                        // code 0 counts as saved; that opens the home screen rather than just
                        // closing this one.
                        if (bean.getRet() != 200) return;
                        if (bean.getData().getCode() == 0) { // 成功
                            EventBus.getDefault().post(new UserInfoChangedEvent());
                            App.toHomeActivity();
                        } else {
                            if (CompleteInfoActivtiy.this == null || CompleteInfoActivtiy.this.isFinishing())
                                return;
                            ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * 校验必填字段
     *
     * @return 为空时提示并返回true
     */
    private boolean validateRequired(String value, String promptContent) {
        boolean invalid = false;
        if (TextUtil.isEmpty(value)) {
            ToastUtils.show(App.getContext(), promptContent);
            invalid = true;
        }
        return invalid;
    }


    /**
     * 刷新所有图片View
     */
    private void refreshPicViews() {
        // The mode indicators and the third row follow isSingleCard. Each slot then shows its
        // stored URL or, when that is empty, the placeholder for the document it holds in this
        // mode.
        mIvSingleCard.setSelected(isSingleCard);    // 单卡
        mIvThreeInOneCard.setSelected(!isSingleCard); // 三合一
        mLlThridLine.setVisibility(isSingleCard ? View.VISIBLE : View.GONE);

        int drawableId1 = isSingleCard ? R.drawable.business_license_3x : R.drawable.three_in_one_pic_3x;
        String pic1Url = isSingleCard ? businessLicenseUrl : threeInOnePicUrl;
        Glide.with(this).load(TextUtil.isEmpty(pic1Url) ? drawableId1 : pic1Url).into(mIvPic1);
        int drawableId2 = isSingleCard ? R.drawable.organization_code : R.drawable.logistics_card_3x;
        String pic2Url = isSingleCard ? organizationCodeUrl : logisticsCardUrl;
        Glide.with(this).load(TextUtil.isEmpty(pic2Url) ? drawableId2 : pic2Url).into(mIvPic2);
        int drawableId3 = isSingleCard ? R.drawable.tax_3x : R.drawable.legal_person_3x;
        String pic3Url = isSingleCard ? taxCardUrl : frontIdCardUrl;
        Glide.with(this).load(TextUtil.isEmpty(pic3Url) ? drawableId3 : pic3Url).into(mIvPic3);
        // The condition is inverted compared with its neighbours, but the mapping agrees with
        // them: single card gives the logistics placeholder, three-in-one gives the ID back.
        int drawableId4 = !isSingleCard ? R.drawable.legal_person_back_3x : R.drawable.logistics_card_3x;
        String pic4Url = isSingleCard ? logisticsCardUrl : backIdCardUrl;
        Glide.with(this).load(TextUtil.isEmpty(pic4Url) ? drawableId4 : pic4Url).into(mIvPic4);
        // Slots 5 and 6 are left untouched in three-in-one mode, where the third row is hidden.
        if (isSingleCard) {
            int drawableId5 = R.drawable.legal_person_3x;
            String pic5Url = frontIdCardUrl;
            Glide.with(this).load(TextUtil.isEmpty(pic5Url) ? drawableId5 : pic5Url).into(mIvPic5);
            int drawableId6 = R.drawable.legal_person_back_3x;
            String pic6Url = backIdCardUrl;
            Glide.with(this).load(TextUtil.isEmpty(pic6Url) ? drawableId6 : pic6Url).into(mIvPic6);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing was chosen or deleted, and uploading is reset so saving is
        // not blocked.
        if (data != null) { // 有返回数据
            boolean fromLookPic = data.getBooleanExtra("fromLookPic", false);
            // The viewer sets fromLookPic when the shown picture was deleted. The slot's URL field
            // for the current mode is nulled and its placeholder redrawn. For example, request
            // code 2 in three-in-one mode clears logisticsCardUrl and shows the logistics
            // placeholder.
            if (fromLookPic) { // 删除图片时收到回调
                switch (requestCode) {
                    case 1: // 营业执照/三合一
                        if (isSingleCard) {
                            businessLicenseUrl = null;
                        } else {
                            threeInOnePicUrl = null;
                        }
                        int drawableId1 = isSingleCard ? R.drawable.business_license_3x : R.drawable.three_in_one_pic_3x;
                        loadLocalPreview(null, mIvPic1, drawableId1);
                        break;
                    case 2: // 组织机构代码/物流证
                        if (isSingleCard) {
                            organizationCodeUrl = null;
                        } else {
                            logisticsCardUrl = null;
                        }
                        int drawableId2 = isSingleCard ? R.drawable.organization_code : R.drawable.logistics_card_3x;
                        loadLocalPreview(null, mIvPic2, drawableId2);
                        break;
                    case 3: // 税务登记证/法人身份证正面
                        if (isSingleCard) {
                            taxCardUrl = null;
                        } else {
                            frontIdCardUrl = null;
                        }
                        int drawableId3 = isSingleCard ? R.drawable.tax_3x : R.drawable.legal_person_3x;
                        loadLocalPreview(null, mIvPic3, drawableId3);
                        break;
                    case 4: // 物流证 / 法人身份证背面
                        if (isSingleCard) {
                            logisticsCardUrl = null;
                        } else {
                            backIdCardUrl = null;
                        }
                        int drawableId4 = !isSingleCard ? R.drawable.legal_person_back_3x : R.drawable.logistics_card_3x;
                        loadLocalPreview(null, mIvPic4, drawableId4);
                        break;
                    case 5: // 法人身份证正面
                        frontIdCardUrl = null;
                        loadLocalPreview(null, mIvPic5, R.drawable.legal_person_3x);
                        break;
                    case 6: // 法人身份证背面
                        backIdCardUrl = null;
                        loadLocalPreview(null, mIvPic6, R.drawable.legal_person_back_3x);
                        break;
                }

            } else {// 上传图片
                // Any other result is a new photo. The flag blocks saving, and the request code is
                // stored so the asynchronous response knows which slot it belongs to.
                uploading = true;
                localPhotoPath = data.getStringExtra("photoUrl");
                pendingRequestCode = requestCode;
                uploadPhoto();
            }
        } else {
            uploading = false;
        }
    }

    /**
     * 上传本地文件
     */
    private void uploadPhoto() {
        // The dialog is made non-cancelable for the upload and becomes cancelable again when data
        // arrives.
        showLoading();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        // Sends the local file in the file parameter to the shared upload service.
        OkGo.<String>post("https://apicommon.service.example/commonapi/index.php?action=Upload.upload1")
                .params("file", new File(localPhotoPath))
                .execute(new RequestCallback(this) {
                    @Override
                    public void onRequestEnded() {
                        uploading = false;
                    }

                    @Override
                    public void onDataLoaded(String response) {
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(true);
                        }
                        uploading = false;
                        Logger.debug("上传文件照片: " + response);
                        Logger.debug("requestCode: " + pendingRequestCode);
                        UpDataPicBean bean = App.getGson().fromJson(response, UpDataPicBean.class);
                        // On a non-zero code the message is shown, and the slot keeps its previous
                        // URL and picture.
                        if (bean.getData().getCode() != 0) { // error
                            ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            return;
                        }
                        // The remote URL is stored for submitInfo, while the preview is drawn from
                        // the local file.
                        String uploadUrl = bean.getData().getUrl();
                        // The slot mapping mirrors onViewClicked. For example, pendingRequestCode
                        // 4 stores the logistics card in single-card mode and the ID back in
                        // three-in-one mode.
                        switch (pendingRequestCode) {
                            case 1:
                                if (isSingleCard) {
                                    businessLicenseUrl = uploadUrl;
                                } else {
                                    threeInOnePicUrl = uploadUrl;
                                }
                                if (!uploading) {
                                    dismissLoading(false);
                                }
                                int drawableId1 = isSingleCard ? R.drawable.business_license_3x : R.drawable.three_in_one_pic_3x;
                                loadLocalPreview(localPhotoPath, mIvPic1, drawableId1);
                                break;
                            case 2:
                                if (isSingleCard) {
                                    organizationCodeUrl = uploadUrl;
                                } else {
                                    logisticsCardUrl = uploadUrl;
                                }
                                int drawableId2 = isSingleCard ? R.drawable.organization_code : R.drawable.logistics_card_3x;
                                loadLocalPreview(localPhotoPath, mIvPic2, drawableId2);
                                break;
                            case 3:
                                if (isSingleCard) {
                                    taxCardUrl = uploadUrl;
                                } else {
                                    frontIdCardUrl = uploadUrl;
                                }
                                int drawableId3 = isSingleCard ? R.drawable.tax_3x : R.drawable.legal_person_3x;
                                loadLocalPreview(localPhotoPath, mIvPic3, drawableId3);
                                break;
                            case 4:
                                if (isSingleCard) {
                                    logisticsCardUrl = uploadUrl;
                                } else {
                                    backIdCardUrl = uploadUrl;
                                }
                                int drawableId4 = !isSingleCard ? R.drawable.legal_person_back_3x : R.drawable.logistics_card_3x;
                                loadLocalPreview(localPhotoPath, mIvPic4, drawableId4);
                                break;
                            case 5:
                                frontIdCardUrl = uploadUrl;
                                loadLocalPreview(localPhotoPath, mIvPic5, R.drawable.legal_person_3x);
                                break;
                            case 6:
                                backIdCardUrl = uploadUrl;
                                loadLocalPreview(localPhotoPath, mIvPic6, R.drawable.legal_person_back_3x);
                                break;

                        }
                    }
                });
    }

    /**
     * With a null path Glide shows the error drawable, which is how the deletion branch of
     * onActivityResult puts the placeholder back. A path that cannot be read ends the same way.
     */
    private void loadLocalPreview(String localPhotoPath, ImageView iv, int drawableId) {
        Glide.with(this).load(localPhotoPath)
                .error(getResources().getDrawable(drawableId))
                .crossFade()
                .into(iv);
    }


}
