/*
 * Turns one traffic API call into a GdmNetworkingRequest and reports its outcome to a
 * TrafficEventCallback. Traffic2NetworkManager passes the method type, which picks the URL path,
 * and a parameter map, which becomes the URL query. The request params are null, and the headers
 * carry a Cookie value built from the manager's current visit guid and Util.visitorGuid. The
 * provider's success callback forwards the method type and event, and its failure callback
 * forwards the text of the given GDMTraffic2Error.
 */
package com.landeto.gdtraffic2;

import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Traffic2NetworkCaller {
    private final GdmNetworkingProvider gdmNetworkingProvider;
    private static final String COOKIE_HEADER_NAME = "Cookie";

    /**
     * Must run before getInstance is used; Metrics.initialize does this with the shared networking
     * API.
     */
    public static void initialize(GdmNetworkingProvider gdmNetworkingProvider) {
        Traffic2NetworkCaller.sharedInstance = new Traffic2NetworkCaller(gdmNetworkingProvider);
    }

    public static Traffic2NetworkCaller getInstance() {
        return Traffic2NetworkCaller.sharedInstance;
    }

    private static Traffic2NetworkCaller sharedInstance;
    private static String TAG = "Traffic2Api";
    private Traffic2NetworkCaller(GdmNetworkingProvider gdmNetworkingProvider) {
        this.gdmNetworkingProvider = gdmNetworkingProvider;
    }

    /**
     * The text of each constant is the path appended to the base URL.
     */
    public enum Traffic2MethodType {
        START_SESSION("image.aspx"),
        PERF_EVENT("b.aspx"),
        PAGE_EVENTS("pageEvents.aspx");

        private final String text;
        Traffic2MethodType(String s) { this.text = s; }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * The event is handed back untouched in onSuccess and may be null, as it is for START_SESSION;
     * the failure callback gets only the error text.
     */
    public void makeNetworkCall(final GdmNetworkingRequestMethod requestMethod, final Traffic2MethodType traffic2MethodType, final Map<String, String> parameters, final TrafficEventCallback callback, final GDMTraffic2Error traffic2Error, final MetricsEvent event) throws IOException {

        String url = this.getURL(this.getBaseUrl(), traffic2MethodType.toString(), parameters);
        String contentType = "application/x-www-form-urlencoded";

        // A new header map for each request, filled in by getHeaders.
        GdmNetworkingRequest request = this.getGdmNetworkingRequest(url, requestMethod, null, new HashMap<String, String>(), contentType);
        this.gdmNetworkingProvider.execute(TAG, request, new GdmNetworkingCallbacks() {
            @Override
            public void onSuccess(GdmNetworkingResponse response) {
                callback.onSuccess(traffic2MethodType, event);
            }

            @Override
            public void onFailure(GdmNetworkingResponse response) {
                callback.onFailure(traffic2Error.toString());
            }
        });
    }

    /**
     * Entries with a null value are left out, and '&' is written only after a pair has been added.
     * For example, path p with {a:"1", b:null, c:"x y"} gives base/p?a=1&c=x+y, with pair order
     * following the map's iteration order.
     */
    private String getURL(String url, String path, Map<String, String> params) {
        String fullUrl = url + "/" + path;
        if (params != null && params.size() > 0) {
            fullUrl += "?";
            boolean addAmpersand = false;
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    if (addAmpersand)
                        fullUrl += "&";
                    fullUrl += urlEncode(key) + "=" + urlEncode(params.get(key));
                    addAmpersand = true;
                }
            }
        }
        return fullUrl;
    }

    /**
     * Uses URLEncoder form encoding, so a space becomes '+'. If the charset is rejected, the text
     * is returned unencoded behind a fixed prefix instead of failing the call.
     */
    private String urlEncode(String stringToEncode) {
        String result;

        try {
            result = URLEncoder.encode(stringToEncode, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            result = "Unable to encode: " + stringToEncode;
        }
        return result;
    }

    private String getBaseUrl() {
        return "https://img.traffic.example";
    }

    private GdmNetworkingRequest getGdmNetworkingRequest(final String url, final GdmNetworkingRequestMethod requestMethod, final Map<String, Object> params, final Map<String, String> headers, final String contentType) {

        return new GdmNetworkingRequest() {
            @Override
            public String getURL() {
                return url;
            }

            @Override
            public GdmNetworkingRequestMethod getRequestMethod() {
                return requestMethod;
            }

            @Override
            public Map<String, Object> getParams() {
                return params;
            }

            // Builds the Cookie value each time the headers are read, so it uses the visit guid of
            // the latest session request, and writes it into the request's header map on every
            // call.
            @Override
            public Map<String, String> getHeaders() {
                String fb_sessiontraffic = "S_TOUCH=" + "" + "&pathway=" + Traffic2NetworkManager.getInstance().getVisitGuid()+ "&V_DATE=" + "" +"&pc=0";
                headers.put(COOKIE_HEADER_NAME, "traffic=" +
                        ";" + " pathway=" +
                        urlEncode(Traffic2NetworkManager.getInstance().getVisitGuid())
                        + "; visitor=vid="+Util.visitorGuid+"; fb_sessiontraffic=" + fb_sessiontraffic +";");
                return headers;
            }

            @Override
            public String getContentType() {
                return contentType;
            }
        };
    }
}
