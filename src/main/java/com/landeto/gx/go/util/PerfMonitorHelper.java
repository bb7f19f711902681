/*
 * Collects named timing marks as milliseconds since the first mark. When tracking stops, it writes
 * them as one Metrics event and resets for the next run.
 */
package com.landeto.gx.go.util;

import com.landeto.gdtraffic2.Metrics;

import java.util.Date;
import java.util.HashMap;

public class PerfMonitorHelper implements PerfMonitorModuleProvider {

  private final String TAG = "util.PerfMonitor";
  protected final String EVENT_ID = "gx.go.android.perfmonitor";
  protected Date eventStartTime;
  protected HashMap<String, String> trackedEvents;

  public Metrics metrics = Metrics.getInstance();

  public void addEvent(String eventName, String timestamp) {
    // Goes through PerfMonitorReceiver, so init must have run or this throws, and the mark lands
    // in the registered provider.
    PerfMonitorReceiver.getInstance().addTrackingEvent(eventName, timestamp);
  }

  @Override
  public void addTrackingEvent(String eventName, String timestamp) {
    if (trackedEvents == null) {
      trackedEvents = new HashMap<String, String>();
    }

    if (eventStartTime == null) {
      // The first timestamp of a run becomes the start, so marks at 1000 and 1250 are stored as 0
      // and 250; a repeated name overwrites its earlier value.
      eventStartTime = new Date(Long.parseLong(timestamp));
    }

    Date eventTime = new Date(Long.parseLong(timestamp));
    long elapsedTime = eventTime.getTime() - eventStartTime.getTime();
    String elapsedTimeString = Long.toString(elapsedTime);
    trackedEvents.put(eventName, elapsedTimeString);
  }

  @Override
  public void stopTracking(String eventName, String timestamp) {
    // With no earlier mark nothing is written; clearing both fields afterwards starts a fresh run.
    if (trackedEvents != null) {
      Date eventTime = new Date(Long.parseLong(timestamp));
      long elapsedTime = eventTime.getTime() - eventStartTime.getTime();
      String elapsedTimeString = Long.toString(elapsedTime);
      trackedEvents.put(eventName, elapsedTimeString);

      Date now = new Date();
      metrics.writeEvent(EVENT_ID, Long.toString(now.getTime()), trackedEvents);

      trackedEvents = null;
      eventStartTime = null;
    }
  }


}
