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

    public static Date now() {
        return new Date();
    }

    /**
     * Parses an ISO 8601 date-time with a zone, with or without milliseconds.
     */
    public static Date parse8601(String date) throws ParseException {
        String pattern = date.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" : "yyyy-MM-dd'T'HH:mm:ssXXX";
        return new SimpleDateFormat(pattern, Locale.US).parse(date);
    }

    public static String toUtcZulu8601String(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
