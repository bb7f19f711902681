/*
 * Builds each entry in a StringBuilder from four parts: the record's millis through a fixed
 * Locale.US pattern in the default time zone, the level name, the logger name, and the message
 * after formatMessage fills in its parameters.
 */
package com.landeto.gdm.shared.javalog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line per record for the user log file: time, level, logger, message, then any stack trace.
 */
public class GdmFormatter extends Formatter {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public String format(LogRecord record) {
        StringBuilder sb = new StringBuilder();
        sb.append(dateFormat.format(new Date(record.getMillis()))).append(' ')
                .append(record.getLevel().getName()).append(' ')
                .append(record.getLoggerName()).append(": ")
                .append(formatMessage(record)).append('\n');
        // The stack trace is printed into a StringWriter and appended after the newline, so it
        // starts on its own lines.
        if (record.getThrown() != null) {
            StringWriter sw = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(sw));
            sb.append(sw);
        }
        return sb.toString();
    }
}
