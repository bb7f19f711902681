/*
 * Builds the POST request that creates a user account. The constructor checks and stores five
 * string values, getURL appends a fixed path to the shared base builder, and getParams turns the
 * stored values into a new parameter map. Nothing is sent here: each getter only describes the
 * request for whatever caller runs it.
 */
package com.landeto.gdm.auth.user.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

public class GdmAuthCreateUserRequest extends GdmAuthRequest {

    private String emailAddress;
    private String username;
    private String password;
    private String pin;
    private String plid;

    /**
     * Passes "1" as plid, so callers that have no plid still pass the non-empty check in the full
     * constructor.
     */
    public GdmAuthCreateUserRequest(String emailAddress, String username, String password, String pin) {
        this(emailAddress, username, password, pin, "1");
    }

    /**
     * Any null or empty value of the five throws GdmAuthRuntimeException before a field is set, so
     * a built request never holds a missing value.
     */
    public GdmAuthCreateUserRequest(String emailAddress, String username, String password, String pin, String plid) {
        if (emailAddress == null || emailAddress.isEmpty()) {
            throw new GdmAuthRuntimeException("email address is null or empty");
        }
        if (username == null || username.isEmpty()) {
            throw new GdmAuthRuntimeException("username is null or empty");
        }
        if (password == null || password.isEmpty()) {
            throw new GdmAuthRuntimeException("password null or empty !!!");
        }
        if (pin == null || pin.isEmpty()) {
            throw new GdmAuthRuntimeException("pin null or empty !!!");
        }
        if (plid == null || plid.isEmpty()) {
            throw new GdmAuthRuntimeException("plid null or empty !!!");
        }

        this.emailAddress = emailAddress;
        this.username = username;
        this.password = password;
        this.pin = pin;
        this.plid = plid;
    }

    @Override
    public String getURL() {
        // The segments are appended in this order to whatever base getUriBuilder returns, so the
        // URL's path ends in v1/api/mobile/idp/user.
        final Uri.Builder uriBuilder = getUriBuilder();
        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("mobile");
        uriBuilder.appendPath("idp");
        uriBuilder.appendPath("user");
        return uriBuilder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on every call. Its keys are the names the endpoint receives, and each
        // value is one of the fields the constructor already checked.
        Map<String, Object> params = new HashMap<>();
        params.put("create_email", emailAddress);
        params.put("create_username", username);
        params.put("create_password", password);
        params.put("create_pin", pin);
        params.put("plid", plid);
        return params;
    }

}
