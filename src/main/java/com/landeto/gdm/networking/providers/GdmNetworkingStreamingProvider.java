/*
 * Runs streaming requests as background tasks and keeps one task per tag so that it can be
 * cancelled. execute starts a task with the current retry count and timeout; the task calls
 * makeRequestWithRetries again to retry and removeRequestFromMap when it finishes, so the map
 * holds only tasks still running or retrying.
 */
package com.landeto.gdm.networking.providers;

import com.android.volley.toolbox.ImageLoader;
import com.landeto.gdm.networking.core.GdmNetworkingProvider;
import com.landeto.gdm.networking.core.GdmNetworkingRuntimeException;
import com.landeto.gdm.networking.core.GdmStreamingRequest;
import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Provider controller for GdmAsyncStreamingTask, created for handling long streaming requests such as Download or
 * Upload operations.
 */
public class GdmNetworkingStreamingProvider implements GdmNetworkingProvider<GdmStreamingRequest, GdmNetworkingStreamingCallbacks> {

    private GdmLogger logger = GdmLog.getLogger(GdmNetworkingStreamingProvider.class);

    /**
     * A second execute with the same tag overwrites the entry, so cancelRequest then reaches only
     * the most recent task under that tag.
     */
    private Map<Object, GdmAsyncStreamingTask> tagRequestMap = new HashMap<Object, GdmAsyncStreamingTask>();
    /**
     * Zero means a single attempt with no retries.
     */
    private int maxRetries = 0;
    private int timeoutMillis = 600000; // Default to 10 Minute timeout

    @Override
    public void execute(Object tag, GdmStreamingRequest request,
                        GdmNetworkingStreamingCallbacks callbacks) throws GdmNetworkingRuntimeException  {
        makeRequestWithRetries(tag, request, callbacks, maxRetries, timeoutMillis);
    }

    void makeRequestWithRetries(Object tag, GdmStreamingRequest request,
                                GdmNetworkingStreamingCallbacks callbacks, int remainingRetries,
                                int timeoutWindow) {
        GdmAsyncStreamingTask task = new GdmAsyncStreamingTask(this, tag, request,
                callbacks, remainingRetries, timeoutWindow);
        tagRequestMap.put(tag, task);
        // The task starts here; AsyncTask requires this call to come from the main thread.
        task.execute();
    }

    void removeRequestFromMap(Object tag) {
        tagRequestMap.remove(tag);
    }

    @Override
    public void cancelRequest(Object tag) {
        GdmAsyncStreamingTask task = tagRequestMap.get(tag);
        if (task != null) {
            task.cancel(true);
            tagRequestMap.remove(tag);
        }
    }

    @Override
    public void setRetryPolicy(int timeoutMs, int maxRetries, float backoffMult) {
        // Only later execute calls see these values; running tasks keep their own, and backoffMult
        // is not stored.
        this.maxRetries = maxRetries;
        timeoutMillis =  timeoutMs;
    }

    @Override
    public ImageLoader getImageLoader() {
        // Because of this, the multi provider constructor rejects this provider as a default,
        // since it calls getImageLoader there.
        throw new UnsupportedOperationException("This is not a volley-based provider");
    }

}
