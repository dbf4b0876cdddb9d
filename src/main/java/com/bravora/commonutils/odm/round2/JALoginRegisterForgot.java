package com.bravora.commonutils.odm.round2;

/**
 * The login, register and forgot-password section of the ODM configuration.
 */
public class JALoginRegisterForgot {

    private LoginBean Login;
    private RegisterBean Register;
    /**
     * Name of a mipmap shown as the logo above the titles of these screens; empty for none.
     */
    private String logoAtTitle;
    /**
     * True when the titles of these screens are drawn in the theme colour.
     */
    private boolean useThemeColorText;
    /**
     * True when the main buttons of these screens are round with a shadow.
     */
    private boolean roundButtonStyle;

    public LoginBean getLogin() {
        return Login;
    }

    public RegisterBean getRegister() {
        return Register;
    }

    public String getLogoAtTitle() {
        return logoAtTitle;
    }

    public boolean isUseThemeColorText() {
        return useThemeColorText;
    }

    public boolean isRoundButtonStyle() {
        return roundButtonStyle;
    }

    public static class LoginBean {
        /**
         * True when the app offers no account login and runs only in experience (local) mode.
         */
        private boolean forbiddenLoginMode;
        /**
         * Addresses of the privacy policy page per language; null when the configuration names
         * none.
         */
        private PrivacyPolicyBean privacyPolicy;

        public boolean isForbiddenLoginMode() {
            return forbiddenLoginMode;
        }

        public PrivacyPolicyBean getPrivacyPolicy() {
            return privacyPolicy;
        }
    }

    /**
     * Privacy policy page addresses: English, simplified Chinese and Hebrew; an empty one falls
     * back to the built-in address.
     */
    public static class PrivacyPolicyBean {
        private String en;
        private String zhhans;
        private String he;

        public String getEn() {
            return en;
        }

        public String getZhhans() {
            return zhhans;
        }

        public String getHe() {
            return he;
        }
    }

    public static class RegisterBean {
        /**
         * True when the "get the code again" link sits at the top right of the verify code
         * screen instead of in a row below the code field.
         */
        private boolean registerAtRightTop;

        public boolean isRegisterAtRightTop() {
            return registerAtRightTop;
        }
    }
}
