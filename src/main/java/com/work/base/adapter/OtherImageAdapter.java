/*
 * Manages a grid of picked photos or videos capped at mMax rows, where a trailing PhotoInfo with
 * an empty path acts as the "add" placeholder. setNewData adds the placeholder only while below
 * the cap, and addData inserts before it or drops it at the cap. The delete handler restores it
 * when room frees up, and getImageDataList returns the items without it. Readonly mode hides
 * delete buttons and, when set before setNewData, suppresses the placeholder.
 */
package com.work.base.adapter;

import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.photopicker.ImageHelper;
import com.solriria.photopicker.PhotoInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.base.R;

import java.util.ArrayList;
import java.util.List;

public class OtherImageAdapter extends BaseQuickAdapter<PhotoInfo, BaseViewHolder> {

    /**
     * 决定最后一项是否为占位图片
     */
    private boolean mShowAddPlaceholder = true;
    /**
     * Total row count including the placeholder; with mMax 9, eight photos plus the placeholder
     * fill the grid, and a ninth photo replaces the placeholder.
     */
    private final int mMax;
    private boolean isReadonly = false;

    /**
     * 是否为视频
     */
    private boolean isVideo;

    public OtherImageAdapter(List<PhotoInfo> data, int max) {
        super(R.layout.adapter_other_image, data);
        this.mMax = max;

    }

    public void setShowAddPlaceholder(boolean showAddPlaceholder) {
        mShowAddPlaceholder = showAddPlaceholder;
    }

    public void setReadonly(boolean readonly) {
        isReadonly = readonly;
    }

    public boolean isReadonly() {
        return isReadonly;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoInfo item) {
        SimpleDraweeView imageView = helper.getView(R.id.image);
        ImageView delete = helper.getView(R.id.delete);

        String url = item.getPhotoPath();
        // For remote videos an OSS video snapshot query is appended, so the thumbnail loads a
        // still frame rather than the video file.
        if (isVideo && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            url = url + "?x-oss-process=video/snapshot,t_2000,m_fast,f_jpg,h_128,ar_auto";
        }
        ImageHelper.getInstance().loadImageWork(imageView, url);

        // The placeholder row has an empty path, so it takes this branch and shows only its image,
        // with no delete button or video overlays.
        if (TextUtils.isEmpty(url) || isReadonly) {
            //没有地址  或者隐藏删除按钮 （只读模式下）
            delete.setVisibility(View.GONE);
            if (isVideo) {
                View videoM = helper.getView(R.id.video_m);
                if (videoM != null) {
                    videoM.setVisibility(View.GONE);
                }
                View videoPlay = helper.getView(R.id.vide_play);
                if (videoPlay != null) {
                    videoPlay.setVisibility(View.GONE);
                }
            }
            return;
        }

        delete.setVisibility(View.VISIBLE);
        // Re-enables the button, because a recycled view may have been disabled by an earlier
        // click.
        delete.setEnabled(true);

        // 添加删除按钮
        delete.setOnClickListener(v -> {
            // 使用标准触觉反馈 API 提供按压振动感
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            // Blocks a second tap from removing another row through the same button.
            delete.setEnabled(false);

            remove(helper.getLayoutPosition());

            if (mShowAddPlaceholder) {
                // Example with mMax 3: deleting B from [A, B, C] leaves [A, C]. Size 2 is below 3
                // and C has a path, so a placeholder is appended, giving [A, C, placeholder].
                int size = getItemCount();
                // 删除后，尝试添加占位符项目（如果适用且允许）
                // 如果删除后项目少于最大数量且删除后最后一项不是占位符，则添加占位符
                if (size < mMax) {
                    if (size == 0) {
                        addData(new PhotoInfo());
                    } else {
                        PhotoInfo lastItem = getItem(size - 1);
                        if (lastItem == null || !TextUtils.isEmpty(lastItem.getPhotoPath())) {
                            addData(new PhotoInfo());
                        }
                    }
                }
            }
        });

        if (isVideo) {
            View videoM = helper.getView(R.id.video_m);
            if (videoM != null) {
                videoM.setVisibility(View.VISIBLE);
            }
            View videoPlay = helper.getView(R.id.vide_play);
            if (videoPlay != null) {
                videoPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setNewData(List<PhotoInfo> list) {
        List<PhotoInfo> photos;
        if (list == null) {
            photos = new ArrayList<>();
        } else {
            // 创建副本以避免直接修改输入列表
            photos = new ArrayList<>(list);
        }

        // 如果适用并允许，在设置数据前先添加占位符
        // 如果列表中的项目少于最大数量且（列表为空或最后一项不是占位符），则添加占位符
        if (mShowAddPlaceholder && !isReadonly) {
            if (photos.size() < mMax) {
                // The last-item check avoids a second placeholder when the caller passes a list
                // that already ends in one.
                if (photos.isEmpty() || !TextUtils.isEmpty(photos.get(photos.size() - 1).getPhotoPath())) {
                    photos.add(new PhotoInfo());
                }
            }
        }
        super.setNewData(photos);
    }

    /**
     * Returns a new list with any trailing placeholder removed, so callers get only real items and
     * edits to it do not reach the adapter.
     */
    public List<PhotoInfo> getImageDataList() {
        // 获取数据副本以避免直接修改原始列表
        List<PhotoInfo> dataCopy = new ArrayList<>(getData());

        // 检查是否存在占位符并将其移除
        if (!dataCopy.isEmpty()) {
            PhotoInfo lastItem = dataCopy.get(dataCopy.size() - 1);
            if (lastItem != null && TextUtils.isEmpty(lastItem.getPhotoPath())) {
                dataCopy.remove(dataCopy.size() - 1);
            }
        }
        return dataCopy;
    }

    @Override
    public void addData(PhotoInfo data) {
        int size = getItemCount();
        // 检查最后一项是否为占位符
        if (size > 0) {
            PhotoInfo lastItem = getItem(size - 1);
            if (lastItem != null && TextUtils.isEmpty(lastItem.getPhotoPath())) {
                // 最后一项是占位符。
                // 如果已达到最大数量，则移除占位符后再添加`data`。
                if (size >= mMax) {
                    // Example with mMax 3: [A, B, placeholder] plus C drops the placeholder and
                    // appends, giving [A, B, C]. With [A, placeholder], C goes in at index 1,
                    // giving [A, C, placeholder].
                    remove(size - 1); // 移除占位符
                    super.addData(data); // 添加新的`data`项目
                } else {
                    // 在占位符之前插入`data`
                    addData(size - 1, data);
                }
                return;
            }
        }
        // With an empty list or no trailing placeholder, the item is simply appended.
        super.addData(data);
    }

    /**
     * Must be set before rows are bound, since convert reads it to choose the snapshot URL and the
     * overlay visibility.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
