package com.solriria.admin;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.http.network.model.user.User;
import com.pelrono.android.UserService;
import com.pelrono.android.UserServiceDelegate;
import com.pelrono.webview.WebComponent;
import com.solriria.admin.factory.GlobalWebProvider;
import com.solriria.admin.factory.SharedManager;
import com.work.api.open.Solriria;
import com.work.api.open.model.StatisticsInstallationReq;
import com.work.util.SharedUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: stores, image loading, the logged-in user and its push alias, and the provider
 * that every in-app web page gets.
 */
public class SolririaApplication extends Application {

    /**
     * 当前应用的包名，各渠道包名不同
     */
    public static String PACKAGE_NAME;

    /**
     * 记录安装统计已发送
     */
    private static final String STATISTICS_INSTALLATION = "statistics_installation";

    /**
     * 车队OA渠道
     */
    public static boolean isCarOA() {
        return "caroa.solriria.admin".equals(PACKAGE_NAME);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PACKAGE_NAME = getPackageName();
        SharedUtils.init(this);
        SharedManager.init(this);
        Fresco.initialize(this);

        UserService.getInstance().init(User.class);
        UserService.getInstance().setDelegate(new UserServiceDelegate() {
            @Override
            public void onUserSave(User user) {
                // the older screens' Event URLs read the login's token under this key
                SharedManager.putData("token", user.getToken());
            }

            @Override
            public void onUserRemove() {
                UserService.getInstance().deleteAlias(SolririaApplication.this);
                SharedManager.removeData("token");
            }

            @Override
            public void setPushAlias(Context context, String alias) {
                JPushInterface.setAlias(context, 0, alias);
            }

            @Override
            public void deletePushAlias(Context context) {
                JPushInterface.deleteAlias(context, 0);
            }
        });
        WebComponent.setProviderFactory(GlobalWebProvider::new);

        // A user kept from an earlier run gets push as after a login.
        User user = UserService.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            pushDataInit();
        }

        // Sent once per installation, with no answer expected.
        if (!SharedUtils.getBoolean(STATISTICS_INSTALLATION, false)) {
            StatisticsInstallationReq req = new StatisticsInstallationReq();
            req.setAppModels(Build.MODEL);
            Solriria.getSession().statisticsInstallation(req);
            SharedUtils.putData(STATISTICS_INSTALLATION, true);
        }
    }

    /**
     * 登录后初始化推送，以用户 token 作为别名
     */
    public void pushDataInit() {
        JPushInterface.init(this);
        UserService.getInstance().updateAlias(this);
    }
}
