/*
 * Immutable record of one shield log event: the constructor fixes time, level, numeric code and
 * free text, the getters hand them to a LoggerHandler, and toLogString joins them into one
 * readable line.
 */
package io.mobileshield.sdk.logger;

import app.log.LogClock;

/**
 * One line of the shield's log: when, at which level, which code (app.log.ErrorCode) and what.
 */
public class LogEvent {

    private final long timestamp;
    private final int logLevel;
    private final long logCode;
    private final String extraMessage;

    public LogEvent(long timestamp, int logLevel, long logCode, String extraMessage) {
        this.timestamp = timestamp;
        this.logLevel = logLevel;
        this.logCode = logCode;
        this.extraMessage = extraMessage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public long getLogCode() {
        return logCode;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public String toLogString() {
        // The line reads formatted time, the level in brackets, the code, a colon and the message;
        // a null extraMessage prints as "null".
        return LogClock.format(timestamp) + " [" + logLevel + "] " + logCode + ": " + extraMessage;
    }
}
