package com.landeto.gx.go.modules;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.landeto.gdm.shared.logging.GdmLog;

public abstract class BaseGoModule extends ReactContextBaseJavaModule {

    public BaseGoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    protected Activity getActivity() {
        Activity currentActivity = getActivityOnlyForTestingPurposes();

        if (null == currentActivity) {
            // Only logged; callers handle the null activity themselves.
            GdmLog.getLogger(getClass()).error("The Context is not attached to an activity!");
        }

        return currentActivity;
    }

    // Protected so that tests can override it and supply their own activity.
    protected Activity getActivityOnlyForTestingPurposes() {
        return getReactApplicationContext().getCurrentActivity();
    }
}
