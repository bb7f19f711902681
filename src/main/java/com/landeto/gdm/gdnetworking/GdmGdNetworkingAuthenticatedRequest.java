/*
 * Base for requests that authenticate with an SSO JWT, sent either as a named cookie or as an
 * Authorization header. A token must be set, by setToken or a subclass constructor, before
 * getHeaders is called. Both setToken and getHeaders reject a null token or a null or empty JWT
 * with GdmGdNetworkingRuntimeException.
 */
package com.landeto.gdm.gdnetworking;

import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.gdnetworking.core.GdmGdNetworkingRequest;
import com.landeto.gdm.gdnetworking.core.GdmGdNetworkingRuntimeException;

import java.util.HashMap;
import java.util.Map;

public abstract class GdmGdNetworkingAuthenticatedRequest implements GdmGdNetworkingRequest {

    protected GdmAuthSsoToken token;
    private String cookieName;

    /**
     * Shared by every instance, since it is a static field.
     */
    public static String COOKIE_HEADER_NAME = "Cookie";

    /**
     * A non-null name switches getHeaders to the cookie form. For example, name sid and JWT abc
     * give Cookie: sid=abc instead of Authorization: sso-jwt abc.
     */
    public void useCookieValueForAuth(String cookieName) {
        this.cookieName = cookieName;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (!isTokenValid(token)) {
            throw new GdmGdNetworkingRuntimeException("token null or empty !!!");
        }

        // A new map is built on each call, so subclasses can add their own entries to it.
        Map<String, String> headers = new HashMap<>();
        if (cookieName != null) {
            headers.put(COOKIE_HEADER_NAME, cookieName + "=" + token.getJwt());
        } else {
            headers.put("Authorization", "sso-jwt " + token.getJwt());
        }
        return headers;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void setToken(GdmAuthSsoToken token) {

        if (!isTokenValid(token)) {
            throw new GdmGdNetworkingRuntimeException("token null or empty !!!");
        }

        this.token = token;
    }

    public static boolean isTokenValid(GdmAuthSsoToken token) {
        return token != null && token.getJwt() != null && !token.getJwt().isEmpty();
    }

    @Override
    public String getMockDataFilename() {
        return null;
    }

}
