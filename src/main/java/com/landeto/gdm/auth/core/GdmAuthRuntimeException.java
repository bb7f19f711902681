/*
 * Unchecked exception for auth failures, optionally wrapping the error that caused it.
 */
package com.landeto.gdm.auth.core;

public class GdmAuthRuntimeException extends RuntimeException {

    public GdmAuthRuntimeException(String message) {
        super(message);
    }

    public GdmAuthRuntimeException(String message, Throwable error) {
        super(message, error);
    }
}
