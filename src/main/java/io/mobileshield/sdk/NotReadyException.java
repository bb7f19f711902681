package io.mobileshield.sdk;

import java.io.IOException;

/**
 * A protected request was given up because no token came within the wait time. An IOException,
 * so OkHttp fails the call instead of crashing its thread.
 */
public class NotReadyException extends IOException {

    public NotReadyException() {
        super("MobileShield is not ready");
    }
}
