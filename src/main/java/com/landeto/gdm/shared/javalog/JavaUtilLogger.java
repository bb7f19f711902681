/*
 * Implements GdmLogger by writing each message twice: once to Android's Log, tagged with the
 * wrapped java.util Logger's name, and once to that Logger at the matching custom level from
 * JavaUtilLogging. Those levels are null until JavaUtilLogging.initCustomLoggingLevels runs, and
 * JavaUtilLoggerFactory.init calls it before configuring logging.
 */
package com.landeto.gdm.shared.javalog;

import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.logging.Logger;

public class JavaUtilLogger implements GdmLogger {

    /**
     * Name the factory created this logger under; only toString uses it, while the Android tag
     * comes from logger.getName().
     */
    private final String loggerName;
    private final Logger logger;

    public JavaUtilLogger(String loggerName, Logger logger) {
        this.loggerName = loggerName;
        this.logger = logger;
    }

    @Override
    public String toString() {
        return "GdmLogger (java.util):" + loggerName;
    }

    @Override
    public void verbose(String message) {
        android.util.Log.v(logger.getName(), message);
        // Whether this record is published depends on the java.util Logger's own configured level
        // and handlers.
        logger.log(JavaUtilLogging.VERBOSE, message);
    }

    @Override
    public void debug(String message) {
        android.util.Log.d(logger.getName(), message);
        logger.log(JavaUtilLogging.DEBUG, message);
    }

    @Override
    public void warn(String message) {
        android.util.Log.w(logger.getName(), message);
        logger.log(JavaUtilLogging.WARN, message);
    }

    @Override
    public void error(String message) {
        android.util.Log.e(logger.getName(), message);
        logger.log(JavaUtilLogging.ERROR, message);
    }

    @Override
    public void info(String message) {
        android.util.Log.i(logger.getName(), message);
        logger.log(JavaUtilLogging.INFO, message);
    }

    /**
     * In every throwable overload, only the java.util Logger receives the throwable; the Android
     * Log call gets the message alone, so logcat shows no stack trace.
     */
    @Override
    public void verbose(String message, Throwable throwable) {
        android.util.Log.v(logger.getName(), message);
        logger.log(JavaUtilLogging.VERBOSE, message, throwable);
    }

    @Override
    public void debug(String message, Throwable throwable) {
        android.util.Log.d(logger.getName(), message);
        logger.log(JavaUtilLogging.DEBUG, message, throwable);
    }

    @Override
    public void warn(String message, Throwable throwable) {
        android.util.Log.w(logger.getName(), message);
        logger.log(JavaUtilLogging.WARN, message, throwable);
    }

    @Override
    public void error(String message, Throwable throwable) {
        android.util.Log.e(logger.getName(), message);
        logger.log(JavaUtilLogging.ERROR, message, throwable);
    }

    @Override
    public void info(String message, Throwable throwable) {
        android.util.Log.i(logger.getName(), message);
        logger.log(JavaUtilLogging.INFO, message, throwable);
    }
}
