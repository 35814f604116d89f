/*
 * Uploads local images, data-URL base64 strings or videos to Alibaba Cloud OSS and reports the
 * resulting URL through OnOSSUploadFileListener. asyncPut routes each input: videos and base64
 * strings go straight to putOss, while existing local images are first compressed with Luban.
 * putOss needs a client whose temporary credentials have not expired. Otherwise the host fetches a
 * new OpenImageConfig, and onResult builds the client and replays the same upload. Upload outcomes
 * arrive on SDK threads and are posted to a Handler on the host's looper, which hides the loading
 * indicator and calls the listener.
 */
package com.http.network.oss;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenImageConfig;
import com.work.util.SLog;

import java.io.File;
import java.util.Date;
import java.util.Random;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * OSS上传工具类
 */
public class OSSHelper implements OnResultDataListener {
    private final OSSUploaderHost mHost;

    /**
     * Latest config from the host. It supplies the bucket, the endpoint and the credential fields
     * that the provider reads lazily.
     */
    private OpenImageConfig mConfig;

    private OnOSSUploadFileListener onOSSUploadFileListener;

    /**
     * Null until the first successful config fetch, and replaced by a new client on every later
     * fetch.
     */
    private OSS mOss;

    private OSSFederationCredentialProvider mCredentialProvider;

    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Handler mHandler;

    public OSSHelper(OSSUploaderHost host) {
        this.mHost = host;
        // The Handler runs on the host's looper, so dismissLoading and listener callbacks run
        // there rather than on SDK callback threads. what 0 carries an OSSUpload and what -1
        // carries an error string; any message hides loading.
        mHandler = new Handler(host.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mHost.dismissLoading();
                switch (msg.what) {
                    case 0:
                        OSSUpload ossUpload = (OSSUpload) msg.obj;
                        if (onOSSUploadFileListener != null) {
                            onOSSUploadFileListener.onSuccess(ossUpload.fileUrl, ossUpload.filePath);
                        }
                        break;
                    case -1:
                        if (onOSSUploadFileListener != null) {
                            onOSSUploadFileListener.onError((String) msg.obj);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Returns false while no client exists, or while the credentials that its uploads took have
     * expired, and starts a config fetch instead. onResult later replays the upload with these
     * same four arguments.
     */
    private boolean createOssClient(String filePath, boolean isBase64, boolean isVideo, boolean delFile) {
        // Token expiration is in seconds, so the SDK's skew-corrected milliseconds are divided by
        // 1000. A client with no cached token yet counts as usable.
        OSSFederationToken token = mCredentialProvider == null ? null : mCredentialProvider.getCachedToken();
        if (mOss == null || token != null && token.getExpiration() <= DateUtil.getFixedSkewedTimeMillis() / 1000) {
            // The four arguments travel with the request so onResult can read them back as
            // positional params 0 to 3.
            mHost.fetchOSSConfig(this, filePath, isBase64, isVideo, delFile);
            return false;
        }
        return true;
    }

    @Override
    public void onResult(RequestWork work, ResponseWork response) throws Exception {
        // Every response goes to the host first; only a successful config response builds a client
        // and resumes an upload.
        mHost.onNetworkResult(work, response);
        if (response instanceof GetImageConfigResp && response.isSuccess()) {
            ClientConfiguration config = new ClientConfiguration();
            config.setConnectionTimeout(60 * 1000);
            config.setSocketTimeout(60 * 1000);
            config.setMaxConcurrentRequest(5);
            config.setMaxErrorRetry(2);
            mConfig = ((GetImageConfigResp) response).getData();
            // The provider reads mConfig when the SDK asks for a token, so it uses whichever
            // config is current at that moment.
            mOss = new OSSClient(mHost.getContext(), mConfig.getEndPoint(), mCredentialProvider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    return new OSSFederationToken(mConfig.getKeyId(), mConfig.getKeySecret(), mConfig.getToken(), mConfig.getExpiration());
                }
            }, config);

            String filePath = (String) response.getPositionParams(0);
            boolean isBase64 = (boolean) response.getPositionParams(1);
            boolean isVideo = (boolean) response.getPositionParams(2);
            boolean delFile = (boolean) response.getPositionParams(3);
            // putOss takes delFile before isVideo, unlike fetchOSSConfig, so positions 3 and 2 are
            // passed in that order. The new client passes the check in createOssClient because it
            // has no cached token yet.
            putOss(filePath, isBase64, delFile, isVideo);
        }

    }

    public void asyncPut(String filePath) {
        asyncPut(filePath, false);
    }

    public void asyncPut(String filePath, boolean isVideo) {
        // Videos skip the data: check, the existence check and compression, and are never deleted
        // after upload.
        if (isVideo) {
            putOss(filePath, false, false, true);
        } else {
            if (filePath != null && filePath.startsWith("data:")) {
                asyncPutBase64(filePath);
            } else {
                if (TextUtils.isEmpty(filePath)) {
                    // These two errors reach the listener directly on the caller's thread, not
                    // through mHandler.
                    if (onOSSUploadFileListener != null) {
                        onOSSUploadFileListener.onError("File path is empty");
                    }
                } else {
                    File file = new File(filePath);
                    if (file.exists()) {
                        lubanCompress(filePath);
                    } else {
                        if (onOSSUploadFileListener != null) {
                            onOSSUploadFileListener.onError("File does not exist");
                        }
                    }

                }
            }
        }
    }

    private void asyncPutBase64(String filePath) {
        putOss(filePath, true, false, false);

    }

    private void putOss(String filePath, boolean isBase64, boolean delFile, boolean isVideo) {
        if (createOssClient(filePath, isBase64, isVideo, delFile)) {
            String fileName = fileName(filePath, isVideo);
            PutObjectRequest putRequest;
            if (isBase64) {
                // Drops a data-URL header before the first comma. A string without the data:
                // prefix or without a comma is decoded whole.
                int lastIndexOf = filePath.indexOf(",");
                String base64 = filePath;
                if (lastIndexOf != -1 && filePath.startsWith("data:")) {
                    base64 = filePath.substring(lastIndexOf);
                }
                byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
                putRequest = new PutObjectRequest(mConfig.getBucket(), fileName, decodedBytes);
            } else {
                putRequest = new PutObjectRequest(mConfig.getBucket(), fileName, filePath);
            }
            putRequest.setProgressCallback((request, currentSize, totalSize) -> {
                int progress = (int) (currentSize * 100 / totalSize);
                SLog.d("progress: " + progress + "%");
            });
            // Loading stays visible until the handler receives this upload's success or failure
            // message.
            mHost.showLoading();
            mOss.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Endpoint and object key are joined with no separator, so the URL's form
                    // depends on how the endpoint is written.
                    String fileUrl = mConfig.getEndPoint() + request.getObjectKey();
                    // 发送成功消息
                    Message message = mHandler.obtainMessage();
                    message.what = 0;
                    message.obj = new OSSUpload(fileUrl, filePath);
                    mHandler.sendMessage(message);

                    try {
                        // delFile is true only for a compressed copy that differs from the source.
                        // The image-extension check narrows deletion further, and any failure to
                        // delete is ignored.
                        if (delFile && isImageFile(filePath)) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Both messages are concatenated; if both exceptions are null, the listener
                    // receives an empty string.
                    String msg = clientException != null ? clientException.getMessage() : "";
                    msg = serviceException != null ? msg + serviceException.getMessage() : msg;
                    // 发送失败消息
                    Message message = mHandler.obtainMessage();
                    message.what = -1;
                    message.obj = msg;
                    mHandler.sendMessage(message);
                }
            });
        }
    }

    //是否是图片格式 jpg、jpeg、png、webp、gif、heic
    public static boolean isImageFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        // The extension is whatever follows the last dot, compared case-insensitively. For
        // example, "a/photo.JPG" gives "JPG", which is true. "a/file" has no dot, so it yields ""
        // and false.
        int lastIndexOf = filePath.lastIndexOf(".");
        String format = "";
        if (lastIndexOf != -1) {
            format = filePath.substring(lastIndexOf + 1);
        }
        return "jpg".equalsIgnoreCase(format) || "jpeg".equalsIgnoreCase(format) || "png".equalsIgnoreCase(format)
                || "webp".equalsIgnoreCase(format) || "gif".equalsIgnoreCase(format)
                || "heic".equalsIgnoreCase(format);
    }

    //鲁班压缩
    private void lubanCompress(String filePath) {
        // Paths with these markers are uploaded as they are, without compression and without
        // deletion.
        if ((filePath.contains("/cache/Sandbox/")) || filePath.contains("compressed_")
                || filePath.contains("luban_disk_cache")) {
            putOss(filePath, false, false, false);
            return;
        }
        // Shown before compression so the indicator covers it; the upload's handler message later
        // hides it.
        mHost.showLoading();
        boolean isImage = isImageFile(filePath);
        if (!isImage) {
            putOss(filePath, false, false, false);
            return;
        }
        // Files under the ignoreBy size are not compressed. onSuccess compares paths so delFile is
        // true only when Luban produced a separate file, which keeps the original from ever being
        // deleted.
        Luban.with(mHost.getContext())
                .load(filePath).ignoreBy(100).
                setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // 上传压缩后的文件，上传成功后删除
                        putOss(compressFile.getAbsolutePath(), false,
                                !compressFile.getAbsolutePath().equals(new File(filePath).getAbsolutePath()), false);
                    }

                    // On compression failure the original file is uploaded and kept.
                    @Override
                    public void onError(String source, Throwable e) {
                        // 压缩失败，上传原文件：filePath
                        putOss(filePath, false, false, false);
                    }
                }).launch();
    }


    /**
     * 生成文件名，避免冲突：[vid/]yyyy/MM/dd/hh/随机串_时间戳.后缀
     *
     * @return String
     */
    private String fileName(String filePath, boolean isVideo) {
        // Builds the key [vid/]yyyy/MM/dd/hh/RANDOM_millis plus suffix. The suffix is taken from
        // the last dot and includes the dot. For example, "/x/pic.png" ends in "_<millis>.png".
        int lastIndexOf = -1;
        String suffix = null;
        if (filePath != null && (lastIndexOf = filePath.lastIndexOf(".")) != -1) {
            suffix = filePath.substring(lastIndexOf);
        }
        //年月日小时取文件夹
        String fileName = isVideo ? "vid/" : "";
        // In Android DateFormat, "hh" is the 12-hour clock, so morning and afternoon of the same
        // hour number share a folder; the random string and millisecond stamp keep the names
        // apart.
        fileName = fileName + DateFormat.format("yyyy/MM/dd/hh", new Date()).toString() + "/" +
                generateRandomAlphaNumeric() + "_" +
                System.currentTimeMillis();
        if (!TextUtils.isEmpty(suffix)) {
            fileName += suffix;
        } else {
            // Without an extension, videos default to .mp4 and everything else defaults to .jpg.
            fileName += isVideo ? ".mp4" : ".jpg";
        }
        return fileName;
    }

    /**
     * 生成随机的字母数字字符串
     *
     * @return String
     */
    public static String generateRandomAlphaNumeric() {
        // Six characters drawn from the 62-character alphabet, giving 62^6 combinations, with a
        // new Random created on each call.
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        int length = 6;
        for (int i = 0; i < length; i++) {
            builder.append(ALPHA_NUMERIC_STRING.charAt(random.nextInt(ALPHA_NUMERIC_STRING.length())));
        }
        return builder.toString();
    }

    public void setOnOSSUploadFileListener(OnOSSUploadFileListener onOSSUploadFileListener) {
        this.onOSSUploadFileListener = onOSSUploadFileListener;
    }

    /**
     * onSuccess receives the public URL and the path that was actually uploaded, which for a
     * compressed image is the compressed copy, not the caller's original path.
     */
    public interface OnOSSUploadFileListener {
        void onSuccess(String fileUrl, String filePath);

        void onError(String msg);
    }

    /**
     * Carries both strings through Message.obj from the SDK callback to mHandler.
     */
    static class OSSUpload {
        String fileUrl;
        String filePath;

        OSSUpload(String fileUrl, String filePath) {
            this.fileUrl = fileUrl;
            this.filePath = filePath;
        }
    }
}
