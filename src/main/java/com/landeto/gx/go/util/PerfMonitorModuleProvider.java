/*
 * Contract for recording timing marks and for ending a run with a final mark.
 */
package com.landeto.gx.go.util;

public interface PerfMonitorModuleProvider {

    public void addTrackingEvent(String eventName, String timestamp);

    public void stopTracking(String eventName, String timestamp);

}
