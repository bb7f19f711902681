/*
 * Describes a POST that starts a phone sign-in challenge, with the phone number carried as a path
 * segment of base/v1/api/idp/phone/<phone>/challenge rather than in a body. Params, headers and
 * content type are all null.
 */
package com.landeto.gdm.auth.signinbyphone.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.Map;

/**
 * <p/>
 * Wrapper class for all the information required to Initiate sign in by phone request.
 */
public class GdmAuthRequestPostInitiateSignInByPhone extends GdmAuthRequest {

    private String phone;

    public GdmAuthRequestPostInitiateSignInByPhone(String phone) {

        // A null or empty phone throws, so getURL always has a segment to append.
        if(phone == null || phone.isEmpty()) {
            throw new GdmAuthRuntimeException(
                    "phone null or empty !!!");
        }

        this.phone = phone;
    }

    @Override
    public String getURL() {

        Uri.Builder uriBuilder = this.getUriBuilder();

        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("idp");
        uriBuilder.appendPath("phone");
        // appendPath percent-encodes the value as one segment, so "+15550100" becomes %2B15550100
        // and a '/' in it cannot add path levels.
        uriBuilder.appendPath(phone);
        uriBuilder.appendPath("challenge");

        Uri uri = uriBuilder.build();

        return uri.toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        return null;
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
