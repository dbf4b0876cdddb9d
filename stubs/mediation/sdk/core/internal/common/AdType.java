/*
 * Stand-in for the mediation SDK core (mediation.sdk, not served): the called members only.
 */
package mediation.sdk.core.internal.common;

public enum AdType {
    SPLASH, REWARD, INTERSTITIAL, NATIVE
}
