/*
 * Unchecked, package-private error that NetworkConnectionReceiver throws when no provider has been
 * set.
 */
package com.landeto.gx.go.networking;

class NetworkingRuntimeException extends RuntimeException {
    public NetworkingRuntimeException(String message) {
        super(message);
    }
}
