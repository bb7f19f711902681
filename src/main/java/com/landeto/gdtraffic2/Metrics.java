/*
 * Collects analytics events in a map keyed by event id and sends them through
 * Traffic2NetworkManager once a traffic session exists. Callers run one of the initialize
 * overloads, which build the shared instance, reset the session state and set up the network
 * caller and manager. After that, beginEvent and endEvent record a timed page request, and
 * writeEvent records a one-shot page event. Every send goes through flushEvents, which either
 * sends ready events or first requests a session. The TrafficEventCallback methods then move the
 * static session state forward or back and release or requeue events.
 */
package com.landeto.gdtraffic2;

import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.shared.logging.GdmLog;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Metrics implements TrafficEventCallback {
    /**
     * Random UUID made lazily by ensureSessionStarted and stamped into every event; it is per
     * instance, so each initialize call, which builds a new instance, starts without one.
     */
    String currentSessionId = null;

    private static Metrics sharedInstance;
    private static String appVersion;

    private Metrics() {}

    /**
     * Returns null until initialize has been called.
     */
    public static Metrics getInstance() {
        return Metrics.sharedInstance;
    }

    public static String getAppVersion(){
        return Metrics.appVersion;
    }

    private ConcurrentHashMap<String, MetricsEvent> events = new ConcurrentHashMap<>();

    public Map<String, MetricsEvent> getEvents() {
        return events;
    }

    /**
     * Replaces the shared instance rather than resetting it, so a reference taken from an earlier
     * getInstance keeps its own event map and session id. Setting sessionState to INITIAL here is
     * what lets the first flush request a session.
     */
    public static void initialize(String appName) {
        Metrics.sharedInstance = new Metrics();
        sessionState = SessionState.INITIAL;
        Util.appName = appName;
        Metrics.sharedInstance.events.clear();
        Traffic2NetworkCaller.initialize(GdmNetworkingApi.getInstance());
        Traffic2NetworkManager.initialize(Traffic2NetworkCaller.getInstance());
    }
    /**
     * Each longer overload calls the next shorter one first, so the four-argument form sets
     * everything the shorter ones set. The visitor guid is the MD5 of the device id, formatted by
     * Util.generateMd5.
     */
    public static void initialize(String appName,String mDeviceID) {
        Metrics.initialize(appName);
        Util.mDeviceID = mDeviceID;
        Util.visitorGuid = Util.generateMd5(mDeviceID);
    }
    public static void initialize(String appName,String mDeviceID,String applicationVersion) {
        Metrics.initialize(appName,mDeviceID);
        Metrics.appVersion = applicationVersion;
    }
    public static void initialize(String appName,String mDeviceID,String applicationVersion, String udsAppName) {
        Metrics.initialize(appName,mDeviceID,applicationVersion);
        Util.udsAppName = udsAppName;
    }

    public void beginEvent(String eventId, String eventName, String eventType, HashMap<String, String> properties){
        this.beginEvent(eventId, eventName, eventType, properties, null);
    }

    /**
     * Stores the event in Initial state, so it is not sent until endEvent marks it ready. A second
     * call with the same eventId replaces the stored event.
     */
    public void beginEvent(String eventId, String eventName, String eventType, HashMap<String, String> properties, String page){
        this.ensureSessionStarted();

        MetricsEvent event = new MetricsEvent(this.currentSessionId, MetricsEvent.EventType.PageRequest, eventId, eventName, eventType, properties);
        event.setPage(page);
        this.events.put(eventId, event);

    }

    /**
     * properties must be non-null, since putAll reads it; an unknown id is only logged.
     */
    public void endEvent(String eventId, HashMap<String, String> properties){
        MetricsEvent event = this.events.get(eventId);
        if (event == null){
            GdmLog.getLogger(getClass()).error(String.format("endEvent: invalid event Id: (%s)",  eventId));
        }
        else{
            event.setEndTimeStamp(new Date().getTime());
            event.getProperties().putAll(properties);
            // Duration in seconds from construction to now, e.g. start 1000 ms and end 3500 ms
            // gives 2500/1000.0, stored as "2.5".
            event.getProperties().put("time",Float.toString((event.getEndTimeStamp() - event.getTimeStamp())/1000.0f));
            this.events.put(eventId, event);
            // The state must change before flushEvents, because sendEvents only picks up
            // ReadyToBeSent events.
            event.setEventState(MetricsEvent.EventState.ReadyToBeSent);
            this.flushEvents();
        }
    }

    private void ensureSessionStarted(){
        if (this.currentSessionId == null ){
            this.currentSessionId = UUID.randomUUID().toString();
        }
    }

    public void writeEvent(String eventName, String eventType, HashMap<String, String> properties) {
        this.ensureSessionStarted();

        String eventId  = UUID.randomUUID().toString();
        MetricsEvent event = new MetricsEvent(this.currentSessionId, MetricsEvent.EventType.PageEvent, eventId, eventName, eventType, properties);
        event.setEventState(MetricsEvent.EventState.ReadyToBeSent);
        this.events.put(eventId, event);
        this.flushEvents();
    }

    /**
     * Marks each ready event Sending before handing it to the manager, so a later call does not
     * send it again while its request is outstanding. PageRequest events produce both a page call
     * and a perf call, and PageEvent events only a page call. Iterating the ConcurrentHashMap key
     * set stays valid while callbacks remove entries.
     */
    protected void sendEvents() throws IOException {
        for (String eventId : this.events.keySet()) {
            MetricsEvent event = this.events.get(eventId);
            if (event == null){
                GdmLog.getLogger(getClass()).error(String.format("sendEvent: invalid event: (%s)",  event + " event id:" + eventId));
                break;
            }
            if (event.getEventState() == MetricsEvent.EventState.ReadyToBeSent) {

                event.setEventState(MetricsEvent.EventState.Sending);
                switch(event.getServerEventType()) {
                    case PageRequest:
                        Traffic2NetworkManager.getInstance().pageEvent(event, this);
                        Traffic2NetworkManager.getInstance().perfEvent(event, this);
                        break;
                    case PageEvent:
                        Traffic2NetworkManager.getInstance().pageEvent(event, this);
                        break;
                }

            }
        }
    }

    /**
     * While the state is SESSION_REQUESTED nothing is sent: ready events stay in the map until the
     * START_SESSION success calls sendEvents. Moving to SESSION_REQUESTED before the request keeps
     * later flushes from asking for a second session.
     */
    private void flushEvents(){
        try {
            if (sessionState == SessionState.HAVE_SESSION) {
                this.sendEvents();
            } else if (sessionState == SessionState.INITIAL) {
                sessionState = SessionState.SESSION_REQUESTED;
                Traffic2NetworkManager.getInstance().beginTraffic2Session(this);
            } else if (sessionState == SessionState.UNINTIALIZED) {
                GdmLog.getLogger(getClass()).debug("The app should call Metrics.initialize first");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    enum SessionState {
        UNINTIALIZED,
        INITIAL,
        SESSION_REQUESTED,
        HAVE_SESSION
    }

    /**
     * Static and shared by all instances; initialize sets it to INITIAL, and onSuccess and
     * onFailure change it.
     */
    static SessionState sessionState = SessionState.UNINTIALIZED;

    /**
     * A START_SESSION success sends every event that became ready while waiting. A PAGE_EVENTS
     * success removes that event from the map, and a PERF_EVENT success changes nothing.
     */
    @Override
    public void onSuccess(Traffic2NetworkCaller.Traffic2MethodType traffic2MethodType, MetricsEvent event) {
        switch (traffic2MethodType) {
            case START_SESSION:
                sessionState = SessionState.HAVE_SESSION;
                try {
                    this.sendEvents();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case PAGE_EVENTS:
                this.events.remove(event.getEventId());
            default:
                break;
        }
    }

    @Override
    public void onFailure(String error) {
        GdmLog.getLogger(getClass()).error("Error!");
        if (sessionState == SessionState.SESSION_REQUESTED) {
            sessionState = SessionState.INITIAL;
        }
        for (MetricsEvent event : this.events.values()) {
            if (event.getEventState() == MetricsEvent.EventState.Sending) {
                event.setEventState(MetricsEvent.EventState.ReadyToBeSent);
            }
        }
    }



}
