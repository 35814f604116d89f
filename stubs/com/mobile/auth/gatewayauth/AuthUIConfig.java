// Stand-in for the carrier one-tap sign-in SDK class com.mobile.auth.gatewayauth.AuthUIConfig, written
// from this app's callers (activity/LoginActivity).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Looks of the sign-in page. No page is shown here, so the values are only kept.
 */
public class AuthUIConfig {
    private boolean logoHidden;
    private String sloganText;
    private String logBtnText;
    private String switchAccText;
    private boolean statusBarHidden;
    private Drawable logoImgDrawable;
    private ImageView.ScaleType logoScaleType;

    private AuthUIConfig() {
    }

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setSwitchAccText(String text) {
            config.switchAccText = text;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            config.statusBarHidden = hidden;
            return this;
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            config.logoImgDrawable = drawable;
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType scaleType) {
            config.logoScaleType = scaleType;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
