package com.landeto.gdm.networking.providers.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The Volley string request that {@link GdmRequestProvider}s build and customise.
 */
public class GdmStringRequest extends StringRequest {

    public GdmStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
