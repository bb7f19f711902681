/*
 * Request contract that adds a way to attach the SSO token on top of the mockable networking
 * request.
 */
package com.landeto.gdm.gdnetworking.core;

import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.networking.core.GdmNetworkingMockableRequest;

public interface GdmGdNetworkingRequest extends GdmNetworkingMockableRequest {

    void setToken(GdmAuthSsoToken token);

}
