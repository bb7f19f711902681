/*
 * Holds the SDK version constants. getVersionToken joins PREFIX and VERSION into "a-1.4.0", which
 * ChallengeSession sends under the header x-kpsdk-v on each challenge load. nullToEmpty turns null
 * into "" for log text.
 */
package app.match;

public abstract class SdkInfo {

    public static final String VERSION = "1.4.0";

    public static final String PREFIX = "a-";

    public static String getVersionToken() { return PREFIX+VERSION; }

    public static final String HEADER_NAME = "x-kpsdk-v";

    public static String getHeaderName() { return HEADER_NAME; }

    public static String nullToEmpty(final String data) {
        return data == null ? "" : data;
    }
    public static String getVersion() {
        return VERSION;
    }
}
