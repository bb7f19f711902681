/*
 * Checked exception thrown by getUserLog when a user log can't be read or isn't supported.
 */
package com.landeto.gdm.shared.logging;

/**
 * Exception for when logging goes wrong.
 * 
 */
@SuppressWarnings("serial")
public class GdmLogException extends Exception {

    public GdmLogException(String detailMessage) {
        super(detailMessage);
    }

    public GdmLogException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
