/*
 * Base for requests that carry a JWT, rejected at construction if null or empty, and send it in an
 * authorization header built from GdmAuthConstants.
 */
package com.landeto.gdm.auth.core;

import java.util.HashMap;
import java.util.Map;

public abstract class GdmAuthAuthenticatedRequest extends GdmAuthRequest {

    private String jwt;

    public GdmAuthAuthenticatedRequest(String jwt) {
        if(jwt == null || jwt.isEmpty()) {
            throw new GdmAuthRuntimeException("token null or empty !!!");
        }
        this.jwt = jwt;
    }

    public GdmAuthAuthenticatedRequest(GdmAuthSsoToken token) {
        if(token == null || token.getJwt() == null || token.getJwt().isEmpty()) {
            throw new GdmAuthRuntimeException("token null or empty !!!");
        }
        this.jwt = token.getJwt();
    }

    /**
     * Builds a new map on each call with one entry; a jwt of abc yields the header Authorization:
     * sso-jwt abc.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(GdmAuthConstants.AUTHORIZATION_HEADER_KEY, GdmAuthConstants.AUTHORIZATION_VALUE_PREFIX + jwt);
        return headers;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    @Override
    public String getContentType() {
        return null;
    }

}
