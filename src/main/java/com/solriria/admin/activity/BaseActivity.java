package com.solriria.admin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.http.network.ApiClient;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.BaseResp;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.User;
import com.http.network.model.user.UserApi;
import com.http.network.oss.OSSUploaderHost;
import com.pelrono.android.TakePhotoActivity;
import com.pelrono.android.UserService;
import com.work.api.open.Solriria;
import com.work.util.LanguageUtils;

/**
 * Base of the app's screens: the logged-in user from UserService, its token on every server call,
 * the host side of OSS uploads, and the way back to LoginActivity when the server answers that
 * the session has expired (code -1).
 */
public class BaseActivity extends TakePhotoActivity implements OSSUploaderHost {

    /**
     * 登录已失效
     */
    private static final int SESSION_EXPIRED = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before any view is inflated.
        LanguageUtils.applyLanguage(this);
        setUserApi();
        super.onCreate(savedInstanceState);
    }

    /**
     * 当前用户，没有登录时是没有 token 的空用户
     */
    public User getCurrentUser() {
        return UserService.getInstance().getUser();
    }

    /**
     * 是否已登录：有用户且有 token
     */
    public boolean isLogin() {
        User user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * 当前用户的 token 作为每个请求的公共参数
     */
    public void setUserApi() {
        User user = getCurrentUser();
        UserApi userApi = (UserApi) ApiClient.getApiConfig().getParamObj();
        userApi.setToken(user != null ? user.getToken() : null);
    }

    /**
     * 退出当前用户
     */
    public void quitUser() {
        UserService.getInstance().remove();
        setUserApi();
    }

    /**
     * 打开登录页，清空其他页面
     */
    public void launchLoginForResultActivity() {
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onResult(RequestWork req, ResponseWork resp) throws Exception {
        super.onResult(req, resp);
        if (resp instanceof BaseResp && ((BaseResp) resp).getCode() == SESSION_EXPIRED) {
            dismissProgress();
            quitUser();
            launchLoginForResultActivity();
        }
    }

    @Override
    public void fetchOSSConfig(OnResultDataListener listener, String filePath, boolean isBase64, boolean isVideo, boolean delFile) {
        Solriria.getSession().getImageConfig(listener, filePath, isBase64, isVideo, delFile);
    }

    @Override
    public void showLoading() {
        showProgressLoading(false, false);
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Looper getLooper() {
        return getMainLooper();
    }

    /**
     * The OSS config answer also passes through onResult, so a failure or an expired session is
     * handled as for any other call.
     */
    @Override
    public void onNetworkResult(RequestWork work, ResponseWork response) {
        try {
            onResult(work, response);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }
}
