/*
 * Unchecked exception the UX core widgets throw for invalid configuration, optionally wrapping the
 * underlying cause.
 */
package com.landeto.gdm.uxcore;

/**
 * Generic GDM UX Core runtime exception.
 */
public class GdmUXCoreRuntimeException extends RuntimeException
{
    public GdmUXCoreRuntimeException(String detailMessage)
    {
        super(detailMessage);
    }

    public GdmUXCoreRuntimeException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }
}
