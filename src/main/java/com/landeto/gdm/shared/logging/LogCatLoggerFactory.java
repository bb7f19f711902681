/*
 * Supplies GdmLoggers that write straight to Android logcat, tagged with the requesting class's
 * full name. init needs no setup and always returns true. There is no user log, so
 * isUserLogSupported returns false and getUserLog always throws.
 */
package com.landeto.gdm.shared.logging;

import android.util.Log;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

/**
 * Log Factory that provides Default LogCat loggers.
 * 
 * 
 */
public class LogCatLoggerFactory implements GdmLoggerFactory {

    @Override
    public GdmLogger getLogger(Class klass) {
        if (klass == null)
            throw new GdmSharedRuntimeException("Class cannot be null in getLogger");

        String loggerName = klass.getName();
        // Builds a new logger on every call, whereas JavaUtilLoggerFactory caches its loggers by
        // class name; the logger holds only its tag.
        return new LogCatLogger(loggerName);
    }

    @Override
    public boolean init() {
        return true;
    }

    @Override
    public boolean isUserLogSupported() {
        return false;
    }

    @Override
    public String getUserLog() throws GdmLogException {
        // GdmSendLogs catches this exception and returns false.
        throw new GdmLogException("Not yet supported");
    }

    /**
     * Non-static inner class. Each method maps one level onto the Log call of the same initial, so
     * warn goes to Log.w and verbose to Log.v.
     */
    private class LogCatLogger implements GdmLogger {

        private final String tag;

        public LogCatLogger(String loggerName) {
            tag = loggerName;
        }

        @Override
        public void verbose(String message) {
            Log.v(tag, message);
        }

        @Override
        public void debug(String message) {
            Log.d(tag, message);
        }

        @Override
        public void warn(String message) {
            Log.w(tag, message);
        }

        @Override
        public void error(String message) {
            Log.e(tag, message);
        }

        @Override
        public void info(String message) {
            Log.i(tag, message);
        }

        /**
         * Unlike JavaUtilLogger, these overloads pass the throwable to logcat, so its stack trace
         * is printed.
         */
        @Override
        public void verbose(String message, Throwable throwable) {
            Log.v(tag, message, throwable);
        }

        @Override
        public void debug(String message, Throwable throwable) {
            Log.d(tag, message, throwable);
        }

        @Override
        public void warn(String message, Throwable throwable) {
            Log.w(tag, message, throwable);
        }

        @Override
        public void error(String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        @Override
        public void info(String message, Throwable throwable) {
            Log.i(tag, message, throwable);
        }
    }
}
