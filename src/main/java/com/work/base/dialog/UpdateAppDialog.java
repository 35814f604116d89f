/*
 * Checks the server for a newer build, shows a dialog with its notes, downloads the APK through
 * the system DownloadManager and hands the finished file to the package installer. The static
 * latestAppVersion asks the server and, when the server's version code is higher, builds the
 * dialog with setActivity and setLatestApp before showing it. Confirming runs startDownload, which
 * enqueues the job, registers a completion receiver and starts a one-second polling Runnable that
 * drives the progress views. The poller and the receiver both watch the same job and both end in
 * installApk or an error toast. The job id, its version and the receiver are static, so a dialog
 * opened later for the same version picks up the running download instead of starting over.
 */
package com.work.base.dialog;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.work.api.open.Solriria;
import com.work.api.open.model.GetLatestAppReq;
import com.work.api.open.model.GetLatestAppResp;
import com.work.api.open.model.client.OpenLatestApp;
import com.work.base.R;
import com.work.util.AppUtils;
import com.work.util.ToastUtil;
import com.pelrono.android.BaseHomeActivity;
import com.pelrono.permission.PermissionsResultAction;

import java.io.File;

public class UpdateAppDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Static so one receiver outlives any single dialog; it is created only while this is null and
     * set back to null on unregister, so this class keeps at most one registered at a time.
     */
    private static BroadcastReceiver sDownloadReceiver;
    /**
     * Bound to the main looper, so mUpdateRun always touches views on the UI thread, whoever posts
     * it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Id of the tracked DownloadManager job, or -1 when none; every reader checks it is greater
     * than 0 before using it.
     */
    private static long DOWNLOAD_ID = -1L;
    /**
     * Version string of the tracked job, compared with mLatestApp.getVersion() to decide whether
     * to reattach to it or start a new download.
     */
    private static String sDownloadingVersion;

    /**
     * Built in startDownload and read by installApk to find the APK in the public Downloads
     * folder.
     */
    private String fileName;
    private OpenLatestApp mLatestApp;
    private TextView mContent, mProgress, mCancel;
    private View mConfirm;
    private View mLayoutProgress;
    private ProgressBar mProgressBar;
    private TextView mTvSizeProgress;
    private TextView mTvDownloadSpeed;

    /**
     * Baseline for the speed readout: bytes and time of the last sample, both reset when a
     * download is enqueued.
     */
    private long mLastDownloadedBytes = 0;
    private long mLastSpeedTimestamp = 0;
    private FragmentActivity mActivity;
    /**
     * Application context for DownloadManager queries, the receiver and toasts; set in setActivity
     * and again in startDownload.
     */
    private Context mAppContext;

    /**
     * Polls the tracked job once per second and updates the progress views. It reposts itself only
     * for pending, running or paused jobs, so a finished, failed or missing job, or a thrown
     * exception, ends the loop.
     */
    private final Runnable mUpdateRun = new Runnable() {
        @Override
        public void run() {
            // With no tracked id or no context, nothing runs and nothing is reposted.
            if (DOWNLOAD_ID > 0 && mAppContext != null) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(DOWNLOAD_ID);
                DownloadManager downloadManager = (DownloadManager) mAppContext.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null) {
                    Cursor cursor = downloadManager.query(query);
                    if (cursor != null && cursor.moveToFirst()) {
                        int downloadedIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        int totalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);

                        long downloadedBytes = cursor.getLong(downloadedIndex);
                        long totalBytes = cursor.getLong(totalIndex);
                        int status = cursor.getInt(statusIndex);
                        try {
                            // Total size can be unknown (not above 0) early in a download; the
                            // views are then left alone but the status is still checked below.
                            // isShow() keeps a dismissed dialog's views untouched.
                            if (totalBytes > 0 && isShow()) {
                                // Multiplying before dividing keeps integer precision: 3,000,000
                                // of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                                int progress = (int) (downloadedBytes * 100 / totalBytes);
                                if (mProgressBar != null) {
                                    mProgressBar.setProgress(progress);
                                }
                                if (mTvSizeProgress != null) {
                                    String downloadedSize = Formatter.formatFileSize(mAppContext, downloadedBytes);
                                    String totalSize = Formatter.formatFileSize(mAppContext, totalBytes);
                                    mTvSizeProgress.setText(downloadedSize + " / " + totalSize + " (" + progress + "%)");
                                }

                                // 更新下载速度
                                long currentTimestamp = System.currentTimeMillis();
                                long timeDiff = currentTimestamp - mLastSpeedTimestamp;

                                // The baseline only moves when a sample is taken, so each reading
                                // averages at least 500 ms; with the 1000 ms repost, most ticks
                                // take a sample.
                                if (mTvDownloadSpeed != null && timeDiff >= 500) { // 最小间隔500ms避免除零和速度抖动
                                    long bytesDiff = downloadedBytes - mLastDownloadedBytes;
                                    // Example: 1,500,000 new bytes over 1,000 ms gives 1,500,000 *
                                    // 1000 / 1000 = 1,500,000 bytes per second. A negative
                                    // difference is clamped to 0.
                                    long speed = timeDiff > 0 ? (bytesDiff < 0 ? 0 : bytesDiff) * 1000 / timeDiff : 0; // 每秒字节数

                                    String speedText = Formatter.formatFileSize(mAppContext, speed) + "/s";
                                    mTvDownloadSpeed.setText(speedText);

                                    mLastDownloadedBytes = downloadedBytes;
                                    mLastSpeedTimestamp = currentTimestamp;
                                }
                            }
                            // The completion receiver handles the same outcome; whichever side
                            // runs first sets DOWNLOAD_ID to -1, and the other then sees no
                            // tracked id, so the APK is installed once.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // 安装apk
                                installApk(mAppContext, fileName, mActivity);
                                DOWNLOAD_ID = -1;
                                sDownloadingVersion = null;
                                HANDLER.removeCallbacks(this);
                                // 下载成功后立即取消注册广播
                                unregisterDownloadReceiver(mAppContext);
                            } else if (status == DownloadManager.STATUS_FAILED) {
                                ToastUtil.error(mAppContext, "下载失败，请重试！");
                                DOWNLOAD_ID = -1;
                                sDownloadingVersion = null;
                                HANDLER.removeCallbacks(this);
                                // 下载失败后立即取消注册广播
                                unregisterDownloadReceiver(mAppContext);
                            } else if (status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING) {
                                // The only place the loop continues; any other status ends
                                // polling.
                                HANDLER.postDelayed(this, 1000);
                            }
                        } catch (Exception e) {
                            // A failure here also skips the repost above, so polling stops.
                            e.printStackTrace(System.err);
                        }
                    } else {
                        // 下载记录已不存在（例如已被取消），重置下载状态
                        DOWNLOAD_ID = -1;
                        sDownloadingVersion = null;
                        unregisterDownloadReceiver(mAppContext);
                        // The job record is gone; if the dialog is still on screen, bring back the
                        // confirm button so the user can start again.
                        if (isShow() && mConfirm != null) {
                            mConfirm.setVisibility(View.VISIBLE);
                            if (mLayoutProgress != null) {
                                mLayoutProgress.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Closed here for both the found and empty cases.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    };

    /**
     * Layout inflated by BaseDialog for this dialog's content.
     */
    @Override
    public int onCustomContentId() {
        return R.layout.dialog_updateapp;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Views are looked up once; the progress views are null-checked wherever they are used.
        mContent = findViewById(R.id.content);
        mProgress = findViewById(R.id.version_progress);
        mConfirm = findViewById(R.id.confirm);
        mCancel = findViewById(R.id.cancel);
        mLayoutProgress = findViewById(R.id.layout_progress);
        mProgressBar = findViewById(R.id.download_progress_bar);
        mTvSizeProgress = findViewById(R.id.tv_size_progress);
        mTvDownloadSpeed = findViewById(R.id.tv_download_speed);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Both buttons route through onClick, which branches on the view id.
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // Without setLatestApp before show, the texts keep their layout defaults and no resume
        // check runs.
        if (mLatestApp != null) {
            String content = mLatestApp.getContent();
            if (!TextUtils.isEmpty(content)) {
                // 将字符串中的 ###### 替换为 \n
                content = content.replace("######", "\n");
            }
            // Release notes use a six-hash marker as the line separator.
            mContent.setText(content);
            mProgress.setText(mLatestApp.getVersion());

            // 检查当前版本是否正在下载，如果是则更新UI状态
            if (DOWNLOAD_ID > 0 && TextUtils.equals(sDownloadingVersion, mLatestApp.getVersion())) {
                // Same UI switch as startDownload: hide confirm, relabel cancel for background
                // download, show the progress block, then post the poller at once so the figures
                // appear without the usual one-second delay.
                mConfirm.setVisibility(View.GONE);
                mCancel.setText(R.string.text_download_background);
                if (mLayoutProgress != null) {
                    mLayoutProgress.setVisibility(View.VISIBLE);
                }
                // 重新开始更新进度UI
                HANDLER.post(mUpdateRun);
            }
        }
    }

    /**
     * Must be called before show, since onInitValue and startDownload read this value; returns
     * this for chaining.
     */
    public UpdateAppDialog setLatestApp(OpenLatestApp latestApp) {
        this.mLatestApp = latestApp;
        return this;
    }

    /**
     * Must be called before a download can start: startDownload returns early without an activity.
     * The application context is kept so polling and the receiver outlive the activity.
     */
    public UpdateAppDialog setActivity(FragmentActivity activity) {
        this.mActivity = activity;
        if (activity != null) {
            mAppContext = activity.getApplicationContext();
        }
        return this;
    }

    /**
     * Confirm starts or resumes the download; any other click dismisses. Dismissing does not
     * cancel the job, and the static state lets a later dialog reattach to it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // From Android Q on, no storage permission is requested. Before that it is checked
            // through BaseHomeActivity when the activity is one; otherwise the download starts
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startDownload();
            } else {
                if (mActivity instanceof BaseHomeActivity) {
                    BaseHomeActivity baseHomeActivity = (BaseHomeActivity) mActivity;
                    if (baseHomeActivity.hasPermission(permissions)) {
                        startDownload();
                    } else {
                        baseHomeActivity.onPermissionChecker(permissions, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                startDownload();
                            }

                            @Override
                            public void onDenied(String permission) {
                                // The denied permission name itself is shown as the error toast.
                                ToastUtil.error(mActivity, permission);
                            }
                        });
                    }
                } else {
                    startDownload();
                }
            }
        } else {
            // The background notice is shown only while a job is tracked.
            if (DOWNLOAD_ID > 0) {
                ToastUtil.info(getDialogContext(), "已转入后台下载");
            }
            dismiss();
        }
    }

    /**
     * Either reattaches to a live job for the same version or replaces any tracked job with a
     * fresh one. It returns early without an activity or version data.
     */
    private void startDownload() {
        if (mActivity == null || mLatestApp == null) {
            return;
        }
        mAppContext = mActivity.getApplicationContext();
        // The name comes from the package name without the prefix, plus the version code. A
        // made-up package "com.solriria.shop" with code 57 gives "shop_57.apk", so each version
        // code gets its own file.
        fileName = mActivity.getPackageName().replace("com.solriria.", "") + "_" + mLatestApp.getCode() + ".apk";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

        // 检查相同版本是否正在下载
        if (DOWNLOAD_ID > 0 && TextUtils.equals(sDownloadingVersion, mLatestApp.getVersion())) {
            // Only a pending, running or paused job counts as live; a finished, failed or missing
            // record falls through to a fresh download.
            DownloadManager downloadManager = (DownloadManager) mAppContext.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(DOWNLOAD_ID);
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(statusIndex);
                    // Closed before the early return, which would otherwise skip the close.
                    cursor.close();
                    if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED || status == DownloadManager.STATUS_PENDING) {
                        mConfirm.setVisibility(View.GONE);
                        mCancel.setText(R.string.text_download_background);
                        if (mLayoutProgress != null) {
                            mLayoutProgress.setVisibility(View.VISIBLE);
                        }
                        HANDLER.post(mUpdateRun);
                        ToastUtil.info(mAppContext, "正在下载中...");
                        return;
                    }
                } else if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // 删除重复
        if (file.exists()) {
            // Removes an earlier file with this exact name; installApk later opens exactly this
            // path.
            file.delete();
        }

        mConfirm.setVisibility(View.GONE);
        mCancel.setText(R.string.text_download_background);
        if (mLayoutProgress != null) {
            mLayoutProgress.setVisibility(View.VISIBLE);
        }
        
        // 初始化下载速度监测状态
        mLastDownloadedBytes = 0;
        // Baseline at enqueue time, so the first speed sample measures from the start of the
        // download.
        mLastSpeedTimestamp = System.currentTimeMillis();

        try {
            // A null URL or a URI DownloadManager.Request rejects throws here, and the catch shows
            // the message instead of crashing.
            Uri patch = Uri.parse(mLatestApp.getAppUrl());
            DownloadManager.Request request = new DownloadManager
                    .Request(patch)
                    .setTitle(fileName)
                    .setDescription("应用更新下载中...")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(true)
                    .setAllowedOverMetered(true)
                    .setMimeType("application/vnd.android.package-archive")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            DownloadManager downloadManager = (DownloadManager) mAppContext.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                // A job for another version is still tracked: stop its polling, remove it and drop
                // its receiver before the id is replaced, so the poller and receiver only ever
                // follow one job.
                if (DOWNLOAD_ID > 0) {
                    HANDLER.removeCallbacks(mUpdateRun);
                    downloadManager.remove(DOWNLOAD_ID);
                    unregisterDownloadReceiver(mAppContext);
                }
                // The id and version are stored before the receiver is registered, so a completion
                // broadcast can match them. The first poll is delayed one second.
                DOWNLOAD_ID = downloadManager.enqueue(request);
                sDownloadingVersion = mLatestApp.getVersion();
                registerDownloadReceiver(mAppContext);
                // 开始更新进度UI
                HANDLER.postDelayed(mUpdateRun, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            ToastUtil.error(mAppContext, "无法启动下载服务：" + e.getMessage());
        }
    }

    /**
     * Does nothing if a receiver already exists, so repeated starts do not stack registrations.
     */
    private void registerDownloadReceiver(Context context) {
        if (sDownloadReceiver == null && context != null) {
            sDownloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        // Ignores broadcasts for other downloads and any that arrive after the id
                        // was reset.
                        if (downloadId == DOWNLOAD_ID && DOWNLOAD_ID > 0) {
                            // The broadcast carries only the id, so the final status is read back
                            // to tell success from failure.
                            boolean success = isDownloadSuccessful(context, downloadId);
                            // State is cleared before installing or showing the error, so the
                            // poller and later broadcasts see no tracked job.
                            DOWNLOAD_ID = -1;
                            sDownloadingVersion = null;
                            HANDLER.removeCallbacks(mUpdateRun);
                            // 取消注册广播
                            unregisterDownloadReceiver(context);
                            if (success) {
                                // 安装apk
                                installApk(context, fileName, mActivity);
                            } else {
                                ToastUtil.error(context, "下载失败，请重试！");
                            }
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            ContextCompat.registerReceiver(context, sDownloadReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        }
    }

    /**
     * True only when the record exists and its status is successful. A missing service, null
     * cursor or empty cursor gives false, and the cursor is closed in every case.
     */
    private static boolean isDownloadSuccessful(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return false;
        }
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    /**
     * Any exception from unregisterReceiver is ignored and the field is still cleared, so the next
     * registration creates a new receiver.
     */
    private static void unregisterDownloadReceiver(Context context) {
        if (sDownloadReceiver != null && context != null) {
            try {
                context.unregisterReceiver(sDownloadReceiver);
            } catch (Exception ignore) {
            }
            sDownloadReceiver = null;
        }
    }

    /**
     * Dismisses the dialog, checks the install permission and the package, then starts the system
     * installer. It returns early on a null context or empty file name.
     */
    private void installApk(Context context, String fileName, FragmentActivity activity) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return;
        }
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        try {
            if (isShow()) {
                dismiss();
            }
            // A live activity is preferred so settings and installer screens open in its task;
            // otherwise the passed context is used.
            Context targetContext = context;
            if (activity != null && !activity.isFinishing()) {
                targetContext = activity;
            }

            // 检查安装未知应用权限（Android 8.0+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, without permission to install packages the user is sent to
                // this app's unknown-sources settings and no install starts now.
                boolean hasInstallPermission = targetContext.getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    Uri packageURI = Uri.parse("package:" + targetContext.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    // 如果不是 Activity 上下文，添加新任务标志
                    if (!(targetContext instanceof FragmentActivity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    targetContext.startActivity(intent);
                    ToastUtil.warning(targetContext, "请开启允许安装未知应用权限后重试");
                    return;
                }
            }

            // Returns null when the file cannot be parsed. Requiring this app's own package name
            // keeps a wrong or corrupt file from reaching the installer.
            PackageInfo archiveInfo = targetContext.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
            if (archiveInfo == null || !TextUtils.equals(archiveInfo.packageName, targetContext.getPackageName())) {
                ToastUtil.error(targetContext, "安装包校验失败，请重新下载");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileUri = null;
            // 7.0以上才可使用的方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 授权的形式访问文件 apk，注意 data 类型：apk
                fileUri = FileProvider.getUriForFile(targetContext, targetContext.getPackageName() + ".fileProvider", apkFile);
                // The authority must match a FileProvider declared as package name plus
                // ".fileProvider"; the read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // 新建一个文件 Uri
                fileUri = Uri.fromFile(apkFile);
            }

            // The package-archive MIME type lets the system route the intent to the installer.
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

            // 开启一个新的 Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 启动页面
            targetContext.startActivity(intent);
        } catch (Exception e) {
            // Covers FileProvider, permission-screen and installer launch failures; the toast
            // includes the APK path.
            ToastUtil.error(context, "安装失败：" + e.getMessage() + ">" + apkFile.getAbsolutePath(), Toast.LENGTH_LONG);
            e.printStackTrace(System.err);
        }
    }

    /**
     * Touches outside the dialog do not close it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Static entry point for an update check. The force flag goes to the server request and also
     * decides whether a "no newer version" result shows a toast or stays silent.
     */
    public static void latestAppVersion(FragmentActivity activity, boolean force) {
        if (activity != null && !activity.isFinishing()) {
            GetLatestAppReq request = new GetLatestAppReq();
            request.setForce(force);
            Solriria.getSession().getLatestApp(request, (req, res) -> {
                // The reply is asynchronous, so the activity is checked again before any UI work.
                if (activity.isFinishing() || !res.isSuccess()) {
                    return;
                }
                GetLatestAppResp data = ((GetLatestAppResp) res);
                OpenLatestApp data1 = data.getData();
                AppUtils.AppInfo appInfo = AppUtils.getAppInfo(activity);
                // The dialog appears only when the server's version code is strictly higher than
                // the installed one; equal or lower counts as up to date.
                if (appInfo != null && appInfo.getVersionCode() < data1.getCode()) {
                    new UpdateAppDialog()
                            .setActivity(activity)
                            .setLatestApp(data.getData())
                            .show(activity.getSupportFragmentManager(), "update_app");
                } else if (force) {
                    ToastUtil.success(activity, R.string.toast_app_version_up);
                }
            });
        }
    }
}
