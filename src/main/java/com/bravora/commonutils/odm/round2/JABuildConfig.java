package com.bravora.commonutils.odm.round2;

/**
 * The build section of the ODM configuration.
 */
public class JABuildConfig {

    private BuildConfigBean BuildConfig;

    public BuildConfigBean getBuildConfig() {
        return BuildConfig;
    }

    public static class BuildConfigBean {
        /**
         * The package the app is built as; push actions and permissions are named after it.
         */
        private String applicationId;

        public String getApplicationId() {
            return applicationId;
        }
    }
}
