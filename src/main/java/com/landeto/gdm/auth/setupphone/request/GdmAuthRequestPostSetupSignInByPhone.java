package com.landeto.gdm.auth.setupphone.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthAuthenticatedRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the phone number to be used to sign in.
 */
public class GdmAuthRequestPostSetupSignInByPhone extends GdmAuthAuthenticatedRequest {

    private String phone;

    /**
     * Constructor
     * @param jwtIdentity the valid jwt identity.
     * @param phone the phone argument to be sent to the server.
     */
    public GdmAuthRequestPostSetupSignInByPhone(String jwtIdentity, String phone) {
        super(jwtIdentity);
        // An empty phone is refused because it forms the last path segment.
        if ((phone == null) || (phone.isEmpty())) { throw new GdmAuthRuntimeException("phone null or empty !!!"); }
        this.phone = phone;
    }

    @Override
    public String getURL() {

        Uri.Builder uriBuilder = getUriBuilder();
        // The path is v1/api/idp/my/phone/{phone}, appended after whatever the base builder
        // already holds.
        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("idp");
        uriBuilder.appendPath("my");
        uriBuilder.appendPath("phone");
        // appendPath percent-encodes the segment, so "+1 555" becomes "%2B1%20555".
        uriBuilder.appendPath(phone);
        return uriBuilder.build().toString();

    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.POST;
    }

    @Override
    public Map<String, Object> getParams() {
        // The body stays empty; the phone travels only in the path.
        return new HashMap<>();
    }

}
