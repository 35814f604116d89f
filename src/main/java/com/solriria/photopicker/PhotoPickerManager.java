/*
 * Opens a media picker for images or videos, in single or multi-select mode, and hands the chosen
 * files back to a caller as PhotoInfo objects through Callback, tagged with the caller's request
 * code. Both open methods first clear stale cache files and the metadata cache. They then build
 * the same picker configuration from the private factory methods: style, image, video, sandbox and
 * compression engines, and listeners for permissions, haptics, limit toasts and grid refreshes.
 * The static fields are shared by every picker opened in the process. The permission UI provider
 * must be set before a picker opens to replace the default dialog. The supporter activity is
 * captured when the picker asks for its layouts, and the select filter and fragment lifecycle
 * hooks use it to refresh the grid.
 */
package com.solriria.photopicker;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.interfaces.OnSelectFilterListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PhotoPickerManager {

    /**
     * Optional app-wide rationale UI; when null the permission interceptor falls back to a plain
     * AlertDialog built inside requestPermission.
     */
    private static PermissionUIProvider sPermissionProvider;
    /**
     * Activity currently hosting the picker, set by the inject-layout listener and read by the
     * select filter to reach its fragments and grid view.
     */
    private static WeakReference<FragmentActivity> sSupporterActivity;

    /**
     * Receives the outcome of an open call with the same requestCode the caller passed in, so one
     * Callback can serve several pickers; cancellation arrives as onFailure with the message
     * "Cancelled".
     */
    public interface Callback {
        void onSuccess(int requestCode,List<PhotoInfo> photos);
        void onFailure(int requestCode,String message);
    }

    /**
     * Replaces the provider for every later permission prompt in the process; passing null
     * restores the default dialog.
     */
    public static void setPermissionUIProvider(PermissionUIProvider provider) {
        sPermissionProvider = provider;
    }

    /**
     * Builds the blue picker theme; totalNum only decides whether numbered selection badges are
     * used, so it must be the picker's maximum selection count.
     */
    private static PictureSelectorStyle getBlueStyle(int totalNum) {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        int blue = Color.parseColor("#46a8f9");
        // A limit of 1 gets the single-select look even when opened through openGalleryMulti; for
        // example getBlueStyle(9) gives numbered badges, while getBlueStyle(1) does not.
        boolean isMultiple = totalNum > 1;
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(blue);
        titleBarStyle.setTitleTextColor(Color.WHITE);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setTitleDefaultText(com.luck.picture.lib.R.string.ps_please_select);
        selectorStyle.setTitleBarStyle(titleBarStyle);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewSelectTextColor(blue);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(Color.BLACK);
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.WHITE);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomOriginalTextColor(blue);
        bottomNavBarStyle.setBottomOriginalDrawableLeft(R.drawable.ps_blue_checkbox_selector);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(blue);
        selectMainStyle.setNavigationBarColor(Color.WHITE);
        selectMainStyle.setSelectNumberStyle(isMultiple);
        selectMainStyle.setPreviewSelectNumberStyle(isMultiple);
        // Multi-select uses the order selector drawable with white badge text; single-select uses
        // the other drawable and passes 0 as the badge text colour.
        if (isMultiple) {
            selectMainStyle.setSelectBackground(R.drawable.ps_blue_order_selector);
            selectMainStyle.setPreviewSelectBackground(R.drawable.ps_blue_order_selector);
            selectMainStyle.setAdapterSelectTextColor(Color.WHITE);
        } else {
            selectMainStyle.setSelectBackground(R.drawable.ps_blue_num_selector);
            selectMainStyle.setPreviewSelectBackground(R.drawable.ps_blue_num_selector);
            selectMainStyle.setAdapterSelectTextColor(0);
        }
        selectMainStyle.setSelectTextColor(Color.WHITE);
        selectMainStyle.setSelectNormalTextColor(Color.parseColor("#666666"));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_blue_btn_bg);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_blue_btn_bg);
        selectMainStyle.setCompleteSelectRelativeTop(false);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setPreviewSelectText("");
        selectMainStyle.setSelectNormalText(R.string.ps_done_num);
        selectMainStyle.setSelectText(R.string.ps_done_num);
        selectMainStyle.setSelectNormalTextSize(14);
        selectMainStyle.setSelectTextSize(14);
        selectMainStyle.setAdapterCameraText("");
        selectorStyle.setSelectMainStyle(selectMainStyle);

        AlbumWindowStyle albumWindowStyle = new AlbumWindowStyle();
        albumWindowStyle.setAlbumAdapterItemTitleColor(Color.parseColor("#333333"));
        selectorStyle.setAlbumWindowStyle(albumWindowStyle);
        // Custom enter and exit animations are applied only below API 34; from 34 on, the selector
        // keeps its default window animation.
        if (Build.VERSION.SDK_INT < 34) {
            PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
            windowAnimationStyle.activityEnterAnimation = com.luck.picture.lib.R.anim.ps_anim_up_in;
            windowAnimationStyle.activityExitAnimation = com.luck.picture.lib.R.anim.ps_anim_down_out;
            selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        }
        return selectorStyle;
    }

    /**
     * Opens a single-item picker. The result list given to Callback.onSuccess holds at most one
     * PhotoInfo, built by convertMedia.
     */
    public static void openGallerySingle(Context context, int requestCode,boolean isVideo, Callback call) {
        // Cache cleanup runs on an IO thread and does not block the picker from opening.
        autoCleanCache(context);
        // Emptied here because the query filter refills it with metadata for each media item the
        // picker loads.
        MediaMetadataCache.clear();
        // Original-quality control is offered only for images. The result handlers do nothing when
        // call is null, so the selection is silently dropped.
        PictureSelector.create(context)
                .openGallery(isVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setSelectorUIStyle(getBlueStyle(1))
                .setImageEngine(FrescoImageEngine.createFrescoImageEngine())
                .setVideoPlayerEngine(new ExoPlayerEngine()) // ExoPlayer
                .setSandboxFileEngine(getSandboxFileEngine()) // 沙盒图片
                .setCompressEngine(getCompressFileEngine()) // 图片压缩
                .setRecyclerAnimationMode(1)
                .isPreviewZoomEffect(true)
                .isOriginalControl(!isVideo)
                .isDisplayCamera(true)
                .isAutoVideoPlay(true)
                .setMaxSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setInjectLayoutResourceListener(getInjectLayoutListener())
                .setQueryFilterListener(getQueryFilterListener())
                .setGridItemSelectAnimListener(getGridItemSelectAnimListener())
                .setSelectAnimListener(getSelectAnimListener())
                .setSelectFilterListener(getSelectFilterListener())
                .setPermissionsInterceptListener(getPermissionsInterceptListener())
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setSelectLimitTipsListener(getSelectLimitTipsListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (call != null) {
                            call.onSuccess(requestCode,convertMedia(result));
                        }
                    }
                    @Override
                    public void onCancel() {
                        if (call != null) {
                            call.onFailure(requestCode,"Cancelled");
                        }
                    }
                });
    }

    /**
     * Opens a multi-select picker limited to maxSelectNum, preselecting the entries in
     * photoInfoList; entries with empty paths are skipped and a null list preselects nothing.
     */
    public static void openGalleryMulti(Context context, int requestCode, int maxSelectNum, List<PhotoInfo> photoInfoList
    ,boolean isVideo, Callback call) {
        autoCleanCache(context);
        MediaMetadataCache.clear();
        // Unlike the single picker, this also drops Fresco's in-memory image caches before a grid
        // that may show many thumbnails.
        Fresco.getImagePipeline().clearMemoryCaches();
        // Fast sliding select lets the user drag across the grid to select several items. The
        // preselected items are converted back into LocalMedia so the picker shows them already
        // checked.
        PictureSelector.create(context)
                .openGallery(isVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setSelectorUIStyle(getBlueStyle(maxSelectNum))
                .setImageEngine(FrescoImageEngine.createFrescoImageEngine())
                .setVideoPlayerEngine(new ExoPlayerEngine()) // ExoPlayer
                .setSandboxFileEngine(getSandboxFileEngine()) // 沙盒图片
                .setCompressEngine(getCompressFileEngine()) // 图片压缩
                .setRecyclerAnimationMode(1)
                .isPreviewZoomEffect(true)
                .isOriginalControl(!isVideo)
                .isDisplayCamera(true)
                .isFastSlidingSelect(true)
                .isAutoVideoPlay(true)
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(convertLocalMedia(photoInfoList,isVideo))
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setInjectLayoutResourceListener(getInjectLayoutListener())
                .setQueryFilterListener(getQueryFilterListener())
                .setGridItemSelectAnimListener(getGridItemSelectAnimListener())
                .setSelectAnimListener(getSelectAnimListener())
                .setSelectFilterListener(getSelectFilterListener())
                .setPermissionsInterceptListener(getPermissionsInterceptListener())
                .setPermissionDeniedListener(getPermissionDeniedListener())
                .setSelectLimitTipsListener(getSelectLimitTipsListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (call != null) {
                            call.onSuccess(requestCode,convertMedia(result));
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (call != null) {
                            call.onFailure(requestCode,"Cancelled");
                        }
                    }
                });
    }

    /**
     * Refreshes the grid behind the preview screen when the selection changes there, so the grid's
     * selection marks match the preview.
     */
    private static OnSelectFilterListener getSelectFilterListener() {
        return currentMedia -> {
            // Only acts once the inject-layout listener has captured the hosting activity and that
            // activity is still reachable through the weak reference.
            if (sSupporterActivity != null && sSupporterActivity.get() != null) {
                FragmentActivity activity = sSupporterActivity.get();
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(PictureSelectorPreviewFragment.TAG);
                if (fragment != null) {
                    // The refresh is posted to the decor view rather than run at once, so the
                    // activity's state is checked again when the post actually runs.
                    activity.getWindow().getDecorView().post(() -> {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            View view = activity.findViewById(com.luck.picture.lib.R.id.recycler);
                            if (view instanceof RecyclerView) {
                                RecyclerView.Adapter<?> originalAdapter = ((RecyclerView) view).getAdapter();
                                if (originalAdapter != null) {
                                    originalAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
            // Returns false in every case; this hook's only work is the posted refresh.
            return false;
        };
    }

    /**
     * Registers fragment callbacks on the activity's own fragment manager; the false flag means
     * fragments nested inside other fragments are not reported.
     */
    private static void registerLifecycleSync(Context context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                    // Pads only the bottom of the grid and preview views by the system-bar inset.
                    // Because padding is set rather than added, repeated inset dispatches do not
                    // stack; for example a 48 px navigation bar always yields 48 px bottom
                    // padding.
                    if (f instanceof PictureSelectorFragment || f instanceof PictureSelectorPreviewFragment) {
                        ViewCompat.setOnApplyWindowInsetsListener(v, (view, insets) -> {
                            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), systemBars.bottom);
                            return insets;
                        });
                        // Asks for an inset pass right away, so the new listener runs even if
                        // insets were dispatched before it was attached.
                        ViewCompat.requestApplyInsets(v);
                    }
                }

                @Override
                public void onFragmentDetached(FragmentManager fm, Fragment f) {
                    super.onFragmentDetached(fm, f);
                    // When the preview closes, the grid's adapter is redrawn so selections made in
                    // the preview show in the grid.
                    if (f instanceof PictureSelectorPreviewFragment) {
                        View view = activity.findViewById(com.luck.picture.lib.R.id.recycler);
                        if (view instanceof RecyclerView) {
                            RecyclerView.Adapter<?> originalAdapter = ((RecyclerView) view).getAdapter();
                            if (originalAdapter != null) {
                                originalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }, false);
        }
    }

    /**
     * Deletes files older than one day from the sandbox copy directory and the Luban cache
     * directory under the app's internal cache.
     */
    private static void autoCleanCache(Context context) {
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                File sandboxDir = new File(context.getCacheDir(), "Sandbox");
                File lubanDir = new File(context.getCacheDir(), "luban_disk_cache");
                // Cutoff time: now minus 24 * 60 * 60 * 1000 = 86,400,000 ms, so any file last
                // modified more than a day ago is deleted.
                long threshold = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
                cleanDir(sandboxDir, threshold);
                cleanDir(lubanDir, threshold);
                return null;
            }

            // Checks only the directory's direct entries. A missing directory, or a null listFiles
            // result from an I/O error, is skipped quietly, and File.delete leaves a non-empty
            // subdirectory in place.
            private void cleanDir(File dir, long threshold) {
                if (dir == null || !dir.exists() || !dir.isDirectory()) return;
                File[] files = dir.listFiles();
                if (files == null) return;
                for (File file : files) {
                    if (file.lastModified() < threshold) {
                        file.delete();
                    }
                }
            }

            // Nothing needs to happen on the main thread after cleanup.
            @Override
            public void onSuccess(Void result) {
            }
        });
    }

    /**
     * Compresses the picked images with Luban and reports each source path with its result path
     * through call.
     */
    private static CompressFileEngine getCompressFileEngine() {
        return (context, source, call) -> {
            // A null or empty source list returns without calling back.
            if (source == null || source.isEmpty()) {
                return;
            }
            File cacheDir = context.getExternalCacheDir();
            // Output goes to the external cache directory when one is available, otherwise to
            // internal cache. 300 is the size threshold Luban's ignoreBy uses to leave small files
            // uncompressed. The filter skips empty paths and any path starting with "http", so
            // remote files are never compressed.
            Luban.with(context)
                    .load(source)
                    .ignoreBy(300)
                    .setTargetDir(cacheDir != null ? cacheDir.getPath() : context.getCacheDir().getPath())
                    .filter(path -> !TextUtils.isEmpty(path) && !path.startsWith("http"))
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source,compressFile.getAbsolutePath());
                            }
                        }
                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source,source);
                            }
                        }
                    }).launch();
        };
    }

    /**
     * Copies each picked file into the app's sandbox directory with SandboxTransformUtils and
     * reports the copy's path for srcPath; autoCleanCache later removes these copies once they are
     * a day old.
     */
    private static UriToFileTransformEngine getSandboxFileEngine() {
        return (context, srcPath, mineType, call) -> {
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        };
    }

    /**
     * Used as a hook to learn which activity hosts the picker, besides supplying the custom grid
     * item layout.
     */
    private static OnInjectLayoutResourceListener getInjectLayoutListener() {
        return (context, resourceSource) -> {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // The select filter looks up the preview fragment through this activity. The weak
                // reference does not keep the activity alive after it is destroyed.
                // Lifecycle callbacks are registered once per activity instance.
                if (sSupporterActivity == null || sSupporterActivity.get() != activity) {
                    sSupporterActivity = new WeakReference<>(activity);
                    registerLifecycleSync(activity);
                }
            }
            // Sources 3 and 4 use the custom grid item layout; others keep the default
            if (resourceSource == 3) {
                return R.layout.ps_custom_grid_item;
            } else if (resourceSource == 4) {
                return R.layout.ps_custom_grid_item;
            }
            // Returning 0 tells the selector to use its own layout for this resource source.
            return 0;
        };
    }

    /**
     * Records each queried media item's path, size and dimensions in MediaMetadataCache while the
     * album loads, and returns false for every item.
     */
    private static OnQueryFilterListener getQueryFilterListener() {
        return localMedia -> {
            MediaMetadataCache.put(localMedia.getPath(), localMedia.getSize(), localMedia.getWidth(), localMedia.getHeight());
            return false;
        };
    }

    /**
     * Returning 0L means the selection badge is shown with no animation delay.
     */
    private static OnSelectAnimListener getSelectAnimListener() {
        return new OnSelectAnimListener() {
            @Override
            public long onSelectAnim(View view) {
                return 0L;
            }
        };
    }

    /**
     * Gives a 20 ms haptic tap when a grid item becomes selected; deselection gives none.
     */
    private static OnGridItemSelectAnimListener getGridItemSelectAnimListener() {
        return (view, isSelected) -> {
            if (isSelected) {
                Vibrator vibrator = null;
                // From API 31 (S) the vibrator comes from VibratorManager; older releases use the
                // legacy vibrator service. Devices without a vibrator are skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    VibratorManager vibratorManager = (VibratorManager) view.getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                    if (vibratorManager != null) {vibrator = vibratorManager.getDefaultVibrator();}
                } else {vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);}
                if (vibrator != null && vibrator.hasVibrator()) {
                    // VibrationEffect exists only from API 26 (O); below that the deprecated
                    // duration overload gives the same 20 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {vibrator.vibrate(20);}
                }
            }
        };
    }

    /**
     * Takes over the picker's permission flow: it maps the requested permissions to the ones this
     * API level needs, skips the prompt if they are already granted, shows a rationale, and
     * reports results against the original permission array.
     */
    private static OnPermissionsInterceptListener getPermissionsInterceptListener() {
        return new OnPermissionsInterceptListener() {
            @Override
            public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                // With a null array it returns at once, and the listener is not called.
                if (permissionArray == null) return;
                int chooseMode = SelectorProviders.getInstance().getSelectorConfig().chooseMode;
                // The mapped list is what gets checked and requested, while callbacks always
                // receive permissionArray. For example, on API 34 in image mode,
                // [READ_EXTERNAL_STORAGE, CAMERA] becomes [CAMERA, READ_MEDIA_IMAGES,
                // READ_MEDIA_VISUAL_USER_SELECTED].
                String[] checkedPermissions = mapPermissionsForCurrentApi(permissionArray, chooseMode);
                if (hasPermissions(fragment, checkedPermissions)) {
                    notifyPermissionResult(fragment, permissionArray, true, call);
                    return;
                }

                // Remembers whether this request is for the camera, because cancelling a camera
                // prompt must leave the picker open.
                boolean hasCameraPermission = false;
                for (String p : permissionArray) {
                    if (Manifest.permission.CAMERA.equals(p)) {
                        hasCameraPermission = true;
                        break;
                    }
                }
                final boolean finalHasCameraPermission = hasCameraPermission;
                // A registered provider gets both outcomes as runnables: agreeing starts the
                // system request, refusing goes through handleCancel. The built-in dialog is then
                // not shown.
                if (sPermissionProvider != null) {
                    sPermissionProvider.showPermissionRationale(fragment, permissionArray,
                            () -> requestSystemPermissions(fragment, permissionArray, checkedPermissions, call),
                            () -> handleCancel(fragment, permissionArray, call, finalHasCameraPermission)
                    );
                    return;
                }
                // The fallback dialog cannot be dismissed by touching outside it, so the user must
                // pick OK or Cancel and one of the two paths always runs.
                new AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.ps_permission_tips)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            requestSystemPermissions(fragment, permissionArray, checkedPermissions, call);
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                            handleCancel(fragment, permissionArray, call, finalHasCameraPermission);
                        })
                        .show();
            }

            // Removes both legacy storage permissions and adds back what the current API level
            // requires; all other permissions pass through in their original order.
            private String[] mapPermissionsForCurrentApi(String[] incomingPermissions, int chooseMode) {
                List<String> finalPermissions = new ArrayList<>();
                boolean hasStoragePermission = false;
                for (String p : incomingPermissions) {
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p)
                            || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                        hasStoragePermission = true;
                    } else {
                        finalPermissions.add(p);
                    }
                }
                // From API 33 (TIRAMISU), media permissions are chosen by chooseMode and added
                // whether or not storage was requested. Video mode gets READ_MEDIA_VIDEO, audio
                // gets READ_MEDIA_AUDIO, ofAll gets images and video, and any other mode gets
                // images. The contains checks prevent duplicates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (chooseMode == SelectMimeType.ofVideo()) {
                        if (!finalPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)) {
                            finalPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                        }
                    } else if (chooseMode == SelectMimeType.ofAudio()) {
                        if (!finalPermissions.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                            finalPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                        }
                    } else if (chooseMode == SelectMimeType.ofAll()) {
                        if (!finalPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                            finalPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                        }
                        if (!finalPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO)) {
                            finalPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                        }
                    } else {
                        if (!finalPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                            finalPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                        }
                    }
                    // API 34 adds partial-access permission so the user can grant access to
                    // selected items only.
                    if (Build.VERSION.SDK_INT >= 34) {
                        if (!finalPermissions.contains(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                            finalPermissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                        }
                    }
                } else {
                    // Below 33, storage comes back only if it was asked for: read-only from API 29
                    // (Q), read and write below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (hasStoragePermission) {
                            finalPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    } else {
                        if (hasStoragePermission) {
                            finalPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                            finalPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                }
                return finalPermissions.toArray(new String[0]);
            }

            // Reports a grant 200 ms late, posted on the fragment's view or the activity's decor
            // view. A denial, or a grant with no view to post on, is reported at once.
            private void notifyPermissionResult(Fragment fragment, String[] permissionArray, boolean isResult,
                                                OnRequestPermissionListener call) {
                if (call != null) {
                    View decorView = fragment.getView();
                    if (decorView == null && fragment.getActivity() != null) {
                        decorView = fragment.getActivity().getWindow().getDecorView();
                    }
                    if (decorView != null && isResult) {
                        decorView.postDelayed(() -> call.onCall(permissionArray, true), 200L);
                    } else {
                        call.onCall(permissionArray, isResult);
                    }
                }
            }

            // Reports denial, then finishes the hosting activity unless the request was for the
            // camera. Refusing storage access closes the picker; refusing the camera returns to
            // the grid.
            private void handleCancel(Fragment fragment, String[] permissionArray,
                                      OnRequestPermissionListener call, boolean needsCameraPermission) {
                if (call != null) {
                    call.onCall(permissionArray, false);
                }
                if (!needsCameraPermission && fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            }

            // Returns true for a null or empty array and false when the fragment has no context.
            // Otherwise every permission must pass the check for the running API level, and the
            // first failure returns false.
            @Override
            public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                if (permissionArray == null) return true;
                Context context = fragment.getContext();
                if (context == null) return false;
                for (String permission : permissionArray) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission) ||
                                Manifest.permission.READ_MEDIA_VIDEO.equals(permission)) {
                            if (!PermissionChecker.isCheckSelfPermission(context,
                                    new String[]{permission})) {
                                return false;
                            }
                        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) ||
                                Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            int type = SelectorProviders.getInstance().getSelectorConfig().chooseMode;
                            String target = (type == SelectMimeType.ofVideo()) ?
                                    Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES;
                            if (!PermissionChecker.isCheckSelfPermission(context, new String[]{target})) {
                                return false;
                            }
                        } else {
                            if (!PermissionChecker.isCheckSelfPermission(context, new String[]{permission})) {
                                return false;
                            }
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From API 29 to 32, WRITE_EXTERNAL_STORAGE is not checked at all, so it
                        // never blocks the result.
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            continue;
                        }
                        if (!PermissionChecker.isCheckSelfPermission(context, new String[]{permission})) {
                            return false;
                        }
                    } else if (!PermissionChecker.isCheckSelfPermission(context, new String[]{permission})) {
                        return false;
                    }
                }
                return true;
            }

            // Asks the system for the mapped permissions but reports against the original array,
            // which is what the selector expects.
            private void requestSystemPermissions(Fragment fragment, String[] originalPermissionArray, String[] realPermissionArray,
                                                  OnRequestPermissionListener call) {
                PermissionChecker.getInstance().requestPermissions(fragment, realPermissionArray,
                        new PermissionResultCallback() {
                            @Override
                            public void onGranted() {
                                notifyPermissionResult(fragment, originalPermissionArray, true, call);
                            }
                            @Override
                            public void onDenied() {
                                // On API 33+, a denial still counts as success when the media type
                                // has partial access. Video mode accepts video or user-selected
                                // access; audio mode needs audio. Image and all-media modes accept
                                // images or user-selected access. Below API 33 a denial is always
                                // reported as false.
                                boolean isSimpleResult = false;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    int type = SelectorProviders.getInstance().getSelectorConfig().chooseMode;
                                    boolean isGrantedImages = PermissionChecker.isCheckSelfPermission(fragment.requireContext(),
                                            new String[]{Manifest.permission.READ_MEDIA_IMAGES});
                                    boolean isGrantedVideo = PermissionChecker.isCheckSelfPermission(fragment.requireContext(),
                                            new String[]{Manifest.permission.READ_MEDIA_VIDEO});
                                    boolean isGrantedUserSelected = false;
                                    if (Build.VERSION.SDK_INT >= 34) {
                                        isGrantedUserSelected = PermissionChecker.isCheckSelfPermission(fragment.requireContext(),
                                                new String[]{Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED});
                                    }
                                    if (type == SelectMimeType.ofVideo()) {
                                        if (isGrantedVideo || isGrantedUserSelected) isSimpleResult = true;
                                    } else if (type == SelectMimeType.ofAudio()) {
                                        boolean isGrantedAudio = PermissionChecker.isCheckSelfPermission(fragment.requireContext(),
                                                new String[]{Manifest.permission.READ_MEDIA_AUDIO});
                                        if (isGrantedAudio) isSimpleResult = true;
                                    } else {
                                        if (isGrantedImages || isGrantedUserSelected) isSimpleResult = true;
                                    }
                                }
                                if (isSimpleResult) {
                                    notifyPermissionResult(fragment, originalPermissionArray, true, call);
                                } else {
                                    notifyPermissionResult(fragment, originalPermissionArray, false, call);
                                }
                            }
                        });
            }
        };
    }

    /**
     * Only reports false to the selector; no settings screen or message is shown.
     */
    private static OnPermissionDeniedListener getPermissionDeniedListener() {
        return (mContext, permissionArray, requestCode, call) -> {if (call != null) {call.onCall(false);}};
    }

    private static OnSelectLimitTipsListener getSelectLimitTipsListener() {
        // Shows a toast for the handled limit types; other types fall back to the library's default
        return (context, currentMedia, config, limitType) -> {
            switch (limitType) {
                case 3:
                    Toast.makeText(context, context.getString(com.luck.picture.lib.R.string.ps_rule),
                            Toast.LENGTH_SHORT).show();
                    break;
                // The maximum selection count is formatted into the message, for example "9" when
                // maxSelectNum is 9.
                case 4:
                    Toast.makeText(context, context.getString(com.luck.picture.lib.R.string.ps_message_max_num,
                            config.maxSelectNum), Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    Toast.makeText(context, context.getString(com.luck.picture.lib.R.string.ps_message_video_max_num,
                            config.maxVideoSelectNum), Toast.LENGTH_SHORT).show();
                    break;
                // The configured duration is divided by 1000 before formatting, so a value of
                // 15000 is shown as 15; the minimum case below does the same.
                case 8:
                    Toast.makeText(context, context.getString(com.luck.picture.lib.R.string.ps_select_video_max_second,
                                    config.selectMaxDurationSecond / 1000),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 9:
                    Toast.makeText(context, context.getString(com.luck.picture.lib.R.string.ps_select_video_min_second,
                                    config.selectMinDurationSecond / 1000),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    return false;
            }
            // True means the tip was shown here, so the library's own tip is suppressed.
            return true;
        };
    }

    /**
     * Lets the app show its own rationale UI. It must eventually run exactly one of onAgree or
     * onRefuse, or the picker's permission request is never answered.
     */
    public interface PermissionUIProvider {
        void showPermissionRationale(Fragment fragment,
                                     String[] permissions,
                                     Runnable onAgree,
                                     Runnable onRefuse);
    }

    /**
     * Rebuilds LocalMedia entries from the caller's earlier PhotoInfo results so the picker can
     * show them as already selected.
     */
    private static List<LocalMedia> convertLocalMedia(List<PhotoInfo> photoInfoList, boolean isVideo) {
        List<LocalMedia> localMediaList = new ArrayList<>();
        if (photoInfoList != null)
            for (PhotoInfo photoInfo : photoInfoList) {
                // Entries without a path are dropped, because the picker matches selections by
                // path.
                if (TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                    continue;
                }
                LocalMedia localMedia = LocalMedia.create();
                // The same path serves as both path and real path, since PhotoInfo keeps only one.
                localMedia.setPath(photoInfo.getPhotoPath());
                localMedia.setRealPath(photoInfo.getPhotoPath());
                localMedia.setId(photoInfo.getPhotoId());
                localMedia.setSize(photoInfo.getSize());
                localMedia.setDuration(photoInfo.getDuration());
                localMedia.setWidth(photoInfo.getWidth());
                localMedia.setHeight(photoInfo.getHeight());
                String mimeType;
                String fileName = photoInfo.getPhotoPath();
                // The MIME type is guessed from the file name, checking video, then audio, then
                // image. Names that match none use the picker's mode, for example "video/mp4" when
                // isVideo is true.
                if (PictureMimeType.isHasVideo(fileName)) {
                    mimeType = "video/mp4";
                } else if (PictureMimeType.isHasAudio(fileName)) {
                    mimeType = "audio/mpeg";
                } else if (PictureMimeType.isHasImage(fileName)) {
                    mimeType = "image/jpeg";
                } else {
                    mimeType = isVideo ? "video/mp4" : "image/jpeg";
                }
                localMedia.setMimeType(mimeType);
                localMediaList.add(localMedia);
            }
        return localMediaList;
    }

    /**
     * Turns the picker's results into PhotoInfo, choosing the most processed file available for
     * each item.
     */
    private static List<PhotoInfo> convertMedia(ArrayList<LocalMedia> result) {
        List<PhotoInfo> photos = new ArrayList<>();
        if (result != null)
            for (LocalMedia media : result) {
                PhotoInfo photoInfo = new PhotoInfo();
                // Path preference: the compressed file if compression succeeded and left a path,
                // else the sandbox copy, else the library's available path.
                String fileTrueUrl = media.getAvailablePath();
                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    fileTrueUrl = media.getCompressPath();
                } else if (media.isToSandboxPath() && !TextUtils.isEmpty(media.getSandboxPath())) {
                    fileTrueUrl = media.getSandboxPath();
                }
                photoInfo.setPhotoPath(fileTrueUrl);
                // The cast keeps only the low 32 bits of the long media id.
                photoInfo.setPhotoId((int) media.getId());
                photoInfo.setSize(media.getSize());
                photoInfo.setDuration(media.getDuration());
                photoInfo.setWidth(media.getWidth());
                photoInfo.setHeight(media.getHeight());
                photos.add(photoInfo);
                // After copying, the path fields of each returned LocalMedia are blanked, so
                // callers must use the PhotoInfo paths rather than the library's entries.
                media.setPath("");
                media.setCutPath("");
                media.setCompressPath("");
            }
        return photos;
    }
}
