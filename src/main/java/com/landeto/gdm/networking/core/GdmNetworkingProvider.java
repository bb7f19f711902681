package com.landeto.gdm.networking.core;

import com.android.volley.toolbox.ImageLoader;

/**
 * Contract for a networking provider implementation such that
 * implementations can be easily swapped in or out depending on need,
 * implementation, version, library, etc.
 *
 */
public interface GdmNetworkingProvider<R extends GdmNetworkingRequest, C extends GdmNetworkingCallbacks> {

    /**
     * Initiate an asynchronous request with the networking provider implementation
     *
     * @param tag       optional object that when present will be
     *                  used to associate the HTTP request to the
     *                  passed tag (which can be used to cancel the
     *                  request.
     * @param request   request object
     * @param callbacks networking request callbacks
     */
    void execute(Object tag, R request, C callbacks) throws GdmNetworkingRuntimeException ;


    /**
     * Allows a previously sent request to be cancelled if no longer needed. If there are multiple requests with the same tag, all requests will be cancelled.
     *
     * @param tag which was used when the HTTP request's execute
     *                was called in order to reference the request.
     */
    void cancelRequest(Object tag);

    /**
     * Defines the retry policy for the request execution
     * @param timeoutMs the timeout window (in milliseconds)
     * @param maxRetries the number of retry attempts
     * @param backoffMult a multiplier than can be used to increment the timeout for any retry (e.g. 1f)
     */
    void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMult);

    /**
     * Only volley-based implementations can supply this. The streaming provider throws
     * UnsupportedOperationException, and the multi provider requires its default to return
     * non-null because it always delegates here. Wrappers should not assume every provider
     * supports it.
     */
    ImageLoader getImageLoader();
}
