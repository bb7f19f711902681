/*
 * Builds an authenticated POST request that tells the auth service a token is still in use for a
 * given app. The token goes to the parent class. The path is v1/api/token/heartbeat under the
 * parent's base URI, and the app name is the only body parameter.
 */
package com.landeto.gdm.auth.tokenheartbeat.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthAuthenticatedRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

public class GdmAuthRequestPostTokenHeartbeat extends GdmAuthAuthenticatedRequest
{
    private String app;

    /**
     * Rejects a null or empty app before storing it, so getParams never sends a blank app value.
     * The token is handed to the superclass without being checked here.
     */
    public GdmAuthRequestPostTokenHeartbeat(String app, GdmAuthSsoToken token)
    {
        super(token);
        if (app == null || app.isEmpty()) {
            throw new GdmAuthRuntimeException("app null or empty !!!");
        }
        this.app = app;
    }

    public String getURL() {
        // Each call takes a builder from the superclass and appends the four segments in order.
        // The result is the base URI followed by /v1/api/token/heartbeat.
        Uri.Builder uriBuilder = this.getUriBuilder();
        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("token");
        uriBuilder.appendPath("heartbeat");
        return uriBuilder.build().toString();
    }


    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app", this.app);
        return params;
    }

}
