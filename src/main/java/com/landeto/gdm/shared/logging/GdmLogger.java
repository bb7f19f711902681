/*
 * Logging contract with named levels. Each level has a message-only form and a form that also
 * takes a Throwable, and implementations decide where both go.
 */
package com.landeto.gdm.shared.logging;

/**
 * Logger that supports multiple logging levels.
 * 
 */
public interface GdmLogger {

    void verbose(String message);

    void debug(String message);

    void warn(String message);

    void error(String message);

    void info(String message);

    void verbose(String message, Throwable throwable);

    void debug(String message, Throwable throwable);

    void warn(String message, Throwable throwable);

    void error(String message, Throwable throwable);

    void info(String message, Throwable throwable);

}
