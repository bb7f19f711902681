/*
 * Describes the POST to v1/api/token that submits a sign-in validation code. The constructor
 * refuses a null or empty type, data or code, so the getters can rely on all three being set.
 * getURL appends the path to the builder from getUriBuilder, and getParams puts the three values
 * under the body keys token, factor and value, plus an infotoken flag.
 */
package com.landeto.gdm.auth.validatesignin.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

public class GdmAuthRequestPostValidateSignIn extends GdmAuthRequest {

    private String validationType = null;
    private String validationData = null;
    private String validationCode = null;


    public GdmAuthRequestPostValidateSignIn(final String validationType, final String validationData, final String validationCode) {


        // Each check throws before any field is assigned, so a failed construction never yields a
        // partly filled request.
        if (validationType == null || validationType.isEmpty()) {
            throw new GdmAuthRuntimeException("validationType null or empty !!!");
        }

        if (validationData == null || validationData.isEmpty()) {
            throw new GdmAuthRuntimeException("validationData null or empty !!!");
        }

        if (validationCode == null || validationCode.isEmpty()) {
            throw new GdmAuthRuntimeException("validationCode null or empty !!!");
        }

        this.validationType = validationType;
        this.validationData = validationData;
        this.validationCode = validationCode;



    }


    @Override
    public String getURL() {

        final Uri.Builder uriBuilder = getUriBuilder();

        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("token");

        return uriBuilder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    @Override
    public Map<String, Object> getParams() {

        final HashMap<String, Object> params = new HashMap<>();

        // The key names differ from the field names: validationData goes out as token and
        // validationType as factor, so keep this mapping in step when renaming.
        params.put("token", validationData);
        params.put("factor", validationType);
        params.put("value", validationCode);
        // infotoken is sent as a boolean true on every request, not as a string.
        params.put("infotoken", true);

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // This request adds no headers or content type of its own and signals that with null
        // rather than an empty map.
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }


}
