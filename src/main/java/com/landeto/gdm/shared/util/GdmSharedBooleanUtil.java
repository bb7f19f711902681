package com.landeto.gdm.shared.util;

/**
 * Uses OR-ish logic to determine whether or not an object has a truthy value,
 * based upon a set of known terms that evaluate to false.
 * The object to check must evaluate to a non-empty String
 * and must not match common "false" terms in order to evaluate to true.
 */
public abstract class GdmSharedBooleanUtil {

    /**
     * Null, "", "0", and "false" or "no" in any case give false. Anything else is true, including
     * " no", "0.0" and "off".
     */
    public static boolean truthy(Object o) {
        boolean t = false;

        if (o != null) {
            String s = o.toString();

            if (!(s.equalsIgnoreCase("false") ||
                    s.equalsIgnoreCase("no") ||
                    s.equals("0") ||
                    s.equals(""))) {
                t = true;
            }
        }

        return t;
    }
}
