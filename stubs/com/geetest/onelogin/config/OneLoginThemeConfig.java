// Stand-in for Geetest OneLogin (com.geetest.android:onelogin, not served): com.geetest.onelogin.config.OneLoginThemeConfig.
// The sign-in page it styles is never shown here (see OneLoginHelper), so the builder keeps no values.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/** The look of the one-tap sign-in page. */
public final class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static final class Builder {

        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webTitle,
                                          int webColor, int webSize, int height) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String image, int width, int height, boolean hidden, int offsetX, int offsetY) {
            return this;
        }

        public Builder setWebNavReturnImgView(String image, int width, int height, int offsetX, boolean hidden, int offsetY) {
            return this;
        }

        public Builder setLogoImgView(String image, int width, int height, boolean hidden, int offsetY, int offsetBottomY,
                                      int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setNumberViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String image, String uncheckedImage, int width, int height, int offsetY,
                                       int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean centered) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean add) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean defaultChecked, int width, int height,
                                          int offsetX, int offsetY) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String... texts) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY,
                                     int offsetX) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
