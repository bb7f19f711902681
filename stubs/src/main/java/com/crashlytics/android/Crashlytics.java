// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android:crashlytics, no longer served): reports nothing.
package com.crashlytics.android;

public class Crashlytics {

    public static void logException(Throwable throwable) {
    }

    public static void setString(String key, String value) {
    }
}
