package com.dalvafen.http.api;

/**
 * Server API settings: the app bundles and teaching video addresses that the application fills
 * from its ODM configuration, the API host, and the path of every endpoint (one method each).
 */
public class VRCamOpenApi {

    /**
     * System property that names the API host, e.g. "http://127.0.0.1:8080".
     */
    private static final String HOST_PROPERTY = "vrcam.api.host";

    private static final String DEFAULT_HOST = "http://api.vrcam.example";
    private static final String DEFAULT_BETA_HOST = "http://beta-api.vrcam.example";

    public static String APP_BUNDLE;

    public static String REAL_APP_BUNDLE;

    public static String TEACHING_VIDEO_EN;

    public static String TEACHING_VIDEO_ZH;

    /**
     * True sends the calls to the beta host; the beta host also shows the cloud store to every
     * app.
     */
    public static boolean USE_BETA_HOST = false;

    /**
     * The API host, without a trailing slash: the {@link #HOST_PROPERTY} system property when it
     * is set, else the default (beta) host.
     */
    public static String getHostName() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            host = USE_BETA_HOST ? DEFAULT_BETA_HOST : DEFAULT_HOST;
        }
        host = host.trim();
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    /**
     * Advertisements of the app for one position of the app.
     */
    public static String getAdvertisement() {
        return "/user/getAdvertisementUrl";
    }

    /**
     * The display flags of an app bundle.
     */
    public static String getCustomApp() {
        return "/cloud/customApp";
    }
}
