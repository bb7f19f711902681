/*
 * Describes an authenticated POST to v1/api/my/factors/{factorId}/challenge, appended to the base
 * from getUriBuilder, with no parameters of its own. The validation data goes to the superclass,
 * and the factor id becomes a path segment.
 */
package com.landeto.gdm.auth.validationresend.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthAuthenticatedRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.Map;

/**
 * GdmAuth resend factor validation request
 */
public class GdmAuthRequestResendValidation extends GdmAuthAuthenticatedRequest {

    private String factorId;

    public GdmAuthRequestResendValidation(final String _factorId, final String _validationData) {
        // Java requires the superclass constructor to run first, so it receives the validation
        // data before the checks below run.
        super(_validationData);
        // A null or empty factor id throws, so getURL never builds a path with a missing segment.
        if (_factorId == null || _factorId.isEmpty()) {
            throw new GdmAuthRuntimeException("validationData null or empty !!!");
        }
        if (_validationData == null || _validationData.isEmpty()) {
            throw new GdmAuthRuntimeException("validationData null or empty !!!");
        }
        factorId = _factorId;
    }

    @Override
    public String getURL() {
        Uri.Builder builder = getUriBuilder();
        builder.appendPath("v1");
        builder.appendPath("api");
        builder.appendPath("my");
        builder.appendPath("factors");
        // appendPath encodes its argument as one segment. For example, "abc" yields
        // .../factors/abc/challenge, and a slash inside the id would be percent-encoded.
        builder.appendPath(factorId);
        builder.appendPath("challenge");
        return builder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returning null means this request adds no parameters.
        return null;
    }

}
