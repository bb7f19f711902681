// Stand-in for Fabric Answers' LoginEvent (com.crashlytics.sdk.android:answers, no longer served).
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public class LoginEvent {

    String method;
    boolean success;
    final Map<String, String> attributes = new HashMap<>();

    public LoginEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public LoginEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
