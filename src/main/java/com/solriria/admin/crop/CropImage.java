package com.solriria.admin.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.work.util.UriUtils;

import java.io.File;

/**
 * 图片裁剪：ActivityBuilder 描述一次裁剪，由系统的裁剪页面完成。
 */
public class CropImage {

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * One crop of the source image. The result goes to a new jpg in the cache dir, whose file
     * uri getOutputUri returns once getIntent has run.
     */
    public static final class ActivityBuilder {

        private final Uri mSource;

        private Uri mOutput;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public Intent getIntent(Context context) {
            File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            mOutput = Uri.fromFile(file);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(mSource, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(context, file));
            intent.putExtra("outputFormat", "JPEG");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return intent;
        }

        public Uri getOutputUri() {
            return mOutput;
        }
    }
}
