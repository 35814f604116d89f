// Stand-in for the carrier one-tap sign-in SDK interface com.mobile.auth.gatewayauth.TokenResultListener,
// written from this app's callers (activity/LoginActivity).
package com.mobile.auth.gatewayauth;

/**
 * Receives the outcome of a token request as a JSON string that TokenRet.fromJson reads.
 */
public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
