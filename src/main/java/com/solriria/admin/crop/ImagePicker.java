package com.solriria.admin.crop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelrono.android.TakePhotoActivity;
import com.work.util.UriUtils;

import java.io.File;

/**
 * 拍照、相册选图，可选裁剪。The host activity passes its onActivityResult and
 * onRequestPermissionsResult on to this picker, which answers through the Callback of the last
 * start call.
 */
public class ImagePicker {

    private static final int REQUEST_CAMERA_PERMISSION = 0x6001;

    private static final int REQUEST_CAMERA = 0x6002;

    private static final int REQUEST_PICK = 0x6003;

    private static final int REQUEST_CROP = 0x6004;

    private boolean mCropImage;

    private Callback mCallback;

    private Uri mCameraUri;

    private Uri mCropUri;

    public void setCropImage(boolean cropImage) {
        mCropImage = cropImage;
    }

    /**
     * 拍照。Without the camera permission it is asked for first, and the camera opens once it is
     * granted.
     */
    public void startCamera(Activity activity, Callback callback) {
        mCallback = callback;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        // The camera writes through a content uri; the callback gets the plain file uri.
        mCameraUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 相册选图
     */
    public void startChooser(Activity activity, Callback callback) {
        mCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || mCallback == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            onPick(activity, mCameraUri);
        } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            onPick(activity, data.getData());
        } else if (requestCode == REQUEST_CROP) {
            mCallback.onCropImage(mCropUri);
        }
    }

    /**
     * The pick is always reported; with cropping on, the crop page opens next and its result
     * comes to onCropImage.
     */
    private void onPick(Activity activity, Uri uri) {
        mCallback.onPickImage(uri);
        if (mCropImage) {
            // The crop page is another app, so the camera's plain file goes to it as a content uri.
            CropImage.ActivityBuilder builder = CropImage.activity(TakePhotoActivity.getIntentUri(activity, uri));
            mCallback.cropConfig(builder);
            Intent intent = builder.getIntent(activity);
            mCropUri = builder.getOutputUri();
            activity.startActivityForResult(intent, REQUEST_CROP);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION || mCallback == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera(activity, mCallback);
        } else {
            mCallback.onPermissionDenied(requestCode, permissions, grantResults);
        }
    }

    /**
     * 选图结果回调
     */
    public static abstract class Callback {

        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        /**
         * 裁剪配置
         */
        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        /**
         * 相机授权失败
         */
        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
