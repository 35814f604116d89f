// Stand-in for the carrier one-tap sign-in SDK class com.mobile.auth.gatewayauth.PhoneNumberAuthHelper,
// written from this app's callers (activity/LoginActivity).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carrier one-tap sign-in. Nothing here can reach a carrier, so this answers as a phone without
 * one-tap sign-in: every token request fails through TokenResultListener.onTokenFailed.
 */
public class PhoneNumberAuthHelper {
    /**
     * Failure code for "this phone cannot sign in through its carrier". The app treats any code
     * other than 600000 (token) and 600024 (retry) as a failure.
     */
    private static final String CODE_UNSUPPORTED = "600099";
    private static final String MSG_UNSUPPORTED = "本机不支持一键登录";

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Reporter mReporter = new Reporter();
    private TokenResultListener mListener;
    private String mSdkInfo;
    private AuthUIConfig mUIConfig;

    private PhoneNumberAuthHelper() {
    }

    /**
     * One shared helper; the listener of the latest call receives the results.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public Reporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    /**
     * @return the carrier of the SIM ("CMCC", "CUCC", "CTCC"); empty when there is none to sign in with
     */
    public String getCurrentCarrierName() {
        return "";
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    /**
     * Asks for a sign-in token. The answer comes later on the main thread; here it is always a failure.
     */
    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        String ret;
        try {
            ret = new JSONObject().put("code", CODE_UNSUPPORTED).put("msg", MSG_UNSUPPORTED).toString();
        } catch (JSONException e) {
            ret = "{}";
        }
        final String failed = ret;
        mHandler.post(() -> listener.onTokenFailed(failed));
    }

    /**
     * No sign-in page is shown, so there is no loading state to hide.
     */
    public void hideLoginLoading() {
    }

    /**
     * No sign-in page is shown, so there is nothing to close.
     */
    public void quitLoginPage() {
    }

    /**
     * Logging switch of the SDK.
     */
    public static class Reporter {
        private boolean mLoggerEnable;

        public void setLoggerEnable(boolean enable) {
            mLoggerEnable = enable;
        }
    }
}
