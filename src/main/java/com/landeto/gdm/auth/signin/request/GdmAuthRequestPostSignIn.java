/*
 * Holds a sign-in username, password and per flag, checked at construction, and describes them as
 * a POST to v1/api/token under the base from getUriBuilder. The body comes from getParams, which
 * builds a new map on each call. getHeaders and getContentType return null.
 */
package com.landeto.gdm.auth.signin.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * Wrapper class for all the information required to perform a sign in request.
 */
public class GdmAuthRequestPostSignIn extends GdmAuthRequest {

    private String username;
    private String password;
    private boolean per;

    /**
     * Two-argument form delegates with per set to true.
     */
    public GdmAuthRequestPostSignIn(String username, String password) {
        this(username, password, true);
    }

    public GdmAuthRequestPostSignIn(String username, String password, boolean per) {
        // Null or empty credentials throw here, so an instance only exists with both values
        // non-empty. Whitespace-only strings still pass isEmpty.
        if(username == null || username.isEmpty()) {
            throw new GdmAuthRuntimeException(
                    "username null or empty !!!");
        }

        if(password == null || password.isEmpty()) {
            throw new GdmAuthRuntimeException(
                    "password null or empty !!!");
        }

        this.username = username;
        this.password = password;
        this.per = per;
    }

    @Override
    public String getURL() {

        Uri.Builder uriBuilder = this.getUriBuilder();

        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("token");
        
        Uri uri = uriBuilder.build();

        return uri.toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    @Override
    public Map<String, Object> getParams() {

        // A fresh map on each call means callers can change the result without touching this
        // request's fields.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", this.username);
        params.put("password", this.password);
        // infotoken is always true, whatever the constructor received.
        params.put("infotoken", true);
        params.put("per", this.per);

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }
}
