/*
 * Adds an X-Shopper-Id header to authenticated requests, taking the shopper ID from the token
 * unless one is already set.
 */
package com.landeto.gdm.gdnetworking;

import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.gdnetworking.core.GdmGdNetworkingRuntimeException;

import java.util.Map;

public abstract class GdmGdNetworkingAuthenticatedShopperRequest extends GdmGdNetworkingAuthenticatedRequest {

    protected String shopperId;

    @Override
    public void setToken(GdmAuthSsoToken token) {
        // The parent validates the token first, so token is non-null when getShopperId is read
        // below.
        super.setToken(token);

        if (this.shopperId == null) {
            this.shopperId = token.getShopperId();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();

        // By now the ID must come from a subclass or from the token; otherwise this throws and no
        // headers are returned.
        if (shopperId == null || shopperId.isEmpty()) {
            throw new GdmGdNetworkingRuntimeException("shopperId null or empty !!!");
        }

        headers.put("X-Shopper-Id", shopperId);
        return headers;
    }


}
