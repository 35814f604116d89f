/*
 * Supplies OSS federation credentials by reading keyId, keySecret, token and expiration from the
 * JSON given at construction. The JSON is read again each time a token is requested.
 */
package com.solriria.admin.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从传入的JSON中读取 AccessKeyID AccessKeySecret,SecurityToken等访问密钥数据
 */
public class STSGetter extends OSSFederationCredentialProvider {
    private JSONObject ossAuthentication;

    public STSGetter(JSONObject ossAuthentication) {
        this.ossAuthentication = ossAuthentication;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // If any key is missing, the JSONException is printed and null is returned instead of a
        // token.
        OSSFederationToken token = null;
        try {
            token = new OSSFederationToken(ossAuthentication.getString("keyId"),
                    ossAuthentication.getString("keySecret"),
                    ossAuthentication.getString("token"),
                    ossAuthentication.getString("expiration"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }
}
