/*
 * Reports the user log to Crashlytics as a non-fatal exception whose message is a shopper line
 * followed by the log text. It returns false if any step throws, including getUserLog on factories
 * that don't support a user log.
 */
package com.landeto.gdm.shared.logging;

import com.crashlytics.android.Crashlytics;

public class GdmSendLogs {

    public static boolean sendLogs(String shopper_id) {
        try {
            String prefix = "missing shopper_id\n";
            if (shopper_id != null && !shopper_id.isEmpty()) {
                prefix = "shopper_id: " + shopper_id + "\n";
            }
            Crashlytics.logException(new SendLogsException(prefix + GdmLog.getLoggerFactory().getUserLog()));
            return true;
        } catch (Exception ex) {
            GdmLog.getLogger(GdmSendLogs.class).error("exception sending logs: " + ex);
            ex.printStackTrace();
        }
        return false;
    }

    private static class SendLogsException extends RuntimeException {

        public SendLogsException(String msg) {
            super(msg);
            // An empty stack trace keeps the report down to the message alone.
            StackTraceElement[] stackTrace = new StackTraceElement[0];
            this.setStackTrace(stackTrace);
        }

    }

}
