/*
 * Forwards performance timing marks from JavaScript, under the name PerfMonitor, to the shared
 * PerfMonitorReceiver. Both calls pass an event name and a time string through unchanged, either
 * adding a mark or stopping tracking for that name.
 */
package com.landeto.gx.go.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.landeto.gx.go.util.PerfMonitorReceiver;

public class PerfMonitorModule extends BaseGoModule {

    public PerfMonitorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PerfMonitor";
    }

    @ReactMethod
    public void addTrackingEvent(String eventName, String eventTime) {
        PerfMonitorReceiver.getInstance().addTrackingEvent(eventName, eventTime);
    }

    @ReactMethod
    public void stopTracking(String eventName, String eventTime) {
        PerfMonitorReceiver.getInstance().stopTracking(eventName, eventTime);
    }
}
