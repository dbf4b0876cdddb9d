/*
 * Stand-in for the mediation SDK core (mediation.sdk, not served): the called members only.
 */
package mediation.sdk.core.internal.net.request;

public interface HttpCallback {
    /**
     * @param code the HTTP status, -1 when the request could not be made
     */
    void onResponse(int code, String content);
}
