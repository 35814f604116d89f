/*
 * Lists attached files by name. Tapping a name shows images in an image viewer and opens other
 * files in an external app, downloading remote files into the cache directory first. Downloaded
 * paths are kept per URL in a static map shared by all instances, so a second tap on the same
 * remote file opens the saved copy without another download. Unless read-only, each row also
 * offers deletion after a confirm dialog.
 */
package com.solriria.admin.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.photopicker.activity.ImageActivity;
import com.http.network.model.DownFileReq;
import com.http.network.model.DownFileResp;
import com.http.network.oss.OSSHelper;
import com.work.api.open.Solriria;
import com.work.api.open.model.client.OpenFile;
import com.work.base.dialog.ConfirmDialog;
import com.work.util.UriUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ListFileAdapter extends BaseQuickAdapter<OpenFile, BaseViewHolder> {

    private final BaseActivity mActivity;

    /**
     * When true, rows hide the delete button and attach no delete handler.
     */
    private boolean isReadonly;

    public ListFileAdapter(@Nullable List<OpenFile> data, BaseActivity mActivity) {
        super(R.layout.adapter_list_file, data);
        this.mActivity = mActivity;
    }

    /**
     * Returns this so the call can be chained onto the constructor; rows already bound change only
     * when they are rebound.
     */
    public ListFileAdapter setReadonly(boolean readonly) {
        isReadonly = readonly;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenFile item) {
        TextView mNameText = holder.getView(R.id.name);
        mNameText.setText(item.getFileName());
        mNameText.setOnClickListener(v -> {
            if (OSSHelper.isImageFile(item.getOssUrl())) { // 图片文件
                ImageActivity.launcherImageActivity(mActivity, item.getOssUrl());
            } else { // 其他文件打开
                String ossUrl = item.getOssUrl();
                // URLs without the "http" prefix are taken as local paths and opened directly.
                if (ossUrl.startsWith("http")) {
                    // The map is static, so cached paths outlive this adapter and are shared by
                    // every instance in the process.
                    String path = TEMP_OSS_URL.get(ossUrl);
                    if (!TextUtils.isEmpty(path)) {
                        openThreeAppFile(path);
                    } else {
                        DownFileReq req = new DownFileReq();
                        req.setDownloadUrl(ossUrl);
                        req.setDirFile(mActivity.getCacheDir().getAbsolutePath());
                        // The file is saved under the last path segment of the URL; for example
                        // ".../docs/a.pdf" is saved as "a.pdf" in the cache directory.
                        req.setFileName(ossUrl.substring(ossUrl.lastIndexOf("/") + 1));
                        mActivity.showProgressLoading(false, false);
                        // The activity's onResult handles every response first; only a
                        // DownFileResp is cached and opened, so other responses leave nothing
                        // cached.
                        Solriria.getSession().downFile(req, (request, response) -> {
                            mActivity.onResult(request, response);
                            if (response instanceof DownFileResp) {
                                String saveFilePath = ((DownFileResp) response).getSaveFilePath();
                                TEMP_OSS_URL.put(ossUrl, saveFilePath);
                                openThreeAppFile(saveFilePath);
                            }
                        });
                    }
                } else {
                    openThreeAppFile(ossUrl);
                }
            }
        });

        View mDelView = holder.getView(R.id.del);
        if (isReadonly) {
            mDelView.setVisibility(View.GONE);
            // Read-only rows return before the delete listener is attached.
            return;
        } else {
            mDelView.setVisibility(View.VISIBLE);
        }
        mDelView.setOnClickListener(v -> {
            new ConfirmDialog()
                    .setContent(R.string.text_del_file)
                    .setOnConfirmListener(view -> remove(holder.getLayoutPosition()))
                    .show(mActivity.getSupportFragmentManager(), "del_file");
        });
    }

    /**
     * Opens the file through a VIEW intent on its Uri, with read permission and a new-task flag.
     * Any failure, such as no app handling the file type, is only printed, so the tap does nothing
     * visible.
     */
    private void openThreeAppFile(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = UriUtils.file2Uri(mActivity, new File(path));
            intent.setData(uri);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a remote URL to the local path of its downloaded copy.
     */
    private static final HashMap<String, String> TEMP_OSS_URL = new HashMap<>();

}
