/*
 * Profile screen that shows and edits the user's avatar, user name, QQ, email and gender.
 * loadUserInfo fetches the profile with a token read from shared preferences and fills the views.
 * Edits go out to child activities (photo capture, the QQ/email editor), and their results return
 * in onActivityResult keyed by request code: 1 email, 2 QQ, 3 new photo. Gender goes through a
 * reusable dialog instead. Every change is sent to the server one field at a time by saveUserInfo,
 * which posts UserInfoChangedEvent when the server answers code 0.
 */
package com.telnonia.tmsservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lzy.okgo.OkGo;
import com.telnonia.tmsservice.App;
import com.telnonia.tmsservice.R;
import com.telnonia.tmsservice.bean.ChangeUserInfoBean;
import com.telnonia.tmsservice.bean.UpDataPicBean;
import com.telnonia.tmsservice.bean.UserBaseInfoBean;
import com.telnonia.tmsservice.common.BaseActivity;
import com.telnonia.tmsservice.custom.CircleTransform;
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

public class BaseInfoActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar) LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back) RelativeLayout mRlBack;
  @BindView(R.id.iv_user_icon) ImageView mIvUserIcon;
  @BindView(R.id.rl_user_icon) RelativeLayout mRlUserIcon;
  @BindView(R.id.tv_user_phone) TextView mTvUserPhone;
  @BindView(R.id.tv_qq) TextView mTvQq;
  @BindView(R.id.rl_change_qq) RelativeLayout mRlChangeQq;
  @BindView(R.id.tv_email) TextView mTvEmail;
  @BindView(R.id.rl_change_email) RelativeLayout mRlChangeEmail;
  @BindView(R.id.tv_gender) TextView mTvGender;
  @BindView(R.id.rl_gender) RelativeLayout mRlGender;

  /**
   * Empty or null means there is no avatar yet, so tapping the icon starts photo capture instead
   * of the viewer.
   */
  private String avatarUrl;
  /**
   * Set only in loadUserInfo and sent with every save, so saves rely on initViews having run
   * first.
   */
  private String token;//传递参数
  /**
   * Created fresh on each open of the gender picker, and set back to null after a choice or on
   * destroy.
   */
  private Dialog genderDialog;//更改性别的弹框

  /**
   * Inflated once and reused by every gender dialog.
   */
  private View genderView;
  private TextView firstItemText;
  private TextView secondItemText;
  private RelativeLayout galleryItem;
  private RelativeLayout documentItem;

  private Unbinder unbinder;
  @Override
  public void initViews() {
    loadUserInfo();
  }

  @Override
  public View createContentView() {
    View view = View.inflate(this, R.layout.activity_base_info, null);
    unbinder = ButterKnife.bind(this, view);
    // 如果系统在Android 4.4及以上，启用状态栏
    mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
    // 获取状态栏并设置
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 如果系统在Android 4.4及以上，启用状态栏
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
      params.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(params);
    }

    return view;
  }

  @Override
  public void onActivityDestroyed() {
    // A dialog still showing is dismissed before the activity goes away, so its window is not left
    // attached.
    if(genderDialog != null) {
      genderDialog.dismiss();
      genderDialog = null;
    }

    unbinder.unbind();
  }

  /**
   * 加载用户基本信息
   */
  private void loadUserInfo() {
    // The token may be null when nothing is stored; it is still sent as-is.
    token = SharedPrefsUtil.getString2(this, "token", null);
    showLoading();
    OkGo.<String>post("https://apicommon.freight.example/commonapi/index.php?action=User.GetUser")
        .params("token", token)
        .tag(1)
        .execute(new RequestCallback(this) {
          @Override public void onDataLoaded(String responseStr) {
            Logger.debug("基本用户信息: " + responseStr);
            UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(responseStr, UserBaseInfoBean.class);
            // Views are filled only when data exists and code is 0. Otherwise they keep whatever
            // the layout shows.
            if(userBaseInfoBean.getData() != null && userBaseInfoBean.getData().getCode() == 0) {
              UserBaseInfoBean.DataBeanX.DataBean userBaseInfo = userBaseInfoBean.getData().getData();
              avatarUrl = userBaseInfo.getAvatar();
              // Glide is skipped for an empty URL, so the icon keeps its layout image.
              if(!TextUtil.isEmpty(avatarUrl)) {
                Glide.with(BaseInfoActivity.this).load(avatarUrl)
                    .placeholder(R.drawable.defalut_head_icon_3x)
                    .crossFade()
                    .transform(new BitmapTransformation[]{new CircleTransform(BaseInfoActivity.this)})
                    .into(mIvUserIcon);
              }
              String uname = userBaseInfo.getUname();
              mTvUserPhone.setText(uname);
              String qq = userBaseInfo.getQq();
              mTvQq.setText(qq);
              String email = userBaseInfo.getEmail();
              mTvEmail.setText(email);
              int sex = userBaseInfo.getSex();
              // Sex 1 shows man and 2 shows woman. Any other value, such as 0, shows keep secret.
              if(sex == 1) {
                mTvGender.setText(getString(R.string.man));
              } else if(sex == 2) {
                mTvGender.setText(getString(R.string.woman));
              } else {
                mTvGender.setText(getString(R.string.keep_secret));
              }
            }
          }
        });
  }

  @OnClick({R.id.rl_back, R.id.rl_user_icon, R.id.rl_change_qq, R.id.rl_change_email, R.id.rl_gender, R.id.iv_user_icon}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_user_icon:
        // This row always starts capture with request code 3 and a 400 by 400 limit.
        startTakePhoto(3, 400, 400);
        break;
      case R.id.iv_user_icon:
          if(TextUtil.isEmpty(avatarUrl)) {
            startTakePhoto(3, 400, 400);
          } else {
            // The viewer opens in look-only mode with the single avatar URL. It uses request code
            // 1, the same code as the email editor, so any result with data from it is handled as
            // an email change.
            Intent intent1 = new Intent(BaseInfoActivity.this, PhotoActivity.class);
            ArrayList<ThumbViewInfo> picsList = new ArrayList<>();
            picsList.add(new ThumbViewInfo(avatarUrl));
            intent1.putParcelableArrayListExtra("imagePaths", picsList);
            intent1.putExtra("position", 0);
            intent1.putExtra("requestCode", 1);
            intent1.putExtra("titleName", getString(R.string.look_head_icon));
            intent1.putExtra("isOnlyLook", true);
            startActivityForResult(intent1, 1);
        }
        break;
      case R.id.rl_change_qq:
          // The current QQ is prefilled only when the view text is not empty. The result comes
          // back under request code 2.
          Intent intent2 = new Intent(this, ChangeQQorEmailActivity.class);
          intent2.putExtra("hintContent", getString(R.string.change_qq));
          String oldQq = mTvQq.getText().toString();
          if(!TextUtil.isEmpty(oldQq)) {
            intent2.putExtra("textContent", oldQq);
          }
          startActivityForResult(intent2, 2);
        break;
      case R.id.rl_change_email:
          Intent intent1 = new Intent(this, ChangeQQorEmailActivity.class);
          intent1.putExtra("hintContent", getString(R.string.change_email));
          String oldEmail = mTvEmail.getText().toString();
          if(!TextUtil.isEmpty(oldEmail)) {
            intent1.putExtra("textContent", oldEmail);
          }
          intent1.putExtra("isEmail", true);
          startActivityForResult(intent1, 1);
        break;
      case R.id.rl_gender:
        // Stops a second gender dialog from opening over one that is already showing.
        if(genderDialog != null && genderDialog.isShowing()) return;
        genderDialog = new Dialog(this, R.style.myDialogStyle);
        initGenderDialog();
        Window window = genderDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // genderView is reused, so it may still be inside the previous dialog's content. Emptying
        // that parent lets setContentView attach it again.
        ViewGroup parent = (ViewGroup) genderView.getParent();
        if(parent != null) {
          parent.removeAllViews();
        }
        window.setContentView(genderView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        genderDialog.show();
        break;
    }
  }

  /**
   * 启动拍摄照片界面
   */
  private void startTakePhoto(int requestCode, int restrictWidth, int restrictHeight) {
    // The width and height extras pass the size limit to TakePhotoUtil. For request code 3, the
    // chosen file path is read back from the photoUrl extra.
    Intent intent = new Intent();
    intent.setClass(BaseInfoActivity.this, TakePhotoUtil.class);
    intent.putExtra("width", restrictWidth);
    intent.putExtra("height", restrictHeight);
    startActivityForResult(intent, requestCode);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results that carry data are handled; resultCode is not checked, so any returned Intent
    // is applied.
    if (data != null) {
      String changeInfo = data.getStringExtra("changeInfo");
      switch (requestCode) {
        case 1:
          saveUserInfo("email", changeInfo);
          mTvEmail.setText(changeInfo);
          break;
        case 2:
          saveUserInfo("qq", changeInfo);
          mTvQq.setText(changeInfo);
          break;
        case 3://接收拍照后的照片更改图片，并保存用户信息
          showLoading();
          // Cancel is disabled while the photo uploads and turned back on in the upload callback.
          loadingDialog.setCancelable(false);
          String photoUrl = data.getStringExtra("photoUrl");
          // The local file is shown right away, before the upload finishes.
          Glide.with(BaseInfoActivity.this).load(photoUrl)
              .crossFade()
              .transform(new BitmapTransformation[]{new CircleTransform(BaseInfoActivity.this)})
              .into(mIvUserIcon);
          //更改服务器信息
          File file = new File(photoUrl);
          OkGo.<String>post("https://apicommon.freight.example/commonapi/index.php?action=Upload.upload1")
              .params("file", file)
              .execute(new RequestCallback(this) {
                @Override public void onDataLoaded(String responseStr) {
                  if(loadingDialog != null) {
                    loadingDialog.setCancelable(true);
                  }
                  Logger.debug("文件照片: " + responseStr);
                  UpDataPicBean upDataPicBean = App.getGson().fromJson(responseStr, UpDataPicBean.class);
                  // On code 0 the server URL replaces avatarUrl and is saved as the avatar.
                  // Otherwise the server message is shown as a toast.
                  if(upDataPicBean.getData().getCode() == 0) {
                    avatarUrl = upDataPicBean.getData().getUrl();
                    saveUserInfo("avatar", avatarUrl);
                  } else {
                    ToastUtils.showToast(getApplicationContext(), upDataPicBean.getData().getMsg());
                  }
                }
              });
          break;
      }
    }
  }

  /**
   * 初始化选择性别的弹框
   */
  private void initGenderDialog() {
    // The views are looked up only on first use. The listeners are set again on every call, but
    // they only touch the shared fields.
    if(genderView == null) {
      genderView = View.inflate(this, R.layout.dialog_choosephoto, null);
      firstItemText = (TextView) genderView.findViewById(R.id.tv_first_item);
      firstItemText.setText(getString(R.string.man));
      secondItemText = (TextView) genderView.findViewById(R.id.tv_second_item);
      secondItemText.setText(getString(R.string.woman));
      galleryItem = (RelativeLayout) genderView.findViewById(R.id.rl_galary);
      documentItem = (RelativeLayout) genderView.findViewById(R.id.rl_document);
    }

    galleryItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Highlights the first item and clears the second, so after this click only the first is
        // selected.
        firstItemText.setTextColor(getResources().getColor(R.color.blue_hytwl));
        firstItemText.setSelected(true);
        secondItemText.setTextColor(getResources().getColor(R.color.black_text));
        secondItemText.setSelected(false);
        applyGenderSelection();
      }
    });

    documentItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Mirrors the first listener: the second item is selected and the first cleared.
        secondItemText.setTextColor(getResources().getColor(R.color.blue_hytwl));
        secondItemText.setSelected(true);
        firstItemText.setTextColor(getResources().getColor(R.color.black_text));
        firstItemText.setSelected(false);
        applyGenderSelection();
      }
    });
  }

  /**
   * 应用性别选择
   */
  private void applyGenderSelection() {
    // Dismissing the dialog and clearing the field lets the next tap on the gender row build a new
    // dialog.
    genderDialog.dismiss();
    genderDialog = null;

    boolean isSelectedOne = firstItemText.isSelected();
    boolean isSelectedTwo = secondItemText.isSelected();

    int sex;
    // Both listeners clear the other item, so their clicks reach only sex 1 or sex 2 here. With
    // neither item selected, the else branch would give 2.
    if(isSelectedOne && isSelectedTwo){
      sex = 0;
      mTvGender.setText(getString(R.string.keep_secret));
    } else  if(isSelectedOne) {
      sex = 1;
      mTvGender.setText(getString(R.string.man));
    } else {
      sex = 2;
      mTvGender.setText(getString(R.string.woman));
    }
    //更改服务器信息
    saveUserInfo("sex", String.valueOf(sex));
  }

  /**
   *保存用户信息
   */
  public void saveUserInfo(String key, String changeInfo) {
    // Each save sends one changed field plus the token. For example, picking woman posts sex with
    // the value 2.
    Map<String, String> params = new HashMap<>();
    params.put(key, changeInfo);
    params.put("token", token);
    OkGo.<String>post("https://apicommon.freight.example/commonapi/index.php?action=User.SaveUser")
        .params(params)
        .execute(new RequestCallback(this) {
          @Override public void onDataLoaded(String responseStr) {
            Logger.debug("修改用户信息: " + responseStr);
            ChangeUserInfoBean changeUserInfoBean = App.getGson().fromJson(responseStr, ChangeUserInfoBean.class);
            int code = changeUserInfoBean.getData().getCode();
            // Only code 0 broadcasts the change. Other codes produce no message and leave the
            // already-updated view as it is.
            if(code == 0) {
              EventBus.getDefault().post(new UserInfoChangedEvent());
            }
          }
        });
  }
}
