/*
 * Factory used by GdmNetworkingProviderVolley to build the Volley string request and its success
 * and error listeners; the requestId given to both getStringRequest and getStringListener links a
 * response's status and headers to its listener.
 */
package com.landeto.gdm.networking.providers.volley;

import com.android.volley.Response;
import com.landeto.gdm.networking.core.GdmNetworkingCallbacks;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;

public interface GdmRequestProvider {
    GdmStringRequest getStringRequest(final int method, final String url, final double requestId, final GdmNetworkingRequest request, Response.Listener<String> listener, Response.ErrorListener errorListener);

    Response.Listener<String> getStringListener(final double requestId, final GdmNetworkingCallbacks callbacks);

    Response.ErrorListener getErrorListener(final GdmNetworkingCallbacks callbacks);
}
