package com.landeto.gdm.shared.util;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

import java.text.NumberFormat;
import java.util.Locale;

public class GdmNumberUtil {

    /**
     * Uses the device locale at call time, so 1234567 may come out as "1,234,567" or "1.234.567".
     */
    public static String formatLongForDefaultLocale(final long input) {
        return formatLongForLocale(input, Locale.getDefault());
    }

    public static String formatDoubleForDefaultLocale(final double input) {
        return formatDoubleForLocale(input, Locale.getDefault());
    }

    /**
     * Formats a long input for a particular locale (comes back as a string)
     */
    public static String formatLongForLocale(final long input, final Locale locale) {
        // A null locale fails here with the project's exception rather than inside NumberFormat.
        if (locale == null) {
            throw new GdmSharedRuntimeException("missing locale !");
        }

        NumberFormat formatter = NumberFormat.getNumberInstance(locale);
        return formatter.format(input);
    }

    /**
     * Formats a double input for a particular locale (comes back as a string)
     */
    public static String formatDoubleForLocale(final double input, final Locale locale) {
        if (locale == null) {
            throw new GdmSharedRuntimeException("missing locale !");
        }

        // A number instance keeps at most three fraction digits, so 1.23456 formats as "1.235" in
        // en-US.
        NumberFormat formatter = NumberFormat.getNumberInstance(locale);
        return formatter.format(input);
    }
}
