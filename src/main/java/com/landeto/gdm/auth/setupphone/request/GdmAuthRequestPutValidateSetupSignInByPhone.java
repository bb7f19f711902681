package com.landeto.gdm.auth.setupphone.request;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthAuthenticatedRequest;
import com.landeto.gdm.auth.core.GdmAuthRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Validates the passcode associated with the factor id.
 */
public class GdmAuthRequestPutValidateSetupSignInByPhone extends GdmAuthAuthenticatedRequest {

    private String phone;
    private String factorId;
    /**
     * The phone is used only for the URL; factorId and passcode go only into the body.
     */
    private String passcode;

    /**
     * Constructor
     * @param jwtIdentity the valid jwt identity.
     * @param phone the phone argument to be sent to the server.
     * @param factorId the factor id to validate.
     * @param passcode the passcode to validate.
     */
    public GdmAuthRequestPutValidateSetupSignInByPhone(String jwtIdentity, String phone, String factorId, String passcode) {
        super(jwtIdentity);

        // All three values are required, and an empty one throws before any field is set.
        if ((phone == null) || (phone.isEmpty())) { throw new GdmAuthRuntimeException("phone null or empty !!!"); }
        if ((factorId == null) || (factorId.isEmpty())) { throw new GdmAuthRuntimeException("factorId null or empty !!!"); }
        if ((passcode == null) || (passcode.isEmpty())) { throw new GdmAuthRuntimeException("password null or empty !!!"); }

        this.phone = phone;
        this.factorId = factorId;
        this.passcode = passcode;

    }

    @Override
    public String getURL() {

        Uri.Builder uriBuilder = getUriBuilder();
        uriBuilder.appendPath("v1");
        uriBuilder.appendPath("api");
        uriBuilder.appendPath("idp");
        uriBuilder.appendPath("my");
        uriBuilder.appendPath("phone");
        // This is the same URL as the setup POST; only the method and the body tell the two
        // requests apart.
        uriBuilder.appendPath(phone);
        return uriBuilder.build().toString();

    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.PUT;
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // factor_id and password are the body keys, and the passcode goes out under "password".
        params.put("factor_id", factorId);
        params.put("password", passcode);
        return params;
    }

}
