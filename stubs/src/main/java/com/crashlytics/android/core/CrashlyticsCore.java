// Stand-in for Fabric Crashlytics' core kit (com.crashlytics.sdk.android:crashlytics-core, no longer served): reports nothing.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    private static final CrashlyticsCore instance = new CrashlyticsCore();

    public static CrashlyticsCore getInstance() {
        return instance;
    }

    public void log(String message) {
    }

    public void logException(Throwable throwable) {
    }
}
