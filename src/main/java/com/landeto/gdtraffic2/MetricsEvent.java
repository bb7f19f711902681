/*
 * Holds one analytics event: its ids, names, caller properties, start and end times, and a send
 * state. Metrics moves that state from Initial to ReadyToBeSent to Sending, and back to
 * ReadyToBeSent on failure. The server event type decides which network calls Metrics makes for
 * the event.
 */
package com.landeto.gdtraffic2;

import java.util.Date;
import java.util.HashMap;

public class MetricsEvent {
    enum EventState {
        Initial,
        ReadyToBeSent,
        Sending
    }

    enum EventType {
        PageRequest,
        PageEvent
    }

    private String sessionId = null;
    private String eventId = null;
    private String eventName = null;
    private String eventType = null;
    private long timeStamp = 0;
    private long endTimeStamp = 0;

    private EventState eventState = EventState.Initial;
    /**
     * Holds the caller's map itself, so entries Metrics adds later, such as "time", also appear in
     * the map the caller passed in.
     */
    private HashMap<String, String> properties;
    private EventType serverEventType;
    private String page;

    public EventType getServerEventType(){
        return this.serverEventType;
    }

    public String getSessionId(){
        return this.sessionId;
    }
    public String getEventId(){
        return this.eventId;
    }

    public String getEventName(){
        return this.eventName;
    }

    public String getEventType(){
        return this.eventType;
    }

    public void setEventState(EventState eventState){
        this.eventState = eventState;
    }

    public void setServerEventType(EventType type){
        this.serverEventType = type;
    }

    public long getTimeStamp(){
        return this.timeStamp;
    }

    /**
     * Falls back to the start time while no end time is set, so an event that was never ended
     * reports a zero duration.
     */
    public long getEndTimeStamp(){
        return this.endTimeStamp == 0 ? this.getTimeStamp() : this.endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp){
        this.endTimeStamp = endTimeStamp;
    }

    public EventState getEventState(){
        return this.eventState;
    }

    public HashMap<String, String> getProperties(){
        return this.properties;
    }

    public void setPage(String page){
        this.page = page;
    }

    public String getPage(){
        return this.page;
    }

    MetricsEvent(String sessionId, EventType serverEventType, String eventId, String eventName, String eventType, HashMap<String, String> properties){
       this.sessionId = sessionId; // current session
       this.serverEventType = serverEventType;
       this.eventId = eventId;
       this.eventName = eventName;
       this.eventType = eventType;
       this.properties = properties;
       // Start time in epoch milliseconds, taken when the event is built.
       this.timeStamp = new Date().getTime();
    }

}
