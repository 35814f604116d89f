/*
 * Shows image or video URLs as thumbnails, and tapping one opens ImageActivity on a copy of the
 * whole list at that row's position. setVideo switches the adapter to video mode and returns the
 * adapter for chaining. It does not rebind, so it must be called before the data is shown.
 */
package com.solriria.admin.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.photopicker.ImageHelper;
import com.solriria.photopicker.activity.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class DetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isVideo;

    public DetailImageAdapter(List<String> data) {
        this(R.layout.adapter_detail_image, data);
    }

    public DetailImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)holder.getView(R.id.image);
        if(isVideo) {
            // The overlay views are null-checked because a layout given to the second constructor
            // may not contain them.
            View videoM = holder.getView(R.id.video_m);
            if(videoM != null){
                videoM.setVisibility(View.VISIBLE);
            }

            View video_p = holder.getView(R.id.vide_play);
            if(video_p != null){
                video_p.setVisibility(View.VISIBLE);
            }

            // Appends query parameters asking the storage service for a JPEG snapshot frame, so
            // the image loader receives a still image instead of the video itself.
            ImageHelper.getInstance().loadImageWork(simpleDraweeView, item+"?x-oss-process=video/snapshot,t_2000,m_fast,f_jpg,h_128,ar_auto");
        }else{
            ImageHelper.getInstance().loadImageWork(simpleDraweeView, item);
        }
        simpleDraweeView.setOnClickListener(v -> ImageActivity.launcherImageActivity(getContext(), new ArrayList<>(getData()), holder.getLayoutPosition(), isVideo));
    }

    public DetailImageAdapter setVideo(boolean video) {
        isVideo = video;
        return this;
    }
}
