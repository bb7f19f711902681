/*
 * Holds process-wide settings that Metrics.initialize writes and request building reads. It also
 * defines the parameter names and fixed values used in query strings, and the MD5 helper that
 * derives the visitor guid from the device id.
 */
package com.landeto.gdtraffic2;

import java.net.CookieManager;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Util {
    static public String appName = "";
    static public String mDeviceID = "";
    static public String visitorGuid = "";
    static public String udsAppName = "";

    static {
        // Runs once, when Util is first loaded, and installs a CookieManager as the JVM-wide
        // default CookieHandler, replacing any handler set before.
        CookieManager cookieManager = new CookieManager();
        java.net.CookieHandler.setDefault(cookieManager);
    }

    enum Traffic2MethodType {

        START_SESSION("image.aspx"),
        PERF_EVENT("b.aspx"),
        PAGE_EVENTS("pageEvents.aspx");

        private final String text;
        Traffic2MethodType(String s) { this.text = s; }

        @Override
        public String toString() {
            return text;
        }
    }

    enum ParameterValues {
        LOAD("gtm.load"),
        ROOT("/");

        private final String text;
        ParameterValues(String s) { this.text = s; }

        @Override
        public String toString() {
            return text;
        }
    }
    
    enum ParameterNames {
        CORRID("corrid"),
        CVG("cvg"),
        EVENT("event"),
        EVENT_ID("e_id"),
        EVENTTYPE("eventtype"),
        EVENT_TYPE("event_type"),
        PAGE("page"),
        SHOPPERID("shopperId"),
        SITENAME("sitename"),
        USRIN("usrin");

        private final String text;
        ParameterNames(String s) { this.text = s; }

        @Override
        public String toString() {
            return text;
        }
    }
    
    /**
     * Returns the MD5 of the string's bytes in the platform default charset as lowercase hex in
     * 8-4-4-4-12 groups, or the empty initial value if MD5 is unavailable. toHash must be
     * non-null.
     */
    public static String generateMd5(String toHash) {
        String returnString = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(toHash.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0-255 before formatting, e.g. byte
                // -1 becomes "ff" rather than a sign-extended value.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pad each byte to two hex digits
                if (h.length() == 1)
                {
                    hexString.append('0');
                }
                hexString.append(h);
            }
            // Format the hex string like a UUID
            if(hexString.length() > 20) {
                // Dashes go in from the highest position down so earlier insertions do not shift
                // later ones; the 32 hex digits of an MD5 digest become 36 characters.
                hexString.insert(20, "-");
                hexString.insert(16, "-");
                hexString.insert(12, "-");
                hexString.insert(8, "-");
            }
            returnString = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }
        return returnString;
    }
}
