package io.mobileshield.sdk;

/**
 * Readiness of the shield's tokens (see app.readiness.ReadinessAdapter).
 */
public interface MobileShieldReadinessListener {

    void onInitialisationInProgress();

    void onReady();

    /** reason: 1 paused, 2 network down, 3 server not answering. */
    void onUnreachableServer(int reason);
}
