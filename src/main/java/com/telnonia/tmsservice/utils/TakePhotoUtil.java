/*
 * Shows a half-transparent Activity whose only content is a dialog offering a camera capture or a
 * gallery pick, then returns the chosen image to the caller. onCreate sets the compression limits
 * and calls showDialog. showDialog gets the TakePhoto instance and creates the dialog, then
 * initDialogView wires the options, the compression and the click listeners. The library callbacks
 * takeSuccess, takeFail and takeCancel all finish the Activity. Only success sets RESULT_OK,
 * passing the compressed file path in the extra photoUrl.
 */
package com.telnonia.tmsservice.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.telnonia.tmsservice.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.lang.ref.SoftReference;

public class TakePhotoUtil extends TakePhotoActivity{
    private RelativeLayout galleryItem;//拍照
    private RelativeLayout documentItem;//从相册中获取
    private TakePhoto takePhoto;
    private Dialog dialog;
    private View dialogView;
    private int maxWidth, maxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //固定当前Activity的方向为竖屏
        if(Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //设置窗口半透明
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        // Halves the opacity of the whole Activity window behind the dialog.
        windowManager.alpha = 0.5f;
        getWindow().setAttributes(windowManager);
        setContentView(R.layout.activity_take_photo_util);
        // Must run before showDialog, because initDialogView reads maxWidth and maxHeight when it
        // builds the compression config.
        initSize();
        showDialog();
    }
    private void initSize(){
        // Compressed images are limited to 1000 by 1000 pixels.
        maxWidth = 1000;
        maxHeight = 1000;
    }
    @Override
    protected void onDestroy() {
        SoftReference<TakePhotoUtil> softReference = new SoftReference<>(this);
        TakePhotoUtil takePhotoUtil = softReference.get();
        // Closes a dialog that is still showing before the window goes away, and drops the dialog
        // and TakePhoto references.
        if(takePhotoUtil.dialog != null && takePhotoUtil.dialog.isShowing()){
            takePhotoUtil.dialog.dismiss();
        }
        takePhotoUtil.dialog = null;
        if(takePhotoUtil.takePhoto != null){
            takePhotoUtil.takePhoto = null;
        }
        super.onDestroy();
    }

    private void initDialogView(){
        //设置dialog布局
        dialogView = View.inflate(this, R.layout.dialog_choosephoto, null);
        galleryItem = (RelativeLayout) dialogView.findViewById(R.id.rl_galary);
        documentItem = (RelativeLayout) dialogView.findViewById(R.id.rl_document);


        //压缩配置
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);//纠正照片的旋转方向
        // Rotation correction is set on the photo options before compression is enabled.
        getTakePhoto().setTakePhotoOptions(builder.create());
        CompressConfig compressConfig = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxWidth(maxWidth)
                .setMaxHeight(maxHeight)
                .create());
        takePhoto.onEnableCompress(compressConfig,false);
        //设置点击事件
        galleryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera writes to a new file from createImageUri. The dialog is then closed
                // and cleared, so onDestroy and takeSuccess find nothing left to dismiss.
                takePhoto.onPickFromCapture(createImageUri());
                Logger.debug("拍照不剪裁");
                dialog.dismiss();
                dialog = null;
            }
        });
        documentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto.onPickFromGallery();//默认是不剪裁
                Logger.debug("相册不剪裁");
                dialog.dismiss();
                dialog = null;
            }
        });
        // Backing out of the dialog dismisses it and finishes the Activity without setting a
        // result, so the caller gets the default canceled result.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                SoftReference<TakePhotoUtil> softReference = new SoftReference<>(TakePhotoUtil.this);
                TakePhotoUtil takePhotoUtil = softReference.get();
                if(takePhotoUtil.dialog != null && takePhotoUtil.dialog.isShowing()){
                    takePhotoUtil.dialog.dismiss();
                }
                takePhotoUtil.dialog = null;
                finish();
            }
        });

    }
    /**设置dialog弹窗*/
    private void showDialog(){
        // Returns early if a dialog is already showing, so a repeated call cannot stack a second
        // one.
        if(dialog != null && dialog.isShowing()){
            return;
        }
        // takePhoto and dialog must be set here before initDialogView runs, because it calls
        // onEnableCompress on takePhoto and attaches the cancel listener to dialog.
        takePhoto = getTakePhoto();
        //初始化dialog
        dialog = new Dialog(this, R.style.myDialogStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        initDialogView();
        ViewGroup viewGroup = (ViewGroup) dialogView.getParent();
        // Detaches the view from any existing parent, since setContentView rejects a view that
        // already has one.
        if(viewGroup != null){
            viewGroup.removeAllViews();
        }
        window.setContentView(dialogView);
        window.setBackgroundDrawableResource(android.R.color.transparent);//dialog边框透明
        dialog.show();
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片
     */
    private Uri createImageUri() {
        //将拍照后的图片保存到本地
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder under the external storage root on first use; each file is named
        // by the current millisecond, as temp/<millis>.jpg.
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        SoftReference<TakePhotoUtil> softReference = new SoftReference<>(this);
        TakePhotoUtil takePhotoUtil = softReference.get();
        if(takePhotoUtil.dialog != null && takePhotoUtil.dialog.isShowing()){
            takePhotoUtil.dialog.dismiss();
        }
        takePhotoUtil.dialog = null;
        // The compressed file's path is both logged with its formatted size and returned to the
        // caller.
        String path = result.getImage().getCompressPath();
        Logger.debug("成功: "+TextUtil.formatSize(new File(path).length()));
        Intent intent = new Intent();
        intent.putExtra("photoUrl",path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Logger.debug("失败");
        // On failure a toast is shown and the Activity finishes without setting a result.
        ToastUtils.show(getApplicationContext(),getString(R.string.fail_take_photo));
        finish();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        finish();
    }
}
