package com.dalvafen.http.api.nonce;

/**
 * Holds the two mixing strings of the app (one for the app bundle, one for the real bundle).
 * The application fills them from its ODM configuration at start.
 */
public class ConfusionManager {

    public static String JAPSS;

    public static String ESEE_CLOUD;
}
