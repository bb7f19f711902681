/*
 * Adapts GdmNetworkingRequest objects to Volley: execute turns each request into a
 * GdmStringRequest and adds it to the shared queue, and Volley later reports the result through
 * callbacks. A mockable request in the MOCK environment with a mock filename never reaches the
 * network; its file content is reported at once as a 200 success. The retry settings are read when
 * execute runs, so setRetryPolicy only affects requests made after it. The tag passed to execute
 * is what cancelRequest later matches, and the image loader is built lazily over the same queue.
 */
package com.landeto.gdm.networking.providers.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingMockableRequest;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;
import com.landeto.gdm.networking.core.GdmNetworkingResponse;
import com.landeto.gdm.networking.core.GdmNetworkingRuntimeException;
import com.landeto.gdm.shared.util.GdmMockDataUtil;

import java.util.Collections;

/**
 * Wrapper for volley networking
 */
public class GdmNetworkingProviderVolley implements GdmNetworkingProvider {
	/**
	 * The one queue used by execute, cancelRequest and the image loader; it is either created from
	 * a context or supplied by the caller.
	 */
	private RequestQueue queue;
    private final GdmRequestProvider requestProvider;
	/**
	 * With these defaults each request gets a single 5000 ms attempt: no retries, so the backoff
	 * multiplier of 1 has no effect.
	 */
	private int timeoutMs = 5000;
	private int maxRetries = 0;
	private float backoffMultiplier = 1f;
    private ImageLoader imageLoader;


    public GdmNetworkingProviderVolley(Context applicationContext, GdmRequestProvider requestProvider) {
        this.requestProvider = requestProvider;
        queue = Volley.newRequestQueue(applicationContext);
    }

    /**
     * Uses a caller-supplied queue instead of creating one, so the caller decides its lifecycle
     * and can share it.
     */
    public GdmNetworkingProviderVolley(RequestQueue queue, GdmRequestProvider requestProvider) {
        this.requestProvider = requestProvider;
        this.queue = queue;
    }

    /**
     * Falls back to GdmRequestProviderImpl to build requests and listeners.
     */
    public GdmNetworkingProviderVolley(Context applicationContext) {
        this(applicationContext, new GdmRequestProviderImpl());
    }

    public GdmNetworkingProviderVolley(RequestQueue queue) {
        this(queue, new GdmRequestProviderImpl());
    }

	@Override
	public void execute(
		final Object tag,
		final GdmNetworkingRequest request,
		final GdmNetworkingCallbacks callbacks
	) throws GdmNetworkingRuntimeException {

        // check for mock request
        if (request instanceof GdmNetworkingMockableRequest) {
            GdmNetworkingMockableRequest mockableRequest = (GdmNetworkingMockableRequest) request;

            // Both conditions are required; a mockable request with no filename, or outside MOCK,
            // falls through to the real network path below.
            if (null != mockableRequest.getMockDataFilename() && GdmNetworkingEnvironment.MOCK.equals(GdmNetworkingEnvironment.getCurrent())) {
                try {
                    String mockData = GdmMockDataUtil.load(mockableRequest.getMockDataFilename());
                    // The mock reply has status 200 and no headers, and onSuccess runs
                    // synchronously on the caller's thread before execute returns, unlike network
                    // results.
                    GdmNetworkingResponse res = new GdmNetworkingResponse(200, mockData, Collections.<String, String>emptyMap());
                    callbacks.onSuccess(res);
                    // Returning here keeps the mocked request off the queue.
                    return;
                } catch (RuntimeException e) {
                    // Only the message of the load failure is carried over, not its cause.
                    GdmNetworkingRuntimeException ex = new GdmNetworkingRuntimeException(e.getMessage());
                    throw ex;
                }
            }
        }

        //REQUEST URL
        if(request.getURL() == null || request.getURL().isEmpty()) {
            throw new GdmNetworkingRuntimeException("request url was null or empty !!!");
        }

		//REQUEST METHOD
		GdmNetworkingRequestMethod networkingRequestMethod = request.getRequestMethod();
		if(networkingRequestMethod == null){
			throw new GdmNetworkingRuntimeException("request method was null !!!");
		}

		// Stays 0 if the method matches none of the four cases.
		int requestMethod = 0;
		switch(networkingRequestMethod){
			case POST:
				requestMethod = GdmStringRequest.Method.POST;
				break;
			case GET:
				requestMethod = GdmStringRequest.Method.GET;
				break;
			case PUT:
				requestMethod = GdmStringRequest.Method.PUT;
				break;
			case DELETE:
				requestMethod = GdmStringRequest.Method.DELETE;
				break;
		}

		// The same random id is given to both the success listener and the request, and it keys
		// the status code and headers that the request stores while parsing and the listener reads
		// back.
		final double requestId = Math.random();

        // The listeners are built first because getStringRequest needs both of them.
        Response.Listener<String> listener = requestProvider.getStringListener(requestId, callbacks);
        final Response.ErrorListener errorListener = requestProvider.getErrorListener(callbacks);

        final GdmStringRequest stringRequest = requestProvider.getStringRequest(requestMethod, request.getURL(), requestId, request, listener, errorListener);

		//Set timeout
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));

		// cancelRequest(tag) cancels every queued request carrying an equal tag.
		stringRequest.setTag(tag);

		// Returns immediately; Volley sends the request and calls the listeners later.
		queue.add(stringRequest);

	}

	@Override
	public void cancelRequest(Object tag) {
        if(queue != null){
		    queue.cancelAll(tag);
        }
	}

	@Override
	public void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier){
		// Requests already queued keep the policy they were given in execute.
		this.timeoutMs = timeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;

	}
    @Override
    public ImageLoader getImageLoader() {
        // Created on first use and then reused, so all image loads share one loader and cache.
        if(imageLoader == null) {
            imageLoader = new ImageLoader(queue, new VolleyBitmapLruCache());
        }
        return imageLoader;
    }


}
