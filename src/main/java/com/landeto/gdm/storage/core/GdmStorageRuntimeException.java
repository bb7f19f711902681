package com.landeto.gdm.storage.core;

/**
 * Custom Exception that is used in our abstract storage classes
 */
public class GdmStorageRuntimeException extends RuntimeException {
    /**
     * Unchecked, so storage code can throw it without changing method signatures.
     */
    public GdmStorageRuntimeException (String message) {
        super(message);
    }

    public GdmStorageRuntimeException (String message, Throwable throwable) {
        super(message, throwable);
    }
}
