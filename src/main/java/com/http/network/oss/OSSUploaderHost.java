/*
 * The owner supplies a context, a looper for callbacks, a loading indicator and network-result
 * forwarding. Its config fetch must report back via listener.onResult, with the four arguments as
 * positional params 0 to 3.
 */
package com.http.network.oss;

import android.content.Context;
import android.os.Looper;

import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;

import java.io.File;

public interface OSSUploaderHost {

    void fetchOSSConfig(OnResultDataListener listener, String filePath, boolean isBase64, boolean isVideo, boolean delFile);

    File getCacheDir();

    void showLoading();

    void dismissLoading();

    Context getContext();

    Looper getLooper();

    void onNetworkResult(RequestWork work, ResponseWork response);

}
