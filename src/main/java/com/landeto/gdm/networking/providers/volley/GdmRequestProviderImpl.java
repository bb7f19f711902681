/*
 * Default request factory. The anonymous request subclass reads params, headers, content type and
 * body from the GdmNetworkingRequest only when Volley asks for them. While parsing a response, it
 * records the status code and headers in maps keyed by requestId, and it may pass the Date header
 * to GdmServerTime. The success listener then takes those entries out and hands them, with the
 * body, to onSuccess. The maps are synchronized because Volley normally parses on a dispatcher
 * thread and delivers to listeners on the main thread. The error listener never touches the maps.
 */
package com.landeto.gdm.networking.providers.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.landeto.gdm.networking.core.GdmJsonableRequest;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.networking.core.GdmServerTime;
import com.landeto.gdm.shared.GdmSharedJsonUtil;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;
import com.landeto.gdm.shared.util.GdmSharedDateUtil;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GdmRequestProviderImpl implements GdmRequestProvider {
    private static GdmLogger logger = GdmLog.getLogger(GdmRequestProviderImpl.class);
    /**
     * Holds one entry per parsed response until its success listener removes it.
     */
    protected Map<Double, Map<String, String>> headersMap = Collections.synchronizedMap(new HashMap<Double, Map<String, String>>());
    protected Map<Double, Integer> statusCodeMap = Collections.synchronizedMap(new HashMap<Double, Integer>());

    /**
     * Get a volley string request.
     */
    @Override
    public GdmStringRequest getStringRequest(final int method, String url, final double requestId, final GdmNetworkingRequest request, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        // The getters below read the request's current values at the moment Volley calls them, not
        // when the request is built.
        final GdmStringRequest volleyRequest = new GdmStringRequest(method, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // A null params map becomes an empty map; otherwise each value is turned into text
                // with toString, e.g. an Integer 5 becomes "5".
                if(request.getParams() == null) {
                    return new HashMap<String, String>();
                } else {
                    Map<String, String> ret = new HashMap<>();
                    for(Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                        ret.put(entry.getKey(), entry.getValue().toString());
                    }
                    return ret;
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                // If the request has headers, its own map is returned as is, not copied.
                return ((request.getHeaders() == null) ? new HashMap<String, String>() : request.getHeaders());
            }

            @Override
            public String getBodyContentType() {
                // The default form content type matters in getBody, which JSON-encodes only when
                // the content type is exactly "application/json; charset=utf-8".
                if (request.getContentType() == null) {
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                } else {
                    return request.getContentType();
                }
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The Date header is used unless the policy is NEVER; its time and
                // response.networkTimeMs are passed together to GdmServerTime.
                if(GdmServerTime.acceptServerTimePolicy != GdmServerTime.AcceptServerTimepolicy.NEVER && response != null && response.headers != null && response.headers.containsKey("Date")) {
                    try {
                        Date dateFromHeader = GdmSharedDateUtil.parse8601(response.headers.get("Date"));
                        long serverTime = dateFromHeader.getTime();
                        GdmServerTime.setServerTime(serverTime, response.networkTimeMs);
                    }
                    catch (Exception e) {
                        //Some problem parsing date format
                        logger.error("server time header found but incorrect format: " + response.headers.get("Date"), e);
                    }
                }
                // These are stored before the body is parsed, so they are in place when the
                // success listener runs.
                statusCodeMap.put(requestId, response.statusCode);
                headersMap.put(requestId, response.headers);
                return super.parseNetworkResponse(response);
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] bs = null;
                // The comparison is exact and case-sensitive, so "application/json; charset=UTF-8"
                // takes the superclass body path instead.
                if (getBodyContentType().equals("application/json; charset=utf-8")) {
                    String jsonString = null;
                    try {
                        // A GdmJsonableRequest supplies its own JSON text; any other request has
                        // its params map serialized by GdmSharedJsonUtil.
                        if (request instanceof GdmJsonableRequest) {
                            GdmJsonableRequest jsonableRequest = (GdmJsonableRequest)request;
                            jsonString = jsonableRequest.getJsonString();
                        } else {
                            Map<String,Object> params = request.getParams();

                            if (params == null) {
                                jsonString = null;
                            } else {
                                jsonString = GdmSharedJsonUtil.toJson(params);
                            }
                        }

                        // If jsonString is null because params were null, this call throws; the
                        // catch only logs, and the body stays null.
                        bs = jsonString.getBytes("utf-8");
                    } catch (Exception e) {
                        VolleyLog.wtf("Exception while trying to get the bytes of %s using %s", jsonString, "utf-8");
                    }
                } else {
                    // Any other content type uses the superclass body.
                    bs = super.getBody();
                }

                return bs;
            }
        };

        return volleyRequest;
    }

    /**
     * Get a listener to wrap the callbacks with
     */
    @Override
    public Response.Listener<String> getStringListener(final double requestId, final GdmNetworkingCallbacks callbacks) {
        Response.Listener<String> listener =
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stays -1 if no status was recorded: get returns null, unboxing it
                        // throws, and the empty catch swallows that.
                        int statusCode = -1;
                        try{
                            statusCode = statusCodeMap.get(requestId);
                            // Entries are removed as they are read, so the maps do not keep data
                            // for completed requests.
                            statusCodeMap.remove(requestId);
                        }catch (Exception ignored){}
                        // Null if parseNetworkResponse stored nothing for this id.
                        Map<String, String> headers = headersMap.get(requestId);
                        headersMap.remove(requestId);
                        callbacks.onSuccess(new GdmNetworkingResponse(statusCode, response, headers));
                    }
                };
        return listener;
    }


    /**
     * Get the error listener for the string request
     */
    @Override
    public Response.ErrorListener getErrorListener(final GdmNetworkingCallbacks callbacks) {
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // These defaults are reported when the error has no network response, such as a
                // timeout: status -1, an empty body and no headers.
                int statusCode = -1;
                String response = "";
                Map<String, String> headers = new HashMap<>();

                if(error.networkResponse != null){
                    if(error.networkResponse.data != null){
                        // The raw error body is decoded with the platform default charset.
                        response = new String(error.networkResponse.data);
                    }

                    if (error.networkResponse.headers != null) {
                        headers = error.networkResponse.headers;
                    }

                    statusCode = error.networkResponse.statusCode;
                }

                // Failures always go to onFailure, whether or not a server response arrived.
                callbacks.onFailure(new GdmNetworkingResponse(statusCode, response, headers));
            }
        };
        return errorListener;
    }
}
