/*
 * Runs save-to-gallery and download-for-share jobs for one media item on background threads and
 * reports the outcome through LiveData that the UI observes. Both entry points set state to
 * LOADING and ignore new calls until that job finishes. They route the input by kind: Base64 text
 * is decoded into a cache file, a string not starting with "http" is read as a local path, and
 * anything else is fetched by the system DownloadManager. Save jobs end in performSaveToGallery,
 * while share jobs keep the file and publish its path. Workers post results through a main-thread
 * Handler that sets the name or path and action code before SUCCESS, so observers reacting to
 * SUCCESS read current values.
 */
package com.solriria.photopicker.viewmodel;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solriria.photopicker.utils.PhotoPickerUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

// 内部统一动作标识，用于通知 UI “刚才成功的是保存还是分享”
public class ImageViewModel extends AndroidViewModel {

    /**
     * Codes published through lastAction; 0 means no successful action yet, as set initially and
     * by resetState.
     */
    public static final int ACTION_SAVE = 1;
    public static final int ACTION_SHARE = 2;

    /**
     * 统一状态
     */
    public enum State {
        IDLE,       // 空闲
        LOADING,    // 正在处理
        SUCCESS,    // 成功（结果由专属事件值给出）
        ERROR       // 失败
    }

    // ==================== 状态 ====================
    private final MutableLiveData<State> _state = new MutableLiveData<>(State.IDLE);
    /**
     * Each private mutable field has a read-only public LiveData view, so only this class can
     * change it.
     */
    public final LiveData<State> state = _state;

    // 最后一次成功的动作标识
    private final MutableLiveData<Integer> _lastAction = new MutableLiveData<>(0);
    public final LiveData<Integer> lastAction = _lastAction;

    // 成功保存时的文件名（丢给外部用来展示文件位置）
    private final MutableLiveData<String> _saveResultName = new MutableLiveData<>();
    public final LiveData<String> saveResultName = _saveResultName;

    // 供分享的临时文件路径（外部可以拿去 Intent）
    private final MutableLiveData<String> _shareTempPath = new MutableLiveData<>();
    public final LiveData<String> shareTempPath = _shareTempPath;

    /**
     * LiveData.setValue must run on the main thread, so every worker thread posts its result here
     * instead of setting values itself.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadManager downloadManager;

    public ImageViewModel(Application application) {
        super(application);
        downloadManager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    // ==================== 对外统一入口 ====================

    /**
     * 【入口1】保存到相册
     */
    public void saveMedia(String urlOrPath, boolean isVideo) {
        // State stays LOADING until the worker posts SUCCESS or ERROR, so a second call in that
        // window returns with no callback; this check-then-set assumes calls come from the main
        // thread.
        if (_state.getValue() == State.LOADING) return;
        _state.setValue(State.LOADING);

        // LOADING is set before this check, so a null input ends as ERROR rather than leaving
        // state stuck at LOADING.
        if (urlOrPath == null) {
            _state.setValue(State.ERROR);
            return;
        }

        // 场景A：Base64 图片
        if (PhotoPickerUtils.isBase64(urlOrPath)) {
            processBase64(urlOrPath, isVideo, false); // false = 保存到相册
            return;
        }

        // 场景B：本地文件
        if (!urlOrPath.startsWith("http")) {
            new Thread(() -> {
                boolean isSuccess;
                // 先查重，源文件已在相册则直接标记成功
                if (PhotoPickerUtils.isAlreadyInGallery(getApplication(), urlOrPath, isVideo)) {
                    isSuccess = true;
                } else {
                    isSuccess = performSaveToGallery(urlOrPath, isVideo);
                }
                final boolean result = isSuccess;
                mainHandler.post(() -> {
                    if (result) {
                        // This is the source file's own name, which performSaveToGallery also uses
                        // as the display name unless that name is already taken.
                        _saveResultName.setValue(new File(urlOrPath).getName());
                        _lastAction.setValue(ACTION_SAVE);
                    }
                    _state.setValue(result ? State.SUCCESS : State.ERROR);
                });
            }).start();
            return;
        }

        // 场景C：网络
        startNetworkDownload(urlOrPath, isVideo, false);
    }

    /**
     * 【入口2】下载到本地，供外部分享
     */
    public void downloadForShare(String urlOrBase64, boolean isVideo) {
        if (_state.getValue() == State.LOADING) return;
        _state.setValue(State.LOADING);

        // Anything that is not Base64 is handed to the downloader as a URL, with no local-file
        // branch.
        if (PhotoPickerUtils.isBase64(urlOrBase64)) {
            processBase64(urlOrBase64, isVideo, true); // true = 分享
        } else {
            startNetworkDownload(urlOrBase64, isVideo, true);
        }
    }

    // ==================== 分发器 ====================

    private void processBase64(String b64, boolean isVideo, boolean isShare) {
        new Thread(() -> {
            // A null result from decoding ends the job as ERROR before any file is written.
            byte[] data = PhotoPickerUtils.decodeBase64(b64);
            if (data == null) {
                mainHandler.post(() -> _state.setValue(State.ERROR));
                return;
            }

            // The name always ends in .jpg, even for video; performSaveToGallery checks isVideo
            // first, so a video is still inserted as video/mp4.
            String fileName = "IMG_" + PhotoPickerUtils.generateRandomAlphaNumeric() + ".jpg";
            File cacheFile = new File(getApplication().getCacheDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                fos.write(data);
                fos.flush();

                // The cache file is kept for the share target, and nothing in this class deletes
                // it later.
                if (isShare) {
                    // 分享：保留文件，返回路径
                    mainHandler.post(() -> {
                        _shareTempPath.setValue(cacheFile.getAbsolutePath());
                        _lastAction.setValue(ACTION_SHARE);
                        _state.setValue(State.SUCCESS);
                    });
                } else {
                    // 保存到相册，然后删除临时文件
                    boolean saved = performSaveToGallery(cacheFile.getAbsolutePath(), isVideo);
                    // Deleted after the copy whether or not it succeeded; the cache path never
                    // equals the gallery target, so the bytes already live in the new location.
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    mainHandler.post(() -> {
                        if (saved) {
                            // Reports the generated cache name, which is also the gallery display
                            // name unless the pre-Q branch had to add a random prefix.
                            _saveResultName.setValue(fileName);
                            _lastAction.setValue(ACTION_SAVE);
                        }
                        _state.setValue(saved ? State.SUCCESS : State.ERROR);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
                mainHandler.post(() -> _state.setValue(State.ERROR));
            }
        }).start();
    }

    private void startNetworkDownload(String url, boolean isVideo, boolean isShare) {
        String baseName = PhotoPickerUtils.subStr(url, "", "/", 1).replace("_thumb", "");
        // A random prefix goes in front of the name derived from the URL, with "_thumb" removed
        // from it.
        String name = PhotoPickerUtils.generateRandomAlphaNumeric() + baseName;

        if (isVideo && !name.endsWith(".mp4")) {
            name += ".mp4";
        }
        // The extension check is case-sensitive, so a random prefix X plus "pic.webp" becomes
        // "Xpic.webp.jpg", "Xpic.PNG" becomes "Xpic.PNG.jpg", and a video "Xclip" becomes
        // "Xclip.mp4".
        String fileName = !isVideo && !name.endsWith(".jpg") && !name.endsWith(".jpeg") && !name.endsWith(".png")
                ? name + ".jpg" : name;

        // Downloads go to the app's own external files directory, not a shared folder.
        File tempFile = new File(getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(tempFile));

        // The returned id is the only link to this download, used below for status queries and for
        // removal on timeout.
        final long downloadId = downloadManager.enqueue(request);

        // 轮询下载状态，每 500ms 一次，最多 100 次
        new Thread(() -> {
            boolean finished = false;
            int tries = 0;
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            // With 100 tries of 500 ms each, a download has about 50 seconds to finish before
            // timing out.
            while (!finished && tries < 100) {
                // An interrupt only shortens that one wait; the loop keeps polling.
                try { Thread.sleep(500); } catch (InterruptedException ignored) {}
                try (Cursor cursor = downloadManager.query(query)) {
                    // An empty cursor or a status still pending or running just uses up one try.
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            if (isShare) {
                                mainHandler.post(() -> {
                                    _shareTempPath.setValue(tempFile.getAbsolutePath());
                                    _lastAction.setValue(ACTION_SHARE);
                                    _state.setValue(State.SUCCESS);
                                });
                            } else {
                                // For save, the downloaded file is copied into the gallery and
                                // then deleted; for share it stays in app storage.
                                boolean saved = performSaveToGallery(tempFile.getAbsolutePath(), isVideo);
                                if (tempFile.exists()) tempFile.delete();
                                mainHandler.post(() -> {
                                    if (saved) {
                                        _saveResultName.setValue(fileName);
                                        _lastAction.setValue(ACTION_SAVE);
                                    }
                                    _state.setValue(saved ? State.SUCCESS : State.ERROR);
                                });
                            }
                            finished = true;
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            mainHandler.post(() -> _state.setValue(State.ERROR));
                            // The break skips tries++, so tries stays below 100 and the timeout
                            // block does not post a second ERROR.
                            break;
                        }
                    }
                }
                tries++;
            }
            if (!finished && tries >= 100) {
                // Timeout cancels the download with DownloadManager, which also removes any
                // partial file.
                downloadManager.remove(downloadId);
                mainHandler.post(() -> _state.setValue(State.ERROR));
            }
        }).start();
    }

    // ==================== 底层搬运 ====================

    private boolean performSaveToGallery(String sourcePath, boolean isVideo) {
        // Runs on worker threads only and returns true when the gallery copy is done; any
        // exception is printed and yields false.
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) return false;

        String fileName = sourceFile.getName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // The type comes from isVideo first and then a lowercase extension check, so "a.PNG" gives
        // image/png and "a.webp" gives image/jpeg.
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4"
                : fileName.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg");

        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Context context = getApplication();

        try {
            // On Android 10 and later MediaStore creates the item under Movies or Pictures and
            // supplies the stream, so no file path is written; a null item URI falls through to
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                Uri itemUri = context.getContentResolver().insert(collection, values);
                if (itemUri != null) {
                    try (InputStream is = new FileInputStream(sourceFile);
                         OutputStream os = context.getContentResolver().openOutputStream(itemUri)) {
                        if (os != null) PictureFileUtils.writeFileFromIS(is, os);
                    }
                    return true;
                }
            } else {
                String publicDir = isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
                File targetFile = new File(
                        Environment.getExternalStoragePublicDirectory(publicDir), fileName);
                // If Pictures/a.jpg already exists and the source is elsewhere, the copy gets a
                // random prefix and DISPLAY_NAME follows it; a source already at the target path
                // keeps its name.
                if (!sourcePath.equals(targetFile.getAbsolutePath()) && targetFile.exists()) {
                    targetFile = new File(Environment.getExternalStoragePublicDirectory(publicDir),
                            PhotoPickerUtils.generateRandomAlphaNumeric() + "_" + fileName);
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, targetFile.getName());
                }

                if (sourcePath.equals(targetFile.getAbsolutePath())) {
                    // 源文件已经是目标位置，跳过真实复制
                } else {
                    try (InputStream is = new FileInputStream(sourceFile);
                         OutputStream os = new FileOutputStream(targetFile)) {
                        PictureFileUtils.writeFileFromIS(is, os);
                    }
                }

                // On older versions the row is registered by absolute path in the DATA column, and
                // the scanner is then asked to index the new file.
                values.put(MediaStore.MediaColumns.DATA, targetFile.getAbsolutePath());
                context.getContentResolver().insert(collection, values);
                MediaScannerConnection.scanFile(context,
                        new String[]{targetFile.getAbsolutePath()}, null, null);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return false;
    }

    /**
     * 重置状态，避免事件闪回
     */
    public void resetState() {
        // LiveData replays its last value to new observers, so clearing all four values stops a
        // re-created screen from acting on an old result. It does not stop a running worker, whose
        // later post still sets the state.
        _state.setValue(State.IDLE);
        _lastAction.setValue(0);
        _saveResultName.setValue(null);
        _shareTempPath.setValue(null);
    }
}
