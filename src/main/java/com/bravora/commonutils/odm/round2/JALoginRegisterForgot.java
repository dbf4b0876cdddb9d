package com.bravora.commonutils.odm.round2;

/**
 * The login, register and forgot-password section of the ODM configuration.
 */
public class JALoginRegisterForgot {

    private LoginBean Login;

    public LoginBean getLogin() {
        return Login;
    }

    public static class LoginBean {
        /**
         * True when the app offers no account login and runs only in experience (local) mode.
         */
        private boolean forbiddenLoginMode;

        public boolean isForbiddenLoginMode() {
            return forbiddenLoginMode;
        }
    }
}
