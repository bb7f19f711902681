/*
 * Header name and value prefix joined with the JWT in authenticated request headers.
 */
package com.landeto.gdm.auth.core;

public interface GdmAuthConstants {

    String AUTHORIZATION_HEADER_KEY = "Authorization";
    String AUTHORIZATION_VALUE_PREFIX = "sso-jwt ";

}
