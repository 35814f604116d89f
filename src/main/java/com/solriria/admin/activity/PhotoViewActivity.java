/*
 * Full-screen viewer for one image whose address arrives in the "image" extra. Glide loads it into
 * a zoomable PhotoView, the title bar is hidden, and any tap on the photo closes the screen.
 */
package com.solriria.admin.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.solriria.admin.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseHomeActivity implements PhotoViewAttacher.OnPhotoTapListener {

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        String url = getIntent().getStringExtra("image");
        PhotoView mImage = (PhotoView)findViewByIds(R.id.image);
        Glide.with(this).load(url).into(mImage);
        mImage.setOnPhotoTapListener(this);
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        // A tap anywhere on the photo closes the viewer.
        finish();
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

}
