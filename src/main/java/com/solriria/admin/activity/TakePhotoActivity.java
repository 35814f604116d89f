/*
 * Base activity that runs camera and gallery picking through ImagePicker and hands the picked or
 * cropped image to subclasses as a file path. onOpenCamera and onOpenPhoto set the crop flag and
 * start the picker with a callback from getPickerCallback. Activity and permission results are
 * forwarded to the picker. Without cropping, the path comes from onPickImage; with cropping,
 * onPickImage ignores the image and the path comes from onCropImage. Crop settings go to the given
 * fragment's onAttrCropImage, or else to this activity's empty hook, and a camera permission
 * denial shows a dialog that offers the settings screen.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;

import com.solriria.admin.crop.CropImage;
import com.solriria.admin.crop.ImagePicker;
import com.solriria.admin.dialog.BaseAlertDialog;
import com.solriria.admin.fragment.BaseHomeFragment;
import com.solriria.admin.property.DialogSetting;
import com.solriria.admin.util.FileUtils;

public class TakePhotoActivity extends BasePullRefreshActivity {


    /**
     * This is created in onInitValue. The camera and photo methods and both result forwarders use
     * it, so they depend on that step having run.
     */
    private ImagePicker mImagePicker;

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        mImagePicker = new ImagePicker();
    }

    @Override
    public void onOpenCamera() {
        super.onOpenCamera();
        // The no-argument camera entry point always passes false, so it never crops.
        onOpenCamera(false);
    }

    public void onOpenCamera(boolean crop) {
        mImagePicker.setCropImage(crop);
        mImagePicker.startCamera(this, getPickerCallback(null, crop));
    }

    /**
     * 拍照 选择照片
     */
    @Override
    public void onOpenPhoto() {
        // The no-argument photo entry point likewise never crops.
        onOpenPhoto(false);
    }

    public void onOpenPhoto(boolean crop) {
        mImagePicker.setCropImage(crop);
        mImagePicker.startChooser(this, getPickerCallback(null, crop));
    }

    /**
     * homeFragment may be null. It only decides who configures the crop builder.
     */
    public ImagePicker.Callback getPickerCallback(final BaseHomeFragment homeFragment, final boolean isCropImage) {
        return new ImagePicker.Callback() {

            @Override
            public void onPickImage(Uri imageUri) {
                // When cropping is on, the raw pick is skipped and the path arrives through
                // onCropImage instead.
                if (!isCropImage) {
                    String photoPath = FileUtils.getUriPath(TakePhotoActivity.this, imageUri);
                    onSelectImageCallback(photoPath);
                }
            }

            @Override
            public void onCropImage(Uri imageUri) {
                super.onCropImage(imageUri);
                String photoPath = FileUtils.getUriPath(TakePhotoActivity.this, imageUri);
                onSelectImageCallback(photoPath);
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                super.cropConfig(builder);
                if (homeFragment != null) {
                    homeFragment.onAttrCropImage(builder);
                } else {
                    onAttrCropImage(builder);
                }
            }

            /**
             * 相机授权失败处理
             */
            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
                super.onPermissionDenied(requestCode, permissions, grantResults);
                showPermissionDeniedCamera();
            }
        };
    }

    /**
     * 处理 拍照结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker receives each activity result after the base class has handled it.
        mImagePicker.onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * 相机授权结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the picker after the base class has handled them.
        mImagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    public void showPermissionDeniedCamera() {
        DialogSetting setting = new DialogSetting();
        setting.setContent("缺少相机相关的必要权限，\n请点击设置-权限-打开所需权限。");
        setting.setTitle("帮助");
        // The dialog has two buttons: the first only closes it, and the second also opens the
        // settings through onIntentSetting.
        showDialog(setting)
                .btnNum(2)
                .btnText("知道了", "设置")
                .setOnClickDialog(new BaseAlertDialog.OnDialogButton() {
                    @Override
                    public void onClickButton() {
                        dismissDialog();
                    }
                }, new BaseAlertDialog.OnDialogButton() {
                    @Override
                    public void onClickButton() {
                        dismissDialog();
                        onIntentSetting();
                    }
                });
    }

    /**
     * 裁剪配置
     *
     * @param builder
     */
    @Override
    public void onAttrCropImage(CropImage.ActivityBuilder builder) {
    }


}
