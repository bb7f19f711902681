package com.landeto.gdm.auth.core;

import android.net.Uri;

import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequest;

public abstract class GdmAuthRequest implements GdmNetworkingRequest {

    /**
     * Static, so an override applies to every request built afterwards in the process; null means
     * the environment default.
     */
    private static String SSO_HOST = null;

    /**
     * Allows for providing a different SSO endpoint than the environment default.
     * @param ssoHostUrl - The SSO endpoint url
     */
    public static void setSsoHost(String ssoHostUrl) {
        SSO_HOST = ssoHostUrl;
    }

    protected Uri.Builder getUriBuilder() {
        Uri.Builder builder;
        if (SSO_HOST == null) {
            builder = new Uri.Builder();
            builder.scheme("https");
            // MOCK is mapped to PROD for the SSO host; other environments are placed between
            // "sso." and "landeto.com".
            builder.authority("sso." +
                    (GdmNetworkingEnvironment.getCurrent().equals(GdmNetworkingEnvironment.MOCK)
                            ? GdmNetworkingEnvironment.PROD
                            : GdmNetworkingEnvironment.getCurrent()) +
                    "landeto.com");
        } else {
            // An override replaces scheme and authority entirely and keeps any path it holds.
            builder = Uri.parse(SSO_HOST).buildUpon();
        }
        return builder;
    }

}
