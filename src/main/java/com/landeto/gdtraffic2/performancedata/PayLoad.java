/*
 * Collects page-performance and event fields through setters and flattens them with getParams into
 * a string-to-string map, keyed by the public *_KEY constants. The enum fields and the boxed
 * fields are optional and appear in the map only when set. Every primitive timing field is always
 * emitted, as "0" if it was never set. The event date is rendered as a UTC timestamp string each
 * time getParams runs. Apart from getQueryString there are no getters, so callers read the state
 * through getParams.
 */
package com.landeto.gdtraffic2.performancedata;

import com.landeto.gdtraffic2.performancedata.enums.EventType;
import com.landeto.gdtraffic2.performancedata.enums.Event_Type;
import com.landeto.gdtraffic2.performancedata.enums.Tccin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class PayLoad {
    public static final String ROOT_PAGE = "/";
    /**
     * Key for eventType. It differs from EVENT_TYPE_KEY ("event_type"), so both enums can appear
     * in one map without overwriting each other.
     */
    public static final String EVENTTYPE_KEY = "eventtype";
    public static final String PAGE_KEY = "page";

    public static final String LOAD_EVENT_END_KEY = "loadEventEnd";
    public static final String SITENAME_KEY = "sitename";
    public static final String EVENT_TYPE_KEY = "event_type";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String EVENT_DATE_KEY = "eventdate";
    public static final String TCCIN_KEY = "tccin";
    public static final String NAVIGATION_START_KEY = "navigationStart";
    public static final String LOAD_EVENT_START_KEY = "loadEventStart";
    public static final String NAVIGATION_TYPE_KEY = "navigationType";
    public static final String VERSION_KEY = "version";
    public static final String EVENT_ID_KEY = "eventId";
    public static final String FETCH_START_KEY = "fetchStart";
    public static final String EVENT_KEY = "event";

    /**
     * Two separate enum fields, each written under its own key. Either or both may be null, and a
     * null field's key is left out of the map.
     */
    private EventType eventType;
    private Event_Type event_Type;
    private String page;
    private long loadEventEnd;
    private long responseEnd;
    private String sitename;
    /**
     * Boxed so that an unset timestamp can be told apart from 0 and left out of the map. The long
     * timing fields below have no such unset state.
     */
    private Long timestamp;
    private Date eventDate;
    private Tccin tccin;
    private long navigationStart;
    private long loadEventStart;
    private String navigationType;
    private String version;
    private String eventId;
    private long fetchStart;

    private long domainLookupStart;
    private long domainLookupEnd;
    private long connectStart;
    private long connectEnd;
    private long requestStart;
    private long responseStart;
    private long domLoading;
    private long domInteractive;
    private long domContentLoaded;
    private long domComplete;
    private String queryString;
    private String event;

    public final static String DOMAIN_LOOKUP_START_KEY = "domainLookupStart";
    public final static String DOMAIN_LOOKUP_END_KEY = "domainLookupEnd";
    public final static String CONNECT_START_KEY = "connectStart";
    public final static String CONNECT_END_KEY = "connectEnd";
    public final static String REQUEST_START_KEY = "requestStart";
    public final static String RESPONSE_START_KEY = "responseStart";
    public final static String RESPONSE_END_KEY = "responseEnd";
    public final static String DOM_LOADING_KEY = "domLoading";
    public final static String DOM_INTERACTING_KEY = "domInteractive";
    public final static String DOM_CONTENT_LOADED_KEY = "domContentLoaded";
    public final static String DOM_COMPLETE_KEY = "domComplete";

    public final static String QUERY_STRING_KEY = "querystring";

    /**
     * Builds a new map on each call. The optional keys (eventtype, event_type, timestamp,
     * eventdate, tccin) are added only when their field is non-null. String fields are put even
     * when null, which HashMap accepts as a value, so callers see the key with a null value.
     * Example: a fresh PayLoad given only setPage("/home") yields page="/home", every timing key
     * mapped to "0", and null for sitename, navigationType, version, eventId, querystring and
     * event.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        if (this.eventType != null) {
            params.put(EVENTTYPE_KEY, this.eventType.toString());
        }
        if (this.event_Type != null) {
            params.put(EVENT_TYPE_KEY, this.event_Type.toString());
        }
        params.put(PAGE_KEY, this.page);
        // Primitive longs default to 0, so unset timings are sent as "0" rather than left out.
        params.put(LOAD_EVENT_END_KEY, Long.toString(this.loadEventEnd));
        params.put(SITENAME_KEY, this.sitename);
        if (this.timestamp != null) {
            params.put(TIMESTAMP_KEY, Long.toString(this.timestamp));
        }
        if (this.eventDate != null) {
            // Formatted at read time, so a later setEventDate call shows up on the next getParams
            // call.
            params.put(EVENT_DATE_KEY, convertDateToString(eventDate));
        }
        if (this.tccin != null) {
            params.put(TCCIN_KEY, this.tccin.toString());
        }
        params.put(NAVIGATION_START_KEY, Long.toString(this.navigationStart));
        params.put(LOAD_EVENT_START_KEY, Long.toString(this.loadEventStart));
        params.put(NAVIGATION_TYPE_KEY, this.navigationType);
        params.put(VERSION_KEY, this.version);
        params.put(EVENT_ID_KEY, this.eventId);
        params.put(FETCH_START_KEY, Long.toString(this.fetchStart));
        params.put(DOMAIN_LOOKUP_START_KEY, Long.toString(this.domainLookupStart));
        params.put(DOMAIN_LOOKUP_END_KEY, Long.toString(this.domainLookupEnd));
        params.put(CONNECT_START_KEY, Long.toString(this.connectStart));
        params.put(CONNECT_END_KEY, Long.toString(this.connectEnd));
        params.put(REQUEST_START_KEY, Long.toString(this.requestStart));
        params.put(RESPONSE_START_KEY, Long.toString(this.responseStart));
        params.put(RESPONSE_END_KEY, Long.toString(this.responseEnd));
        params.put(DOM_LOADING_KEY, Long.toString(this.domLoading));
        params.put(DOM_INTERACTING_KEY, Long.toString(this.domInteractive));
        params.put(DOM_CONTENT_LOADED_KEY, Long.toString(this.domContentLoaded));
        params.put(DOM_COMPLETE_KEY, Long.toString(this.domComplete));
        params.put(QUERY_STRING_KEY, this.queryString);
        params.put(EVENT_KEY, this.event);

        return params;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setEvent_Type(Event_Type event_Type) {
        this.event_Type = event_Type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Takes a boxed Long but stores a primitive, so passing null throws NullPointerException on
     * unboxing. The same holds for setNavigationStart, setLoadEventStart and setFetchStart.
     */
    public void setLoadEventEnd(Long loadEventEnd) {
        this.loadEventEnd = loadEventEnd;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    /**
     * Stores the boxed value as it is, so null clears the timestamp and drops its key from the
     * getParams output.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * Renders the date in UTC with millisecond precision and a literal Z suffix, e.g. epoch 0
     * becomes "1970-01-01T00:00:00.000Z". A new SimpleDateFormat is built on every call, so no
     * formatter instance is shared between calls.
     */
    private String convertDateToString(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Without this line the formatter would use the device's default zone while still
        // appending the literal Z.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    public void setTccin(Tccin tccin) {
        this.tccin = tccin;
    }

    public void setNavigationStart(Long navigationStart) {
        this.navigationStart = navigationStart;
    }

    public void setLoadEventStart(Long loadEventStart) {
        this.loadEventStart = loadEventStart;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFetchStart(Long fetchStart) {
        this.fetchStart = fetchStart;
    }

    public void setDomainLookupStart(long domainLookupStartFixture) {
        this.domainLookupStart = domainLookupStartFixture;
    }

    public void setDomainLookupEnd(long domainLookupEndFixture) {
        this.domainLookupEnd = domainLookupEndFixture;
    }

    public void setConnectStart(long connectStart) {
        this.connectStart = connectStart;
    }

    public void setConnectEnd(long connectEnd) {
        this.connectEnd = connectEnd;
    }

    public void setRequestStart(long requestStart) {
        this.requestStart = requestStart;
    }

    public void setResponseStart(long responseStart) {
        this.responseStart = responseStart;
    }

    public void setResponseEnd(long responseEnd) {
        this.responseEnd = responseEnd;
    }

    public void setDomLoading(long domLoading) {
        this.domLoading = domLoading;
    }

    public void setDomInteractive(long domInteractive) {
        this.domInteractive = domInteractive;
    }

    public void setDomContentLoaded(long domContentLoaded) {
        this.domContentLoaded = domContentLoaded;
    }

    public void setDomComplete(long domComplete) {
        this.domComplete = domComplete;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
