/*
 * Exposes a React Native module named "ApptentiveModule" whose sendEvent passes an event name from
 * JavaScript to Apptentive.engage on the current activity. The work is done in the static
 * sendNativeEvent, which takes the activity as an argument and so needs no module instance.
 */
package com.landeto.gx.go.modules;

import android.app.Activity;

import com.apptentive.android.sdk.Apptentive;
import com.crashlytics.android.Crashlytics;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gx.go.R;

public class ApptentiveModule extends BaseGoModule {

    protected static final String MODULE_NAME = "ApptentiveModule";

    public ApptentiveModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void sendEvent(String apptentiveEvent) {
        Activity activity = getActivity();
        ApptentiveModule.sendNativeEvent(activity, apptentiveEvent);
    }

    public static void sendNativeEvent(Activity activity, String apptentiveEvent) {
        // Engages only when an activity exists and the apptentive_signature_key string resource is
        // non-empty. Otherwise it sets the Crashlytics key "activity" to "not available", even
        // when the real cause was the empty key.
        if (activity != null && !activity.getString(R.string.apptentive_signature_key).equals("")) {
            Apptentive.engage(activity, apptentiveEvent);
        } else {
            Crashlytics.setString("activity", "not available");
        }
    }

}
