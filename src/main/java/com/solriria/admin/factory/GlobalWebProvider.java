/*
 * Connects a WebView fragment to its host activity. It registers named JavaScript actions that
 * page scripts can call, such as picking a location, scanning a code, opening files and sharing.
 * It also handles the page's file chooser, fullscreen video, geolocation prompts and the results
 * of the location picker and QR scanner. For location and scan requests, the page supplies a
 * callback function name, which is stored as the fragment's web tag. handleActivityResult later
 * reads that tag and calls the function through a javascript: URL. Actions are registered only
 * from setResultLauncher, once per provider, and each launch prefers a launcher from the
 * WebResultLauncher before falling back to startActivityForResult.
 */
package com.solriria.admin.factory;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.ListStopMapActivity;
import com.solriria.admin.fragment.MapManagerFragment;
import com.solriria.admin.utils.Constants;
import com.solriria.photopicker.PhotoInfo;
import com.solriria.photopicker.PhotoPickerManager;
import com.solriria.photopicker.activity.ImageActivity;
import com.http.network.model.DownFileReq;
import com.http.network.model.DownFileResp;
import com.http.network.model.client.OpenStop;
import com.http.network.oss.OSSHelper;
import com.http.network.task.ObjectMapperFactory;
import com.work.api.open.Solriria;
import com.work.api.open.model.client.OpenShare;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.dialog.ConfirmDialog;
import com.solriria.admin.util.FileUtils;
import com.work.util.SLog;
import com.work.util.StringUtils;
import com.work.util.ToastUtil;
import com.work.util.UriUtils;
import com.pelrono.android.BaseHomeActivity;
import com.pelrono.android.TakePhotoActivity;
import com.pelrono.model.DialogModel;
import com.pelrono.permission.PermissionsResultAction;
import com.pelrono.webview.BaseWebFragment;
import com.pelrono.webview.IWebProvider;
import com.pelrono.webview.JsActionRegistry;
import com.pelrono.webview.WebResultLauncher;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalWebProvider implements IWebProvider {
    /**
     * Matches dotted identifiers such as "cb" or "app.onPick", but not text with parentheses,
     * quotes or spaces such as "cb();x". A tag spliced into a javascript: URL can therefore only
     * name a function reference.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    private final BaseHomeActivity activity;
    private final BaseWebFragment fragment;
    private WebResultLauncher resultLauncher;
    private boolean isAcceptVideo; // 是否支持视频直接拍摄

    // 主要用于全屏播放
    private FrameLayout mFullscreenContainer;
    /**
     * Non-null only while a fullscreen view is shown; hideCustomView uses it to decide whether
     * there is anything to remove.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Assigned only when an external cache dir exists, so getCaptureUri can return null or the URI
     * from an earlier capture.
     */
    private Uri mOutputFileUri; // 拍摄视图时的uri
    /**
     * Stays false if the web container or its registry was missing, so a later setResultLauncher
     * call retries the registration.
     */
    private boolean actionsRegistered = false;

    public GlobalWebProvider(BaseHomeActivity activity, BaseWebFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Null or empty names return false before the regex runs, so a missing callback never reaches
     * loadUrl.
     */
    private static boolean isCallbackName(String name) {
        return !TextUtils.isEmpty(name) && CALLBACK_NAME.matcher(name).matches();
    }

    /**
     * The synchronized flag check keeps each action name from being registered twice on the same
     * provider. The early returns leave the flag false so registration can happen later.
     */
    private synchronized void registerActions() {
        if (actionsRegistered) {
            return;
        }

        if (fragment.getWebContainer() == null) {
            return;
        }
        JsActionRegistry action = fragment.getWebContainer().getJsActionRegistry();

        if (action == null) {
            return;
        }

        // Every handler ignores the callback argument. Results go back to the page through the web
        // tag and loadUrl in handleActivityResult, or not at all.
        action.registerAction("chooseLocation", (data, callback) -> actionChooseLocation(data));
        action.registerAction("navigateBack", (data, callback) -> actionNavigateBack(data));
        action.registerAction("clickView", (data, callback) -> actionClickView(data));
        action.registerAction("sessionExpired", (data, callback) -> actionSessionExpired());
        action.registerAction("signature", (data, callback) -> actionSignature(data));
        action.registerAction("scanCode", (data, callback) -> actionScanCode(data));
        action.registerAction("downloadImage", (data, callback) -> actionDownloadImage(data));
        // Accepts either {"url":...,"mimeType":...} or a bare URL string. If JSON parsing throws,
        // the raw data becomes the URL with a null MIME type. A missing mimeType key yields ""
        // from optString, not null.
        action.registerAction("openFile", (data, callback) -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                actionOpenFile(jsonObject.optString("url"), jsonObject.optString("mimeType"));
            } catch (Exception e) {
                actionOpenFile(data, null);
            }
        });
        action.registerAction("openOrShareWxApplet", (data, callback) -> actionOpenOrShareWxApplet(data));
        action.registerAction("openOrShareWxDriver", (data, callback) -> actionOpenOrShareWxDriver(data));

        actionsRegistered = true;
        SLog.e("GlobalWebProvider: Actions registered successfully.");
    }

    @Override
    public void onWebTitleChange(String title, String url) {
        // Only pages whose URL contains "/map-point" trigger a location permission request. The
        // outcome is only logged and never reported to the page.
        if (!TextUtils.isEmpty(url) && url.contains("/map-point")) {
            if (activity instanceof BaseActivity) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                if (!activity.hasPermission(permissions)) {
                    activity.onPermissionChecker(permissions, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            SLog.e("定位权限成功...");
                        }

                        @Override
                        public void onDenied(String permission) {
                            SLog.e("定位权限失败：" + permission);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onShowFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        DialogModel dialogModel = new DialogModel();
        // The picker position decides the source: 0 is the camera, 1 is the multi-select gallery,
        // and any other position is the system content picker.
        dialogModel.setItems(activity.getResources().getStringArray(R.array.select_web_file_type));
        dialogModel.setCanceledOnTouchOutside(false);
        isAcceptVideo = Arrays.asList(fileChooserParams.getAcceptTypes()).contains("video/*");
        // Dismissing the picker reports RESULT_CANCELED with no data. The other failure paths
        // below report RESULT_OK with null data instead.
        dialogModel.setOnCancelClick(view -> fragment.fileValueCallbackResult(Activity.RESULT_CANCELED, null, isAcceptVideo));
        activity.showPickerPopup(dialogModel, (parent, view1, pos, id) -> {
            if (pos == 0) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (activity.hasPermission(permissions)) {
                    intentCamera();
                } else {
                    // Shown only when camera or audio permission is missing. Both cancelling and
                    // later denial report RESULT_OK with null data, posted through the fragment.
                    new ConfirmDialog()
                            .setContent(R.string.permissions_camera_tips_gallery)
                            .setCanceledOnTouchOutside(false)
                            .setOnCancelListener(v -> fragment.post(() ->
                                    fragment.fileValueCallbackResult(Activity.RESULT_OK, null, isAcceptVideo)))
                            .setOnConfirmListener(v -> activity.onPermissionChecker(permissions, new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    intentCamera();
                                }

                                @Override
                                public void onDenied(String permission) {
                                    ToastUtil.warning(activity, R.string.permissions_denied_camera_tips);
                                    fragment.post(() -> fragment.fileValueCallbackResult(Activity.RESULT_OK, null, isAcceptVideo));
                                }
                            }))
                            .show(activity.getSupportFragmentManager(), "camera_location_content");
                }
            } else if (pos == 1) {
                // 打开相册多选
                PhotoPickerManager.openGalleryMulti(activity, 0, isAcceptVideo ? 1 : 99,
                        null, isAcceptVideo, new PhotoPickerManager.Callback() {

                            @Override
                            public void onSuccess(int requestCode, List<PhotoInfo> pathList) {
                                Intent intent = new Intent();
                                // The list is passed as a Serializable extra under "GalleryPhoto",
                                // so the runtime list type must be serializable for the cast to
                                // succeed.
                                intent.putExtra("GalleryPhoto", (Serializable) pathList);
                                fragment.fileValueCallbackResult(Activity.RESULT_OK, intent, isAcceptVideo);
                            }

                            @Override
                            public void onFailure(int requestCode, String permissions) {
                                if (!TextUtils.isEmpty(permissions)) {
                                    ToastUtil.warning(activity, permissions);
                                }
                                fragment.fileValueCallbackResult(Activity.RESULT_OK, null, isAcceptVideo);
                            }
                        });
            } else {
                // Accepts any openable content type. The result returns either through
                // commonLauncher or through the fragment with request code 0.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("*/*")
                        .addCategory(Intent.CATEGORY_OPENABLE);
                if (null != resultLauncher && null != resultLauncher.commonLauncher) {
                    resultLauncher.commonLauncher.launch(i);
                } else {
                    fragment.startActivityForResult(i, 0);
                }
            }
        });
    }

    /**
     * Uses the capture action matching isAcceptVideo. The output file is named from the current
     * milliseconds, e.g. 123456.mp4 or 123456.jpeg, in the external cache dir. The file URI is
     * converted by TakePhotoActivity.getIntentUri before being handed to the camera app.
     */
    private void intentCamera() {
        Intent cameraIntent = new Intent(isAcceptVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        File cacheDir = activity.getExternalCacheDir();
        // Without an external cache dir, no EXTRA_OUTPUT is set and mOutputFileUri keeps its
        // previous value.
        if (null != cacheDir) {
            mOutputFileUri = Uri.fromFile(new File(cacheDir.getPath(), System.currentTimeMillis() + (isAcceptVideo ? ".mp4" : ".jpeg")));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, TakePhotoActivity.getIntentUri(activity, mOutputFileUri));
        }
        // Same precedence as the content picker: cameraLauncher if present, otherwise the fragment
        // with request code 0.
        if (null != resultLauncher && null != resultLauncher.cameraLauncher) {
            resultLauncher.cameraLauncher.launch(cameraIntent);
        } else {
            fragment.startActivityForResult(cameraIntent, 0);
        }
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        mFullscreenContainer = new FullscreenHolder(activity);
        mFullscreenContainer.addView(view, params);
        decor.addView(mFullscreenContainer, params);
        mCustomView = view;
        mCustomViewCallback = callback;
    }

    @Override
    public void hideCustomView() {
        // After removing the holder, the WebChromeClient callback is notified so the page can
        // leave fullscreen.
        if (null != mCustomView) {
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(mFullscreenContainer);
            mFullscreenContainer = null;
            mCustomView = null;
            if (null != mCustomViewCallback) {
                mCustomViewCallback.onCustomViewHidden();
            }
        }
    }

    @Override
    public void onLoadFinal() {

    }

    @Override
    public void onLoadResource(String url) {
    }

    @Override
    public void onReceivedError() {

    }

    @Override
    public void setResultLauncher(WebResultLauncher resultLauncher) {
        this.resultLauncher = resultLauncher;
        registerActions();
    }

    @Override
    public Uri getCaptureUri() {
        return mOutputFileUri;
    }

    @Override
    public Uri[] parseResultUris(int resultCode, Intent data, boolean isCaptureMode) {
        return new Uri[0];
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            String tag = (String) fragment.getWebTag();
            // The tag here is the callback name that actionChooseLocation stored before launching
            // the picker.
            if (null != data && isCallbackName(tag)) {
                OpenStop item = IntentCompat.getSerializableExtra(data, "ways_dialog_extra_stop", OpenStop.class);
                if (null == item) {
                    return false;
                }
                // Produces an argument such as {"name":"Gate
                // A","latitude":31.2,"longitude":121.5}. A JSONException would leave later keys
                // missing, but the call still goes out.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", item.getStopName());
                    jsonObject.put("latitude", item.getLat());
                    jsonObject.put("longitude", item.getLng());
                } catch (JSONException e) {
                    e.printStackTrace(System.err);
                }
                // javascript: URLs are percent-decoded before they run, so "%" is escaped first. A
                // stop named "50% lot" becomes "50%25 lot" and decodes back to "50% lot" instead
                // of being misread as an escape.
                fragment.loadUrl(("javascript:" + tag + "(" + jsonObject + ")").replace("%", "%25"));
                return true;
            }
        } else if (requestCode == 100 && null != data) {
            String tag = (String) fragment.getWebTag();
            String extra = data.getStringExtra("ScanQRCodeActivity");
            if (isCallbackName(tag) && !TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("result", extra);
                } catch (JSONException e) {
                    e.printStackTrace(System.err);
                }
                fragment.loadUrl(("javascript:" + tag + "(" + jsonObject + ")").replace("%", "%25"));
                return true;
            }
        }
        return false;
    }

    /**
     * 网页请求定位权限
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (activity.hasPermission(permissions)) {
            callback.invoke(origin, true, true);
            return;
        }

        new ConfirmDialog().setContent(R.string.text_map_location_tips)
                .setOnCancelListener(v -> callback.invoke(origin, false, false))
                .setOnConfirmListener(v -> activity.onPermissionChecker(permissions, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        callback.invoke(origin, true, true);
                    }

                    @Override
                    public void onDenied(String permission) {
                        callback.invoke(origin, false, false);
                    }
                })).show(activity.getSupportFragmentManager(), "geo_permission");
    }

    /**
     * Stores the page's callback name as the web tag before launching the stop picker with the
     * keyword extra. With no locationLauncher and a host that is not a BaseActivity, nothing is
     * launched. Malformed JSON is only logged.
     */
    private void actionChooseLocation(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String keyword = jsonObject.optString("keyword");
            String callback = jsonObject.optString("callback");
            fragment.setWebTag(callback);

            Intent intent = new Intent(activity, ListStopMapActivity.class).putExtra("ListStopMapActivity", keyword);
            if (null != resultLauncher && null != resultLauncher.locationLauncher) {
                resultLauncher.locationLauncher.launch(intent);
                return;
            }

            if (activity instanceof BaseActivity)
                ListStopMapActivity.start((BaseActivity) activity, intent, 1001);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Empty data or "refresh": false just goes back. "refresh": true first sets
     * Constants.ReloadCode as the activity result. The back navigation is posted through the
     * fragment even if parsing fails.
     */
    private void actionNavigateBack(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                boolean refresh = jsonObject.optBoolean("refresh");
                if (refresh) {
                    activity.setResult(Constants.ReloadCode);
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
        fragment.post(fragment::onBack);
    }

    /**
     * "share-range" maps the whole payload to OpenShare and shares it via ShareWxFactory on the
     * fragment's post queue. "change-stop" records the stop id in the static
     * MapManagerFragment.ChangeStopIdData list, skipping ids already present. Other viewType
     * values are ignored.
     */
    private void actionClickView(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String viewType = jsonObject.optString("viewType");
            if ("share-range".equals(viewType)) {
                OpenShare share = ObjectMapperFactory.getObjectMapper().json2Model(data, OpenShare.class);
                fragment.post(() -> {
                    // If json2Model returned null, share would be null here inside the posted
                    // task.
                    String tips = activity.getResources().getString(R.string.text_share_wx_range, share.getPlateNo(), share.getEndTime());
                    ShareWxFactory.getInstance(activity).shareVehicleLocation(share, tips);
                });
            } else if ("change-stop".equals(viewType)) {
                OpenStop stop = ObjectMapperFactory.getObjectMapper().json2Model(data, OpenStop.class);
                if (stop != null) {
                    if (!MapManagerFragment.ChangeStopIdData.contains(stop.getId())) {
                        MapManagerFragment.ChangeStopIdData.add(stop.getId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Applies only when the host is a BaseActivity: the user is quit first, then login is launched
     * for a result.
     */
    private void actionSessionExpired() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).quitUser();
            ((BaseActivity) activity).launchLoginForResultActivity();
        }
    }

    /**
     * The data is treated as a signature file path and normalized by FileUtils. It is returned
     * under the "SignatureActivity" extra with RESULT_CANCELED, and the host activity finishes.
     */
    private void actionSignature(String data) {
        final String earliestPath = FileUtils.normalizeSignatureTempPath(activity, data);
        Intent intent = new Intent();
        intent.putExtra("SignatureActivity", earliestPath);
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    /**
     * Uses the JSON "callback" field as the tag, or the raw data when it is not JSON. The scanner
     * opens only when scanLauncher exists and the host is a BaseActivity; otherwise the tag is set
     * but nothing starts.
     */
    private void actionScanCode(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String callback = jsonObject.optString("callback");
            fragment.setWebTag(callback);
        } catch (Exception e) {
            fragment.setWebTag(data);
        }

        if (null != resultLauncher && null != resultLauncher.scanLauncher) {
            if (activity instanceof BaseActivity)
                ScanQRCodeActivity.start((BaseActivity) activity, resultLauncher.scanLauncher);
        }
    }

    private void actionDownloadImage(String data) {
        downloadFile(data, null);
    }

    private void actionOpenFile(String url, String mimeType) {
        downloadFile(url, mimeType);
    }

    /**
     * Image URLs, or the MIME type "image", open in ImageActivity, and "video" opens it in video
     * mode. Anything else is downloaded into the app cache and handed to ACTION_VIEW. The progress
     * indicator shown before the request is dismissed in the callback on every outcome.
     */
    private void downloadFile(String url, String mime) {
        if (OSSHelper.isImageFile(url) || "image".equalsIgnoreCase(mime)) {
            ImageActivity.launcherImageActivity(activity, url);
        } else if ("video".equalsIgnoreCase(mime)) {
            ImageActivity.launcherImageActivity(activity, url, true);
        } else {
            activity.showProgressLoading(false, false);
            DownFileReq req = new DownFileReq();
            req.setDownloadUrl(url);
            req.setDirFile(activity.getCacheDir().getAbsolutePath());
            req.setFileName(StringUtils.subStr(url, "", "/", 1));
            Solriria.getSession().downFile(req, (requestId, response) -> {
                activity.dismissProgress();
                // A failed response or an unexpected response type shows the same toast as a
                // missing saved path.
                if (response.isSuccess() && response instanceof DownFileResp) {
                    String saveFile = ((DownFileResp) response).getSaveFilePath();
                    if (TextUtils.isEmpty(saveFile)) {
                        ToastUtil.warning(activity, R.string.toast_image_download_error);
                    } else {
                        // FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read the file URI.
                        // Failures such as no app handling the type are caught and only logged.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW)
                                    .addCategory(Intent.CATEGORY_DEFAULT)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(UriUtils.file2Uri(activity, new File(saveFile)));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace(System.err);
                        }
                    }
                } else {
                    ToastUtil.warning(activity, R.string.toast_image_download_error);
                }
            });
        }
    }

    /**
     * openFlag 0 opens the applet at wxhome, and 1 shares it with the "company" title. A missing
     * openFlag reads as 0, and other values do nothing.
     */
    private void actionOpenOrShareWxApplet(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int openFlag = jsonObject.optInt("openFlag");
            String wxhome = jsonObject.optString("wxhome");
            if (openFlag == 0) {
                ShareWxFactory.getInstance(activity).openWxApp(wxhome);
            } else if (openFlag == 1) {
                String company = jsonObject.optString("company");
                ShareWxFactory.getInstance(activity).shareWxApp(wxhome, company, null);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Mirrors actionOpenOrShareWxApplet, but opens through openWxDriver and shares with a fixed
     * title and ShareWxFactory.WX_DRIVER_USERNAME.
     */
    private void actionOpenOrShareWxDriver(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int openFlag = jsonObject.optInt("openFlag");
            String wxhome = jsonObject.optString("wxhome");
            if (openFlag == 0) {
                ShareWxFactory.getInstance(activity).openWxDriver(wxhome);
            } else if (openFlag == 1) {
                ShareWxFactory.getInstance(activity).shareWxApp(wxhome, "车队管家-司机小程序", ShareWxFactory.WX_DRIVER_USERNAME);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches that reach the
     * holder are consumed instead of falling through to the web page beneath it in the decor view.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
