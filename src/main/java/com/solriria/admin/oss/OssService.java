/*
 * Uploads local images to an Alibaba Cloud OSS bucket and reports the outcome to a ConnectDataTask
 * listener. The constructor reads the endpoint and bucket from a JSON object, builds the OSS
 * client with an STSGetter over that same JSON, and creates a Handler on the main looper.
 * asyncPutImage starts an asynchronous put under a time-based key. Both completion callbacks build
 * a JSON result with a code and a message, wrap it in a RequestParams, and post it through the
 * handler so the listener runs on the main thread. Only the latest upload task is kept, and cancel
 * stops that one.
 */
package com.solriria.admin.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.solriria.admin.network.ConnectDataTask;
import com.solriria.admin.network.RequestParams;
import com.work.util.SLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OssService {

    private OSS oss;

    private String bucket;
    /**
     * Holds the endpoint string. Besides configuring the client, it is prefixed directly to the
     * object key to form imgUrl.
     */
    private String path;

    private Handler handler;
    /**
     * Only the most recent upload is kept, so cancel affects that one while earlier uploads keep
     * running.
     */
    private OSSAsyncTask task;


    public OssService(Context ctx, JSONObject oss) {
        try {
            initialize(ctx, oss);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler = new Handler(ctx.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only asyncPutImage posts to this handler, and it always puts a Result in obj.
                Result result = (Result) msg.obj;
                if (result.onResultDataListener != null) {
                    try {
                        RequestParams params = result.params;
                        result.onResultDataListener.onResult(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private void initialize(Context ctx, JSONObject oss) throws JSONException {
        // 创建OSSClient实例。
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2);

        // The same JSON supplies credentials through STSGetter, so it must also carry keyId,
        // keySecret, token and expiration.
        STSGetter credentialProvider = new STSGetter(oss);

        path = oss.getString("endPoint");
        this.oss = new OSSClient(ctx, path, credentialProvider, conf);
        this.bucket = oss.getString("bucket");
    }

    public OssService asyncPutImage(String filePath,
                                    final ConnectDataTask.OnResultDataListener onResultDataListener) {
        File file = new File(filePath);
        if (!file.exists()) {
            SLog.d("FileNotExist:" + filePath);
            // A missing file returns null without calling the listener, so the caller gets no
            // callback in that case.
            return null;
        }
        String object = getImageFile();
        PutObjectRequest put = new PutObjectRequest(bucket, object, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The multiplication happens in long before the division. For example, 512 of 2048
                // bytes gives 51200/2048 = 25, logged as 25%.
                String progress = String.valueOf((int) (100 * currentSize / totalSize )) +"%";
                SLog.d("progress: " + progress);
            }
        });

        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>(){
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                SLog.v("Bucket: " + bucket + "\nObject: "
                    + request.getObjectKey() + "\nETag: " + result.getETag()
                    + "\nRequestId: " + result.getRequestId() + "\nCallback: "
                    + result.getServerCallbackReturnBody());
                if (onResultDataListener != null) {
                    JSONObject res = new JSONObject();
                    try {
                        // No separator is inserted between endpoint and key, so the URL is the
                        // plain concatenation of the two.
                        res.put("imgUrl", path + request.getObjectKey());
                        res.put("localPath", request.getUploadFilePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Success is signalled with code 100 and failure with -100; the listener
                        // reads both from the result string.
                        res.put("code", 100);
                        res.put("data", "图片上传成功");

                        // A fresh RequestParams carries only the JSON string as its result; no
                        // status or timing is set.
                        RequestParams params = new RequestParams();
                        params.setResult(res.toString());

                        Result result0 = new Result();
                        result0.onResultDataListener = onResultDataListener;
                        result0.params = params;

                        Message msg = new Message();
                        msg.obj = result0;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                if (onResultDataListener != null) {
                    try {
                        JSONObject res = new JSONObject();
                        res.put("code", -100);
                        res.put("data", "图片上传失败，请稍后尝试。");

                        RequestParams params = new RequestParams();
                        params.setResult(res.toString());

                        Result result = new Result();
                        result.onResultDataListener = onResultDataListener;
                        result.params = params;

                        Message msg = new Message();
                        msg.obj = result;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return this;
    }

    private String getImageFile() {
        // Keys nest under month and day folders and end in the time down to the millisecond,
        // always with .jpg whatever the source file. Two uploads in the same millisecond get the
        // same key.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM/dd/HHmmssSSS", Locale.getDefault());
        return simpleDateFormat.format(System.currentTimeMillis()) + ".jpg";
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Pairs the listener with its params so one Message can carry both to the main thread.
     */
    private class Result {
        ConnectDataTask.OnResultDataListener onResultDataListener;
        RequestParams params;
    }
}
