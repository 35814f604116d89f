/*
 * Connects image views and OtherImageAdapter instances to the photo picker so callers share one
 * pick, preview and delete flow. Single-image mode keeps the chosen path in the SimpleDraweeView's
 * tag. A click with a tag opens ImageActivity, a click without one opens the single picker, and
 * the delete icon clears the tag and hides itself. Multi-image mode builds an adapter whose item
 * clicks either go to a caller listener for an empty-path entry or preview all non-empty paths.
 * openGalleryMulti then refills that same adapter from the multi picker, keeping entries whose
 * path starts with "http". Both modes pass request code 200 to the picker.
 */
package com.work.base.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.photopicker.ImageHelper;
import com.solriria.photopicker.PhotoInfo;
import com.solriria.photopicker.PhotoPickerManager;
import com.solriria.photopicker.activity.ImageActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.base.adapter.OtherImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理相册的通用逻辑, 减少多处调用
 */
public class GalleryImageFactory {

    /**
     * Optional hooks for the single-image view: one runs after a pick succeeds, the other after
     * the delete icon clears the image.
     */
    public interface OnHandlerGalleryImageChangeListener {
        void onSelectPhoto(PhotoInfo photoInfo);

        void onDeletePhoto();
    }


    /**
     * 单选图片
     */
    public static void onSelectSingleImage(SimpleDraweeView simpleDraweeView, ImageView deleteImageView) {
        onSelectSingleImage(simpleDraweeView, deleteImageView, null);
    }

    /**
     * 单选图片
     */
    public static void onSelectSingleImage(SimpleDraweeView simpleDraweeView, ImageView deleteImageView, OnHandlerGalleryImageChangeListener changeListener) {
        onSelectSingleImage(simpleDraweeView, deleteImageView, changeListener, false);
    }

    /**
     * 单选图片
     */
    public static void onSelectSingleImage(SimpleDraweeView simpleDraweeView, ImageView deleteImageView, OnHandlerGalleryImageChangeListener changeListener, boolean isVideo) {
        // Both views are required; if either is null no listeners are attached and the call does
        // nothing.
        if (simpleDraweeView != null && deleteImageView != null) {
            simpleDraweeView.setOnClickListener(v -> {
                // The tag doubles as the selection state: a non-empty path means an image is
                // shown, while null or empty means the slot is free and a click opens the picker.
                String path = (String) simpleDraweeView.getTag();
                /**
                 *  操作1: 有图片, 显示大图
                 */
                if (!TextUtils.isEmpty(path)) {
                    ImageActivity.launcherImageActivity(simpleDraweeView.getContext(), path);
                    return;
                }
                /**
                 * 操作2, 选择图片
                 */
                PhotoPickerManager.openGallerySingle(simpleDraweeView.getContext(), 200, isVideo, new PhotoPickerManager.Callback() {
                    @Override
                    public void onSuccess(int requestCode, List<PhotoInfo> resultList) {
                        // Only the first result is read, so a success callback must carry at least
                        // one item.
                        PhotoInfo photoInfo = resultList.get(0);
                        ImageHelper.getInstance().loadImageWork(simpleDraweeView, photoInfo.getPhotoPath());
                        // Storing the path in the tag makes the next click preview instead of
                        // pick, and it is what the delete handler reads.
                        simpleDraweeView.setTag(photoInfo.getPhotoPath());
                        deleteImageView.setVisibility(View.VISIBLE);

                        if (changeListener != null) {
                            changeListener.onSelectPhoto(photoInfo);
                        }
                    }

                    // Failures leave the view, tag and delete icon unchanged.
                    @Override
                    public void onFailure(int requestCode, String errorMsg) {

                    }
                });
            });
            deleteImageView.setOnClickListener(v -> {
                // The path is read before the tag is cleared so its cache entry can be dropped;
                // the view is then reloaded with a null path.
                String path = (String) simpleDraweeView.getTag();
                simpleDraweeView.setTag(null);
                ImageHelper.getInstance().clearCache(path);
                ImageHelper.getInstance().loadImageWork(simpleDraweeView, null, false);
                deleteImageView.setVisibility(View.GONE);

                if (changeListener != null) {
                    changeListener.onDeletePhoto();
                }
            });
        }
    }

    /**
     * 多选图片
     */
    public static OtherImageAdapter onSelectMultiImage(int rows) {
        return onSelectMultiImage(rows, null);
    }


    /**
     * 多选图片
     */
    public static OtherImageAdapter onSelectMultiImage(int rows, BaseQuickAdapter.OnItemClickListener listener) {
        return onSelectMultiImage(rows, listener, false);
    }

    /**
     * 多选图片
     *
     * @param isVideo  可选取视频
     */
    public static OtherImageAdapter onSelectMultiImage(int rows, BaseQuickAdapter.OnItemClickListener listener, boolean isVideo) {
        return onSelectMultiImage(rows, listener, isVideo, true);
    }


    /**
     * 多选图片
     *
     * @param isVideo             可选取视频
     * @param showAddPlaceholder  开启 +添加 占位图
     */
    public static OtherImageAdapter onSelectMultiImage(int rows, BaseQuickAdapter.OnItemClickListener listener, boolean isVideo, boolean showAddPlaceholder) {
        // The adapter is created with null data and given an empty list before the listener is
        // attached, so getData and getItem work on a real list.
        final OtherImageAdapter otherImageAdapter = new OtherImageAdapter(null, rows);
        otherImageAdapter.setShowAddPlaceholder(showAddPlaceholder);
        otherImageAdapter.setNewData(new ArrayList<>());
        otherImageAdapter.setVideo(isVideo);
        otherImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoInfo photo = otherImageAdapter.getItem(position);
            if (photo != null) {
                // An entry with an empty path is treated as the add slot and goes to the caller's
                // listener; with no listener the click is dropped.
                if (TextUtils.isEmpty(photo.getPhotoPath())) {
                    if (listener != null) {
                        listener.onItemClick(otherImageAdapter, view, position);
                        return;
                    }
                } else {
                    // Preview receives only non-empty paths, and position is passed as the adapter
                    // index. For entries a, b and an empty add slot, paths are a and b, and
                    // clicking b sends index 1.
                    List<String> paths = new ArrayList<>();
                    for (PhotoInfo photoInfo : otherImageAdapter.getData()) {
                        String photoPath = photoInfo.getPhotoPath();
                        if (!TextUtils.isEmpty(photoPath)) {
                            paths.add(photoPath);
                        }
                    }
                    ImageActivity.launcherImageActivity(otherImageAdapter.getContext(), paths, position, false, otherImageAdapter.isVideo());
                }
            }
        });
        return otherImageAdapter;
    }


    /**
     * 选择多图
     */
    public static void openGalleryMulti(Context context, OtherImageAdapter otherImageAdapter, int rows, boolean isVideo) {
        // Nothing happens when either argument is null.
        if (otherImageAdapter != null && context != null) {
            final List<PhotoInfo> oldPaths = new ArrayList<>();
            final List<PhotoInfo> allPaths = new ArrayList<>();

            // Existing entries are split: paths starting with "http" are kept aside, other
            // non-empty paths become the picker's preselection, and empty-path entries are
            // dropped.
            for (PhotoInfo photoInfo : otherImageAdapter.getData()) {
                if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                    if (photoInfo.getPhotoPath().startsWith("http")) {
                        oldPaths.add(photoInfo);
                    } else {
                        allPaths.add(photoInfo);
                    }
                }
            }

            // The picker limit is rows minus the kept http entries. For example, rows 9 with 3
            // http entries and 2 local ones passes a limit of 6, with the 2 local ones
            // preselected.
            PhotoPickerManager.openGalleryMulti(context, 200, rows - oldPaths.size(), allPaths, isVideo, new PhotoPickerManager.Callback() {
                @Override
                public void onSuccess(int requestCode, List<PhotoInfo> resultList) {
                    // The kept http entries come first, then the picker result. The result
                    // replaces the earlier local entries rather than being appended to them.
                    List<PhotoInfo> selectedList = new ArrayList<>(oldPaths);
                    selectedList.addAll(resultList);
                    otherImageAdapter.setNewData(selectedList);
                }

                @Override
                public void onFailure(int requestCode, String errorMsg) {

                }
            });
        }
    }
}
