/*
 * Unchecked exception thrown when a request lacks a valid token, a shopper ID or another required
 * value.
 */
package com.landeto.gdm.gdnetworking.core;

public class GdmGdNetworkingRuntimeException extends RuntimeException {

    public GdmGdNetworkingRuntimeException(String message) {
        super(message);
    }

    public GdmGdNetworkingRuntimeException(String message, Throwable exception) {
        super(message, exception);
    }
}
