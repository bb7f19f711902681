/*
 * Whitespace-only strings count as non-empty; only null or length zero give true.
 */
package com.landeto.gdm.shared.util;

public class GdmStringUtil {

    public static boolean isNullOrEmpty(final String string) {
        boolean result = true;
        if ( (string != null) && (string.length() > 0) ) {
            result = false;
        }

        return result;
    }

}
