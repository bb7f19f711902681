/*
 * Unchecked exception used across the shared code, carrying a message and optionally the cause
 * that triggered it.
 */
package com.landeto.gdm.shared.core;

/**
 * Runtime exception thrown for unexpected circumstances.
 */
public class GdmSharedRuntimeException extends RuntimeException {

    public GdmSharedRuntimeException(String s) {
        super(s);
    }

    public GdmSharedRuntimeException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
