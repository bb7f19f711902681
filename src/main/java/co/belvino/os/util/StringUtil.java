package co.belvino.os.util;

/**
 * String tests for attribute values.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    /** "true" in any case; anything else, null included, is false. */
    public static boolean isStringValueTrue(String s) {
        return "true".equalsIgnoreCase(s);
    }
}
