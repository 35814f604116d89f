/*
 * Builds WeChat OpenSDK requests for login, mini-program cards, web-page shares and mini-program
 * launches, and sends them all through one IWXAPI held by a lazily created singleton. The app id
 * comes from getWxAppId, which checks the isCarOA flag and the package name. The constructor sets
 * the default mini-program user name from the same flag. Each sending method fills an SDK request,
 * tags it with buildTransaction and calls sendReq, so results come back through the SDK's
 * callbacks rather than as return values.
 */
package com.solriria.admin.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.solriria.admin.SolririaApplication;
import com.solriria.admin.R;
import com.solriria.admin.utils.Util;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.work.api.open.model.client.OpenShare;

/**
 * 微信分享 Factory
 */
public class ShareWxFactory {

    /**
     * 微信 小程序 userName
     */
    public static String WX_ADMIN_USERNAME = "YOUR_WX_ADMIN_USERNAME";
    public static String WX_DRIVER_USERNAME = "YOUR_WX_DRIVER_USERNAME";
    private static String WX_USERNAME = "YOUR_WX_USERNAME";
    /**
     * 缩略图大小(pixel)
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Checks isCarOA before any package name, so the car OA id wins even when the package name
     * matches one of the listed ones; a package name that matches none falls back to wx_app_id.
     */
    public static String getWxAppId(Context context) {
        boolean isCarOA = SolririaApplication.isCarOA();
        if (isCarOA) {
            return context.getString(R.string.wx_app_id_caroa);
        } else if (SolririaApplication.PACKAGE_NAME.equals("wuliu.solriria.admin")) {
            return context.getString(R.string.wx_app_id_wuliu);
        } else if (SolririaApplication.PACKAGE_NAME.equals("chuqin.solriria.admin")) {
            return context.getString(R.string.wx_app_id_chuqin);
        } else if (SolririaApplication.PACKAGE_NAME.equals("nortavo.solriria.admin")) {
            return context.getString(R.string.wx_app_id_nortavo);
        } else if (SolririaApplication.PACKAGE_NAME.equals("qiye.solriria.admin")) {
            return context.getString(R.string.wx_app_id_qiye);
        } else if (SolririaApplication.PACKAGE_NAME.equals("garvador.solriria.admin")) {
            return context.getString(R.string.wx_app_id_garvador);
        } else {
            return context.getString(R.string.wx_app_id);
        }
    }

    private final Context mContext;

    private final IWXAPI mWxApi;

    private ShareWxFactory(Context context) {
        mContext = context;

        boolean isCarOA = SolririaApplication.isCarOA();
        // Overwrites the shared static default during construction, so WX_USERNAME reflects the
        // isCarOA flag only after getInstance has run; the share and open methods below read it.
        WX_USERNAME = isCarOA ? "YOUR_WX_CAROA_USERNAME" : "YOUR_WX_USERNAME";

        mWxApi = WXAPIFactory.createWXAPI(context, getWxAppId(context), false);
    }

    private static ShareWxFactory INSTANCE;

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument, so the Context kept is the first one ever passed.
     */
    public static ShareWxFactory getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ShareWxFactory(context);
        }
        return INSTANCE;
    }

    /**
     * 微信 授权
     */
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The SDK returns this state string with the authorization response, which lets the
        // response handler tell this login request apart from others.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        mWxApi.sendReq(req);
    }

    /**
     * 分享到微信
     * path 跳转路径
     * title 标题
     */
    public void shareWxApp(String path, String title, String username) {
        // 封装参数
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // A null or empty username falls back to the default mini program chosen in the
        // constructor.
        if (TextUtils.isEmpty(username)) {
            miniProgramObject.userName = WX_USERNAME;
        } else {
            miniProgramObject.userName = username;
        }
        miniProgramObject.path = path;
        miniProgramObject.webpageUrl = mContext.getString(R.string.text_home_footer_1_v);
        // 正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = 0;
        WXMediaMessage miniProgramMsg = new WXMediaMessage(miniProgramObject);
        miniProgramMsg.title = title;
        miniProgramMsg.description = mContext.getResources().getString(R.string.wx_app_name);
        // setThumbImage turns this full-size bitmap into the message's thumbnail bytes, so no
        // scaling to THUMB_SIZE happens here, unlike shareWxWeb.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.solriria);
        miniProgramMsg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = miniProgramMsg;
        // Scene 0 is the chat-session scene, the same one shareWxWeb and shareVehicleLocation
        // select through WXSceneSession.
        req.scene = 0;

        mWxApi.sendReq(req);
    }

    /**
     * Builds the same mini-program card as shareWxApp, but it always targets the default
     * WX_USERNAME and repeats the title as the description instead of using the app name.
     */
    public void shareWxAppOrderDetail(String path, String title) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.userName = WX_USERNAME;
        miniProgramObject.path = path;
        miniProgramObject.webpageUrl = mContext.getString(R.string.text_home_footer_1_v);
        // 正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = 0;
        WXMediaMessage miniProgramMsg = new WXMediaMessage(miniProgramObject);
        miniProgramMsg.title = title;
        miniProgramMsg.description = title;
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.solriria);
        miniProgramMsg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = miniProgramMsg;
        req.scene = 0;

        mWxApi.sendReq(req);
    }

    /**
     * 打开小程序
     */
    public void openWxApp(String path) {
        openWxApp(WX_USERNAME, path);
    }

    public void openWxDriver(String path) {
        openWxApp(WX_DRIVER_USERNAME, path);
    }

    /**
     * Launches a mini program by user name; openWxApp(path) reaches it with the default name and
     * openWxDriver with the driver name.
     */
    public void openWxApp(String wxApp, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxApp;

        if (!TextUtils.isEmpty(path)) {
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起主页
        }

        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = 0;
        mWxApi.sendReq(req);
    }

    /**
     * 分享到微信 网页
     */
    public void shareWxWeb(String webUrl, String title, int imageViewId) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        // Here the message title is the app name and the caller's title becomes the description,
        // the reverse of the mini-program shares.
        boolean isCarOA = SolririaApplication.isCarOA();
        if (isCarOA) {
            msg.title = mContext.getResources().getString(R.string.app_name_caroa);
        } else {
            msg.title = mContext.getResources().getString(R.string.app_name);
        }
        msg.description = title;
        // imageViewId must name a decodable bitmap resource; otherwise decodeResource returns null
        // and createScaledBitmap throws. The image is squashed to 150 by 150 whatever its aspect
        // ratio.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), imageViewId);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        mWxApi.sendReq(req);
    }

    /**
     * 以小程序形式分享车辆位置
     */
    public void shareVehicleLocation(OpenShare openShare, String title) {
        String path = openShare.getPath();
        String token=openShare.getShareToken();
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.userName = WX_USERNAME;

        // Only the exact path pages/maps/range switches the card to the admin mini program; any
        // other path keeps the default.
        if("pages/maps/range".equals(path)){
            miniProgramObject.userName = WX_ADMIN_USERNAME;
        }

        // Appends the token as a query string, e.g. path pages/maps/range with token ab gives
        // pages/maps/range?shareToken=ab; a null token is written as the text null.
        miniProgramObject.path = path+"?shareToken="+token;
        miniProgramObject.webpageUrl = mContext.getString(R.string.text_home_footer_1_v);
        // 正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = 0;
        WXMediaMessage miniProgramMsg = new WXMediaMessage(miniProgramObject);
        miniProgramMsg.title = title;
        miniProgramMsg.description = miniProgramMsg.title;
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_mini);
        miniProgramMsg.setThumbImage(bitmap);

        // 构建一个Req，设置分享小程序的参数
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = miniProgramMsg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用api接口发送数据到微信
        mWxApi.sendReq(req);
    }

    /**
     * transaction 唯一值
     */
    private String buildTransaction(final String type) {
        // Joins the type and the current time in milliseconds, e.g. webpage and 1234 give
        // webpage1234; a null type yields the bare number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                (type + System.currentTimeMillis());
    }

}
