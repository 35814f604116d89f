/*
 * Receives WeChat SDK callbacks and turns a successful WeChat authorization into a third-party
 * login on the backend. It sends the auth code together with the app id from the wx_app_id_nortavo
 * string. onCreate and onNewIntent pass each incoming intent to the SDK, which calls onResp.
 * onResp either starts the login request and keeps the activity open, or finishes straight away.
 * onResult then handles the login answer: it saves the user, opens registration for code 106, or
 * shows the server message.
 */
package nortavo.solriria.admin.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.solriria.admin.R;
import com.solriria.admin.activity.BaseActivity;
import com.solriria.admin.activity.RegisterActivity;
import com.solriria.admin.factory.ShareWxFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.user.AppLoginReq;
import com.http.network.model.user.AppLoginResp;
import com.http.network.model.user.User;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.work.api.open.Solriria;
import com.work.util.SLog;
import com.work.util.ToastUtil;
import com.pelrono.android.UserService;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, OnResultDataListener {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument (false) turns off the SDK's signature check. api must be created
        // here, because onNewIntent uses it without a null check.
        api = WXAPIFactory.createWXAPI(this, ShareWxFactory.getWxAppId(this), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent means a later getIntent returns this newest callback, not the intent
        // that first created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(Color.BLACK).init();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        SLog.e(">>>" + resp.errCode + ">" + resp.errStr);

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only auth responses carry a login code. Other successful responses, such as
                // share results, fall through to the shared finish.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp auth = (SendAuth.Resp) resp;
                    final String code = auth.code;
                    AppLoginReq request = new AppLoginReq();
                    request.setWxCode(code);
                    request.setAppid(getString(R.string.wx_app_id_nortavo));
                    Solriria.getSession().loginFrom3rdParty(request, this);
                    // Returning here skips finish(), so the activity stays alive until onResult
                    // receives the login answer.
                    return;
                }
                break;
            // Other codes, such as a user cancel, skip the toast and just finish.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (resp instanceof SendAuth.Resp) {
                    ToastUtil.error(this, R.string.toast_cancel_denied);
                }
                break;
        }
        // Every path in onResp reaches this line except a started login.
        finish();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        if (response.isSuccess()) {
            if (response instanceof AppLoginResp) {
                User user = ((AppLoginResp) response).getData();
                UserService.getInstance().save(user);
                // Records the sign-in with analytics, keyed by the user's phone, under the
                // provider label "Phone".
                MobclickAgent.onProfileSignIn(user.getPhone(), "Phone");
                finish();
            }
        } else {
            if (response instanceof AppLoginResp) {
                // code 106: continue to registration with the WeChat code
                if (((AppLoginResp) response).getCode() == 106) {
                    // The cast works because the request is the AppLoginReq built in onResp. The
                    // same WeChat code is handed to registration.
                    RegisterActivity.launcherRegister(this, ((AppLoginReq) request).getWxCode());
                } else {
                    ToastUtil.warning(this, response.getMessage());
                }
            }
            // Runs after registration is launched or the warning is shown, and also for failed
            // responses of other types.
            finish();
        }
    }
}
