/*
 * Common base for analytics events. It validates the session id, action name and timestamp that
 * every event shares, builds the base parameter map, and sends the event as a network request.
 * Subclasses extend getParams by calling super and adding their own keys.
 * GdmHadoopRequestCreateMobileEvent reads those params back to form the request URL, and send
 * without arguments passes callbacks that ignore both success and failure.
 */
package com.landeto.gdm.hadoop.events;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;
import com.landeto.gdm.hadoop.request.GdmHadoopRequestCreateMobileEvent;
import com.landeto.gdm.networking.GdmNetworkingApi;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class GdmBaseEvent {

    private static final String TAG = GdmBaseEvent.class.getSimpleName();

    private final String sessionId;
    private final String action;
    private final long timestamp;

    public GdmBaseEvent(String sessionId, String action, long timestamp) {

        if (sessionId == null || sessionId.isEmpty()) {
            throw new GdmHadoopRuntimeException("sessionId must not be null or empty.");
        }
        if (action == null || action.isEmpty()) {
            throw new GdmHadoopRuntimeException("action must not be null or empty.");
        }
        // The timestamp is in epoch milliseconds and is compared with the current clock. Any value
        // later than now is rejected, while past values, zero and negatives are accepted.
        if (timestamp > new Date().getTime()) {
            throw new GdmHadoopRuntimeException("timestamp must not be in the future.");
        }

        this.sessionId = sessionId;
        this.action = action;
        this.timestamp = timestamp;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("sessionID", sessionId);
        params.put("action", action);
        // A new SimpleDateFormat is built on each call, so no non-thread-safe formatter is shared.
        // Locale.US keeps the digits ASCII, and Z renders the default time zone's offset without a
        // colon, for example +0100, at second precision.
        params.put("dateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(timestamp));

        return params;
    }

    public void send() {
        send(getEmptyCallbacks());
    }

    public void send(GdmNetworkingCallbacks callbacks) {
        GdmHadoopRequestCreateMobileEvent request = new GdmHadoopRequestCreateMobileEvent(this);

        // TAG, the simple class name, labels the request for the networking singleton. The request
        // keeps a reference to this event and reads its params only when the URL is built.
        GdmNetworkingApi.getInstance().execute(TAG, request, callbacks);
    }

    private GdmNetworkingCallbacks getEmptyCallbacks() {
        return new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse response) {
                // Do nothing.
            }

            @Override
            public void onFailure(GdmNetworkingResponse response) {
                // Do nothing.
            }
        };
    }
}
