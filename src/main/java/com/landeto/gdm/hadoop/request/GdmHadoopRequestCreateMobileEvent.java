/*
 * Network request that sends one event as an HTTPS GET with every event parameter encoded in the
 * query string and no body, headers or content type. getURL pulls the event's params through
 * getParams and appends each one as a query parameter, so the event's map is the whole payload.
 * GdmBaseEvent.send creates one of these per send and hands it to the networking singleton.
 */
package com.landeto.gdm.hadoop.request;

import android.net.Uri;

import com.landeto.gdm.hadoop.core.GdmHadoopRuntimeException;
import com.landeto.gdm.hadoop.events.GdmBaseEvent;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

public class GdmHadoopRequestCreateMobileEvent implements GdmNetworkingRequest {

    private final GdmBaseEvent event;

    public GdmHadoopRequestCreateMobileEvent(GdmBaseEvent event) {
        if (event == null) {
            throw new GdmHadoopRuntimeException("event must not be null");
        }

        this.event = event;
    }

    @Override
    public String getURL() {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        // The host is "img." + the environment's string form + "vendor.example". The MOCK
        // environment is swapped for PROD, so mock runs still build the production host.
        builder.authority("img." + (GdmNetworkingEnvironment.getCurrent().equals(GdmNetworkingEnvironment.MOCK)
                ? GdmNetworkingEnvironment.PROD : GdmNetworkingEnvironment.getCurrent()) + "vendor.example");
        // These four segments give the path /t/1/mobile/event.
        builder.appendPath("t");
        builder.appendPath("1");
        builder.appendPath("mobile");
        builder.appendPath("event");

        // append query string
        Map<String, Object> params = getParams();
        // Parameters appear in the map's iteration order. Uri.Builder percent-encodes each key and
        // value as it appends them.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // A null value is passed on as null instead of being turned into the string "null".
            builder.appendQueryParameter(key, value == null ? null : value.toString());
        }

        return builder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        return event.getParams();
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<String, String>();
    }

    @Override
    public String getContentType() {
        return null;
    }
}
