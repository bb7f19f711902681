/*
 * Builds a GET request for stats widget test data and passes the API minor version as the v query
 * parameter. The token comes from the second constructor or from setToken, and no body parameters
 * are sent.
 */
package com.landeto.gdm.gdnetworking.endpoints.wsbapi;

import android.net.Uri;

import com.landeto.gdm.auth.core.GdmAuthSsoToken;
import com.landeto.gdm.gdnetworking.GdmGdNetworkingAuthenticatedRequest;
import com.landeto.gdm.gdnetworking.core.GdmGdNetworkingRuntimeException;
import com.landeto.gdm.networking.core.GdmNetworkingEnvironment;
import com.landeto.gdm.networking.core.GdmNetworkingRequestMethod;

import java.util.Map;

public class GdmGdNetworkingRequestGetStatsWidgetTestData extends GdmGdNetworkingAuthenticatedRequest {
    private int apiMinorVersion;

    /**
     * The value is kept as apiMinorVersion and used only in the query string.
     */
    public GdmGdNetworkingRequestGetStatsWidgetTestData(int apiVersion) {
        super();
        this.apiMinorVersion = apiVersion;
    }

    /**
     * Applies the same check as isTokenValid, written inline.
     */
    public GdmGdNetworkingRequestGetStatsWidgetTestData(int apiVersion, GdmAuthSsoToken token) {
        if (token == null || token.getJwt() == null || token.getJwt().isEmpty()) {
            throw new GdmGdNetworkingRuntimeException("token null or empty !!!");
        }

        this.apiMinorVersion = apiVersion;
        this.token = token;
    }

    /**
     * For version 2 the URL ends in /v1/websites/stats/widgettestdata?v=2. Scheme and host follow
     * the same environment rule as the shopper websites request.
     */
    @Override
    public String getURL() {
        Uri.Builder shopperWebsiteURLBuilder = new Uri.Builder();
        shopperWebsiteURLBuilder.scheme((GdmNetworkingEnvironment.getCurrent() == GdmNetworkingEnvironment.PROD) ? "https" : "http");
        shopperWebsiteURLBuilder.authority("wsb.api." + GdmNetworkingEnvironment.getCurrent() + "landeto.com");
        shopperWebsiteURLBuilder.appendPath("v1");
        shopperWebsiteURLBuilder.appendPath("websites");
        shopperWebsiteURLBuilder.appendPath("stats");
        shopperWebsiteURLBuilder.appendPath("widgettestdata");

        shopperWebsiteURLBuilder.appendQueryParameter("v", Integer.valueOf(apiMinorVersion).toString());
        return shopperWebsiteURLBuilder.build().toString();
    }

    @Override
    public GdmNetworkingRequestMethod getRequestMethod() {
        return GdmNetworkingRequestMethod.GET;
    }

    /**
     * Returns null, not an empty map; the request carries only the v query value.
     */
    @Override
    public Map<String, Object> getParams() {
        return null;
    }
}
