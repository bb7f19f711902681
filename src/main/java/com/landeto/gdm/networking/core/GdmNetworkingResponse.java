package com.landeto.gdm.networking.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Response object for a networking request that will contain the status code, 
 * response and any headers that might have been sent back.
 *
 */
public class GdmNetworkingResponse {

    /**
     * These defaults are always overwritten by the only constructor, so a null response or null
     * headers passed in stay null.
     */
    private int statusCode = -1;
    private String response = "";
    private Map<String, String> headers = new HashMap<>();

    public GdmNetworkingResponse(int statusCode, String response, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.response = response;
        this.headers = headers;
    }

    /**
     * Get the http response status code. Will vary depending on the 
     * response from the target service.
     * <p/>
     * Will return 0 or less if no network response was received (e.g. there 
     * was an error creating the request).
     *
     * @return the http status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Get the response from the network request.  Will be an empty 
     * string if there is no response.
     *
     * @return network request response
     */
    public String getResponse() {
        return response;
    }
    
    /**
     * Returns true if the response from the network request is empty 
     * null, or "".
     *
     * @return true if the network request response is empty.
     */
    public boolean isEmptyResponse() {
     
        // Whitespace-only text counts as empty, e.g. "  \n" returns true; null also returns true.
        if (response != null && response.trim().length() > 0) {
            return false;
        }

        return true;        
    }

    /**
     * Gets the headers, if any, from the response
     *
     * @return the headers
     */
    public Map<String, String> getHeaders() {
        // May be null when the creator passed null, as the streaming error path does when no
        // connection exists.
        return headers;
    }

}
