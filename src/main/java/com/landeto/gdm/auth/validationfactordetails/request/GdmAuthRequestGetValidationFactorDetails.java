/*
 * Describes the GET to v1/api/my/factors that lists the signed-in user's validation factors. The
 * constructor requires a non-empty validationData, which travels only in the Authorization header.
 * The request has no body parameters or content type.
 */
package com.landeto.gdm.auth.validationfactordetails.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

public class GdmAuthRequestGetValidationFactorDetails extends GdmAuthRequest {

    private String validationData = null;

    public GdmAuthRequestGetValidationFactorDetails(final String validationData) {

        if (validationData == null || validationData.isEmpty()) {
            throw new GdmAuthRuntimeException("validationData null or empty !!!");
        }

        this.validationData = validationData;
    }

    @Override
    public String getURL() {

        final Uri.Builder uriBuilder = getUriBuilder();

        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("my");
        uriBuilder.appendPath("factors");

        return uriBuilder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.GET;
    }

    @Override
    public Map<String, Object> getParams() {
        // The GET carries no body, so there are no parameters.
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {

        final HashMap<String, String> headers = new HashMap<>();
        // The scheme and the value are joined by a single space; for example, validationData "abc"
        // gives "sso-jwt abc".
        headers.put("Authorization", "sso-jwt " + validationData);

        return headers;
    }

    @Override
    public String getContentType() {
        return null;
    }

}
