package com.landeto.gdm.shared.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates for the networking and cloud services code.
 */
public class GdmSharedDateUtil {

    /** ISO 8601 with and without milliseconds, then the HTTP Date header's form. */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "EEE, dd MMM yyyy HH:mm:ss zzz"};

    public static Date now() {
        return new Date();
    }

    public static Date parse8601(String date) throws ParseException {
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new ParseException("Unparseable date: " + date, 0);
    }

    public static String toUtcZulu8601String(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
