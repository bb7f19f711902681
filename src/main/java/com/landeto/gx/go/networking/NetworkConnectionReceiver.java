/*
 * Static holder for the NetworkConnectionProvider used across the app: init stores it, and
 * getInstance throws NetworkingRuntimeException until init has been called with a non-null
 * provider.
 */
package com.landeto.gx.go.networking;

public class NetworkConnectionReceiver {
    private static NetworkConnectionProvider provider;

    public static void init(NetworkConnectionProvider instance) {
        provider = instance;
    }

    public static NetworkConnectionProvider getInstance() {
        if (provider == null) {
            throw new NetworkingRuntimeException("init method must be called from Application");
        }

        return provider;
    }
}
