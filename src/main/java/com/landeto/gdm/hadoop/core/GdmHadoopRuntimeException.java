/*
 * Unchecked exception that the event and request classes throw when a constructor argument fails
 * validation.
 */
package com.landeto.gdm.hadoop.core;

public class GdmHadoopRuntimeException extends RuntimeException {

    public GdmHadoopRuntimeException(String message) {
        super(message);
    }

    public GdmHadoopRuntimeException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
