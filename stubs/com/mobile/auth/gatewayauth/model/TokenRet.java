// Stand-in for the carrier one-tap sign-in SDK class com.mobile.auth.gatewayauth.model.TokenRet, written
// from this app's callers (activity/LoginActivity).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of a token request, read from the JSON string handed to TokenResultListener.
 */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    /**
     * Reads "code", "msg" and "token". Text that is not a JSON object gives an empty result.
     */
    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        if (json == null) {
            return ret;
        }
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code", null);
            ret.msg = object.optString("msg", null);
            ret.token = object.optString("token", null);
        } catch (JSONException e) {
            // not JSON: nothing to read
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
