// Stand-in for the carrier one-tap sign-in SDK class com.mobile.auth.gatewayauth.PhoneNumberAuthHelper,
// written from this app's callers (activity/LoginActivity).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Carrier one-tap sign-in. The carrier knows the phone by its SIM's number; here that is
 * TelephonyManager's line 1 number. A phone with one gets a token that names it (the number in
 * Base64, which the server stand-in's user.regAndLogin reads back as the carrier's service would);
 * a phone without one fails through TokenResultListener.onTokenFailed.
 */
public class PhoneNumberAuthHelper {
    /**
     * Failure code for "this phone cannot sign in through its carrier". The app treats any code
     * other than 600000 (token) and 600024 (retry) as a failure.
     */
    private static final String CODE_UNSUPPORTED = "600099";
    private static final String MSG_UNSUPPORTED = "本机不支持一键登录";
    /** The code of a token the user confirmed. */
    private static final String CODE_TOKEN = "600000";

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
     * Asks for a sign-in token. The answer comes later on the main thread: the SIM's number as a
     * token, or a failure when the phone has no number.
     */
    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        String number = context.getSystemService(TelephonyManager.class).getLine1Number();
        final boolean signedIn = !TextUtils.isEmpty(number);
        String ret;
        try {
            ret = (signedIn ? new JSONObject().put("code", CODE_TOKEN).put("token",
                    Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                    : new JSONObject().put("code", CODE_UNSUPPORTED).put("msg", MSG_UNSUPPORTED)).toString();
        } catch (JSONException e) {
            ret = "{}";
        }
        final String result = ret;
        mHandler.post(() -> {
            if (signedIn) {
                listener.onTokenSuccess(result);
            } else {
                listener.onTokenFailed(result);
            }
        });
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
