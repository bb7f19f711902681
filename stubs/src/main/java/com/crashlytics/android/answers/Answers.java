// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers, no longer served): records nothing.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logLogin(LoginEvent event) {
    }

    public void logCustom(CustomEvent event) {
    }
}
