package com.landeto.gdm.networking.core;

/**
 * Unchecked, so callers need not declare it; used for setup errors such as a missing init or an
 * unknown environment id.
 */
public class GdmNetworkingRuntimeException extends RuntimeException {

    /**
     * Construct the exception with this message.
     *
     * @param message
     */
    public GdmNetworkingRuntimeException(String message) {
        super(message);
    }

    /**
     * Construct the exception with this message and an exception 
     * causing throwable.
     *
     * @param message
     * @param throwable
     */

    public GdmNetworkingRuntimeException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
